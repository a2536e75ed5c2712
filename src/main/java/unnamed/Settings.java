package unnamed;

public class Settings {
    private static Settings instance;

    public static boolean cacheMode;

    public static boolean touchControls;

    public static Settings getInstance() {
        if (instance == null) {
            instance = new Settings();
        }
        return instance;
    }

    public static boolean classicStyle;

    public void apply() {
    }
}
