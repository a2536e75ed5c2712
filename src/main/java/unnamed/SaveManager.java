package unnamed;

public class SaveManager {
    public static void reset() {
    }
}
