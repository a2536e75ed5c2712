package unnamed;

public class Battle extends GameScreen {
    public static Battle getInstance() {
        if (instance == null) {
            instance = new Battle();
        }
        return instance;
    }

    public static Battle instance;

    public void refreshItems() {
    }

    public void close() {
    }
}
