package unnamed;

public class Quest extends GameScreen {
    public static Quest get() {
        if (instance == null) {
            instance = new Quest();
        }
        return instance;
    }

    public static boolean active;

    public static Quest getInstance() {
        return get();
    }

    public static void show(byte a0, String a1, String a2, String a3) {
    }

    public static Quest instance;

    public static int viewX;

    public static int viewY;

    public NineSlice cursorSprite;

    public void close() {
    }

    public int originX;

    public int originY;

    public int hintTarget;
}
