package unnamed;

/**
 * The "back" item of a chosen level (EnterWorldAction): the chat panel gets its own items again.
 */
public class LevelBackAction implements Drawer {
    /**
     * Gives the chat panel its own items back.
     */
    public void perform() {
        ChatPanel.getInstance().reset();
    }
}
