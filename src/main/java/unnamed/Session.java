package unnamed;

/**
 * The state of the current play session: its loading screen, its tracker, and the screens of its
 * slots.
 */
public class Session {
    /** The screens a session shows, by slot. */
    public static CanvasScreen[] screens = new CanvasScreen[4];

    /** Starts a fresh session: no loading, not paused, no screens. */
    public static void init() {
        loadingActive = false;
        loadingScreen = null;
        paused = false;
        active = true;
        // The slots are emptied; connected and tracker are left as they were.
        for (int i = 0; i < screens.length; i++) {
            screens[i] = null;
        }
    }

    /** Puts the screen in the slot and shows it. */
    public static void setScreen(int slot, CanvasScreen screen) {
        // The slot must be 0 to 3, or the array access throws.
        screens[slot] = screen;
        Engine.enterScreen(null, screen);
    }

    public static boolean loadingActive;

    public static LoadingScreen loadingScreen;

    public static boolean active;

    public static boolean paused;

    public static boolean connected;

    public static Tracker tracker;
}
