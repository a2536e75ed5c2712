package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Image;

public class WorldState extends GameScreen {
    public static void clearError() {
    }

    public static boolean validate(Panel[] a0) {
        return false;
    }

    public static Vector items;

    public static WorldState getInstance() {
        if (instance == null) {
            instance = new WorldState();
        }
        return instance;
    }

    public static void showNpcList(byte a0, Vector a1, Vector a2, Vector a3) {
    }

    public static void closeAll() {
    }

    public static void showScene(byte[] a0, byte a1, byte a2, byte a3, Image a4, short[] a5, Vector a6, Vector a7) {
    }

    public static void showOffers(int a0, Vector a1) {
    }

    public static void addCompanion(Companion a0) {
    }

    public static void showShop(Vector a0) {
    }

    public static void updateIcon(int a0, short a1) {
    }

    public static void showChoices(byte a0, byte a1, String a2, short[] a3, int a4, String[] a5) {
        // The server's list a2 (-78, -49): one row per id in a3, labelled by a5 or, without names,
        // by the item of that id; a row sends the choice (OptionAction: list id a4, type a1, row).
        Vector rows = new Vector();
        for (int i = 0; a3 != null && i < a3.length; i++) {
            String label = a5 != null ? a5[i] : Refresher.getItem(a3[i]).name;
            rows.addElement(new MenuItem(label, new OptionAction(i, a4, a1)));
        }
        PopupList.getInstance().showAt(rows, 2, 0);
        Engine.showNotice(a2);
    }

    public static void showQuestion(int a0, byte a1, String a2, String[] a3) {
        // The server's question a2 (-77) over its answers a3; an answer is sent back
        // (OptionAction: question id a0, type a1, answer).
        Vector rows = new Vector();
        for (int i = 0; i < a3.length; i++) {
            rows.addElement(new MenuItem(a3[i], new OptionAction(i, a0, a1)));
        }
        PopupList.getInstance().showAt(rows, 2, 0);
        Engine.showNotice(a2);
    }

    public static void setHpPercent(int a0, byte a1) {
    }

    public static void setTitle(int a0, short a1) {
    }

    public static void setSkills(Vector a0) {
    }

    public static void setGuild(short a0, int a1) {
    }

    public static void setAction(int a0, short a1) {
    }

    public static void showGuildInfo(short a0, String a1, int a2, int a3, int a4) {
    }

    public static void showPlayerInfo(int a0, Stats a1, PlayerCharacter a2, String a3, short a4, byte a5, byte a6, String a7, short a8, String a9) {
    }

    public static void showInvite(PlayerCharacter a0, String a1) {
    }

    public static void showInviteResult(boolean a0, String a1) {
    }

    public static void showEvent(byte a0, int a1, short a2, int a3, short a4, short a5) {
    }

    public static void updateEvent(int a0, int a1) {
    }

    public static Vector titles;

    public static boolean moneyVisible;

    public static Vector buffs;

    public static void moveEntity(int a0, short a1, short a2, byte a3, short a4) {
    }

    public static void showChat(int a0, String a1) {
    }

    public static void clear() {
        // Cleanup (state 3): empties the map and forgets the level, slot and queued states.
        if (Map.entities != null) {
            Map.entities.removeAllElements();
        }
        pendingSlot = -1;
        slot = -1;
        pendingId = null;
        queuedState = -1;
        savedIndex = -1;
    }

    public static int pendingSlot = -1; // the lobby slot restored once on return (state 8); -1 none

    public static int slot = -1; // the level slot the player is in (scene state 57 + slot); -1 none

    public static CanvasScreen pendingId; // the screen of the state entered last (StateManager)

    public static int returnState; // the world state that world mode (9) goes back to

    public static void exitLevel() {
        // Leaves the level slot the player is in for the world state.
        slot = -1;
        getInstance().pendingExit = false;
        StateManager.getInstance().setState(returnState, -1);
    }

    public static int queuedState = -1; // entered at the next return to world mode (9); -1 none

    public static int savedIndex = -1; // set: the editor region (state 11) shows its tutorial step

    public static Image arrowImage;

    public static int markerValue;

    public static void reset() {
    }

    public static void show(byte a0) {
    }

    public static void setValue(int a0, byte a1) {
    }

    public static Vector ropes;

    public static boolean ready;

    public static void selectEntity(int a0) {
    }

    public static void addPlayer(PlayerCharacter a0) {
    }

    public static void removeEntity(int a0) {
    }

    public void addEvent(int a0, int a1, int a2, short a3, int a4) {
    }

    public static WorldState instance;

    public void enterMap(byte a0, byte a1, short a2, short a3, Vector a4, Vector a5, Vector a6) {
    }

    public boolean optionEnabled;

    public void loadGame() {
    }

    public boolean pendingExit; // from the return from a level (state 8) until it is left

    public void restart() {
        // Back in world mode (9) with nothing pending: clears what is over the screen and enters
        // the world state afresh.
        Engine.clearScreen();
        StateManager.getInstance().setState(returnState, 0);
    }

    public void setBounds(int a0, int a1) {
    }
}
