package unnamed;

public class Music {
    private static Music instance;

    public static Music getInstance() {
        if (instance == null) {
            instance = new Music();
        }
        return instance;
    }

    public static void setEnabled(boolean a0) {
    }
}
