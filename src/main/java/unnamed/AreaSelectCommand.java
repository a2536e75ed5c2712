package unnamed;

public class AreaSelectCommand implements Drawer {
    public void perform() {
    }

    public AreaSelectCommand(byte a0) {
    }
}
