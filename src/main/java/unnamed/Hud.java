package unnamed;

public class Hud extends GameScreen {
    public static Hud get() {
        return null;
    }

    public static Hud getInstance() {
        return null;
    }

    public void refreshWithOverlay() {
    }

    public void refresh() {
    }
}
