package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Cache extends GameScreen {
    public static int playerCount;

    public static boolean accepts(byte a0, byte a1) {
        return false;
    }

    public static void clearRound() {
    }

    public static boolean roundStarted;

    public static long tickStart;

    public static byte dealerSeat;

    public static boolean roundActive;

    public static int seatIndex;

    public static int frameWidth;

    public static Vector players;

    public int cursor;

    public Image cardImage;

    public int cardHeight;

    public void finishAction() {
    }

    public int turnSeat;

    public MenuItem leaveItem;

    public MenuItem endItem;

    public boolean ended;

    public MenuItem busyItem;

    public int cardWidth;

    public void tick() {
    }

    public int indexOfSeat(int a0) {
        return 0;
    }

    public int[] seatOrder;

    public int activeSeat;

    public SeatAnchor[] seatPoints;

    public long startTime;

    public long baseTime;

    public long deadline;

    public boolean over;

    public void paintOverlay(Graphics a0) {
    }

    public void prepare() {
    }

    public void beginTurn() {
    }

    public int pauseTicks;

    public static Cache instance;

    public static PlayerCharacter findPlayer(int a0) {
        return null;
    }

    public int activeId;

    public static boolean active;

    public int spacing;

    public long now;

    public boolean revealed;

    public void hideHand() {
    }

    public static boolean resolved;

    public static MenuItem readyButton;

    public static MenuItem actionButton;

    public int actorCount;

    public Vector actors;

    public int[] slotIndex;

    public SeatAnchor[] slotAnchors;

    public int rowHeight;

    public void drawHud(Graphics a0) {
    }

    public int turnSeconds;

    public static Actor findActor(int a0) {
        return null;
    }

    public void refreshButtons() {
    }

    public static int indexOf(int a0) {
        return 0;
    }

    public static void showBubble(int seatOrId, String text) {
    }

    public void drawLabel(Graphics a0, int a1, int a2, PlayerCharacter a3) {
    }

    public void showPlayerMessage(int seat, String text) {
    }

    public void drawName(Graphics a0, int a1, int a2, PlayerCharacter a3) {
    }

    public static void showBubble(String a0, int a1, int a2) {
    }

    public void showNotice(int a0, String a1) {
    }

    public void reset() {
    }

    public void onLeave() {
    }

    public void onEnter() {
    }

    public void onExit() {
    }

    public void updateAnimations() {
    }

    public void updateInput() {
    }

    public void updateState() {
    }

    public void paint(Graphics g) {
    }

    public void paintBoard(Graphics g) {
    }

    public void paintAll(Graphics g) {
    }

    public void onSubmit() {
    }

    protected void submitSelection() {
    }

    public void onResume(byte a0, byte a1, int a2, int a3, Vector a4) {
    }
}
