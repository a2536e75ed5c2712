package unnamed;

public class PromptAction implements Drawer {
    public void perform() {
    }

    public PromptAction(byte a0) {
    }
}
