package unnamed;

public class UiManager {
    public static void activate() {
    }

    public static void deactivate() {
    }

    public static void refresh() {
    }

    public static void addMessage(String a0, int a1) {
    }

    /** A server menu with a title shows in the OptionsDialog beside its entity (else a list). */
    public static boolean useDialog = true;

    /** Set when the player closes the grid menu: the next colour update (Mode2 60) does not reopen it. */
    public static boolean suppressed;

    /** The number of cells of the grid menu (Mode2 60), kept while the menu is closed. */
    public static int count;

    public static void setCount(byte a0) {
        count = a0;
    }

    public void onCommand(int a0, int a1) {
    }

    public void dispatch(int a0, int a1) {
    }
}
