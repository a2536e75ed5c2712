package unnamed;

public class ConfirmHandler implements Drawer {
    public void perform() {
    }

    public ConfirmHandler(int a0) {
    }
}
