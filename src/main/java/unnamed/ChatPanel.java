package unnamed;

import java.util.Vector;

public class ChatPanel extends GameScreen {
    public static ChatPanel instance;

    public static ChatPanel getInstance() {
        if (instance == null) {
            instance = new ChatPanel();
        }
        return instance;
    }

    public static void showList(byte a0, String a1, String[] a2, short[] a3, short[] a4, String[] a5, String[] a6, int[] a7, short[] a8) {
    }

    public static void clear() {
    }

    public void reset() {
    }

    public int spawnX;

    public int tileX;

    public int tileY;

    public int spawnY;

    public static boolean entered;

    public static boolean refreshNeeded;

    public void showSkills(Vector a0, Vector a1, int a2, byte a3) {
    }

    public void showSlot(Slot a0) {
    }

    public int level;

    public void close() {
    }

    public void addMessage(boolean a0, String a1) {
    }
}
