package unnamed;

/**
 * Clears what the client shows over its screens when the server puts it in the cleanup state (3).
 */
public class Cleanup {
    /** Closes the overlay, the open menu, the message box and the tutorial. */
    public static void clear() {
        Engine.overlay = null;
        Engine.openMenu = null;
        Engine.activeScreen = null;
        Engine.tutorial = null;
        Engine.tutorialMode = false;
    }
}
