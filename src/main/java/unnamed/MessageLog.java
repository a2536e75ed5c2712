package unnamed;

import java.util.Vector;

/**
 * The last messages shown to the player.
 */
public class MessageLog {
    public static final int SIZE = 20;

    public static Vector lines = new Vector();

    public static void record(String message) {
        lines.addElement(message);
        // Drops the oldest line, so at most SIZE (20) lines are kept.
        if (lines.size() > SIZE) {
            lines.removeElementAt(0);
        }
    }
}
