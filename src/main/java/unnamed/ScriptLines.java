package unnamed;

/**
 * The race's script: lines of text by id (packet 8).
 */
public class ScriptLines {
    public short[] ids;

    public String[] lines;

    /**
     * The arrays are held as given, not copied.
     */
    public ScriptLines(short[] lineIds, String[] texts) {
        ids = lineIds;
        lines = texts;
    }
}
