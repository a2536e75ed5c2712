package unnamed;

import java.util.Vector;

/**
 * The saved records of the current game.
 */
public class SaveManager {
    public static Vector records = new Vector();

    public static void reset() {
        // The vector is emptied in place, so anyone holding it sees it empty.
        records.removeAllElements();
    }
}
