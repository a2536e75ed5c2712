package unnamed;

public class AreaItem {
    public AreaItem(String label, Drawer action, short id) {
    }
}
