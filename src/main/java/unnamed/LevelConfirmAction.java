package unnamed;

public class LevelConfirmAction implements Drawer {
    public void perform() {
    }

    public LevelConfirmAction(int a0, String a1) {
    }
}
