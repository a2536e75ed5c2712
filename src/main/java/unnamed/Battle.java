package unnamed;

public class Battle extends GameScreen {
    public static Battle getInstance() {
        return null;
    }

    public static Battle instance;

    public void refreshItems() {
    }

    public void close() {
    }
}
