package unnamed;

public class AlertText implements Drawer {
    public void perform() {
    }

    public AlertText(String a0) {
    }
}
