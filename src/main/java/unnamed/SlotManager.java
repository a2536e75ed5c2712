package unnamed;

public class SlotManager {
    public static SlotManager getInstance() {
        return null;
    }

    public void restore(int slot) {
    }

    public void refresh() {
    }

    public void show(int a0, byte a1, int a2) {
    }
}
