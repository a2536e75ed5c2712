package unnamed;

public class StateManager {
    public static StateManager getInstance() {
        return null;
    }

    public void setState(int state, int arg) {
    }

    public void setState(int state) {
    }
}
