package unnamed;

public class Music {
    public static Music getInstance() {
        return null;
    }

    public static void setEnabled(boolean a0) {
    }
}
