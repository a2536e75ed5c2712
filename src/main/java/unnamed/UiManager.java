package unnamed;

/**
 * Routes menu commands to the screens, and tells whether the connection's interface is up.
 */
public class UiManager {
    /** True while connected: the interface takes input from the server. */
    public static boolean active;

    public static void activate() {
        active = true;
    }

    public static void deactivate() {
        active = false;
    }

    public static void refresh() {
        Engine.refresh();
    }

    /** A chat line from a sender, recorded in the message log. */
    public static void addMessage(String text, int senderId) {
        // senderId is not used; only the text is recorded.
        MessageLog.record(text);
    }

    /** A server menu with a title shows in the OptionsDialog beside its entity (else a list). */
    public static boolean useDialog = true;

    /** Set when the player closes the grid menu: the next colour update (Mode2 60) does not reopen it. */
    public static boolean suppressed;

    /** The number of cells of the grid menu (Mode2 60), kept while the menu is closed. */
    public static int count;

    public static void setCount(byte cellCount) {
        count = cellCount;
    }

    /** A command a box or menu did not take: the current screen's. */
    public void onCommand(int command, int param) {
        // With no current screen, the command is dropped.
        if (Engine.currentScreen != null) {
            Engine.currentScreen.onCommand(command, param);
        }
    }

    /** A menu item's command: the topmost screen's, whose item it is. */
    public void dispatch(int command, int param) {
        // Unlike onCommand, this goes to Engine.topScreen, which can differ from
        // Engine.currentScreen.
        CanvasScreen top = Engine.topScreen();
        if (top != null) {
            top.onCommand(command, param);
        }
    }
}
