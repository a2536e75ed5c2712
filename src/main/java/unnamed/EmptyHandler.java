package unnamed;

public class EmptyHandler implements Drawer {
    public void perform() {
    }
}
