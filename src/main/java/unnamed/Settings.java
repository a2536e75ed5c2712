package unnamed;

public class Settings {
    public static boolean cacheMode;

    public static boolean touchControls;

    public static Settings getInstance() {
        return null;
    }

    public static boolean classicStyle;

    public void apply() {
    }
}
