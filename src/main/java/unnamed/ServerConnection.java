package unnamed;

public class ServerConnection extends GameScreen {
    public static ServerConnection instance;

    public static ServerConnection getInstance() {
        if (instance == null) {
            instance = new ServerConnection();
        }
        return instance;
    }

    public Panel accountPanel;

    public void hideLoading() {
    }

    public void onError(String a0) {
    }

    public void onAccount(String a0, String a1) {
    }
}
