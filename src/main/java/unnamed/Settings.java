/*
 * Holds static setting flags behind one lazily made instance; apply copies only the touch-controls
 * flag into the engine's touch mode.
 */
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

    /** Puts the settings into effect. */
    public void apply() {
        Engine.touchMode = touchControls;
    }
}
