package unnamed;

public class StateManager {
    private static StateManager instance;

    public static StateManager getInstance() {
        if (instance == null) {
            instance = new StateManager();
        }
        return instance;
    }

    public void setState(int state, int arg) {
    }

    public void setState(int state) {
    }
}
