package unnamed;

public class SlotManager {
    private static SlotManager instance;

    public static SlotManager getInstance() {
        if (instance == null) {
            instance = new SlotManager();
        }
        return instance;
    }

    public void restore(int slot) {
    }

    public void refresh() {
    }

    public void show(int a0, byte a1, int a2) {
    }
}
