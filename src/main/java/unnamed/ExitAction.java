package unnamed;

public class ExitAction implements Drawer {
    public void perform() {
    }
}
