package unnamed;

public class LevelBackAction implements Drawer {
    public void perform() {
    }
}
