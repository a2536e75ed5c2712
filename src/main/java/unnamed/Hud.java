package unnamed;

public class Hud extends GameScreen {
    private static Hud instance;

    public static Hud get() {
        if (instance == null) {
            instance = new Hud();
        }
        return instance;
    }

    public static Hud getInstance() {
        return get();
    }

    public void refreshWithOverlay() {
    }

    public void refresh() {
    }
}
