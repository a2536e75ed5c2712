package unnamed;

public class SoftKeyHandler implements Drawer {
    public void perform() {
    }
}
