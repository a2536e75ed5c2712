package unnamed;

public class OptionAction implements Drawer {
    public void perform() {
    }

    public OptionAction(int a0, int a1, byte a2) {
    }
}
