package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Image;

public class WorldState extends GameScreen {
    /** Takes down the message that validate() put up. */
    public static void clearError() {
        if (error != null) {
            error = null;
            Engine.hideDialog();
        }
    }

    /** The name form's message: a name is empty. */
    public static String error;

    public static String emptyNameError = "Please enter both names";

    /** Refuses an empty name, showing why. */
    public static boolean validate(Panel[] a0) {
        for (int i = 0; i < a0.length; i++) {
            if (a0[i].text.trim().length() == 0) {
                error = emptyNameError;
                Engine.showMessage(error);
                return false;
            }
        }
        return true;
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
    }

    public static void showQuestion(int a0, byte a1, String a2, String[] a3) {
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
    }

    public static int pendingSlot;

    public static int slot;

    public static CanvasScreen pendingId;

    public static int returnState;

    public static void exitLevel() {
    }

    public static int queuedState;

    public static int savedIndex;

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

    /** Enters the world: installs the world's packet handler and shows this screen. */
    public void loadGame() {
        Mode2.register();
        Engine.enterScreen(null, this);
    }

    public boolean pendingExit;

    public void restart() {
    }

    public void setBounds(int a0, int a1) {
    }
}
