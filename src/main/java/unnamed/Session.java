package unnamed;

public class Session {
    public static void init() {
    }

    public static void setScreen(int slot, CanvasScreen screen) {
    }

    public static boolean loadingActive;

    public static LoadingScreen loadingScreen;

    public static boolean active;

    public static boolean paused;

    public static boolean connected;

    public static Tracker tracker;
}
