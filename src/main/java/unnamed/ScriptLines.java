package unnamed;

public class ScriptLines {
    public ScriptLines(short[] a0, String[] a1) {
    }
}
