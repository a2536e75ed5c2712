/*
 * Drawer action that closes the shared ChatPanel instance when performed.
 */
package unnamed;

public final class CloseMenuAction implements Drawer {
    public final void perform() {
        ChatPanel.getInstance().close();
    }
}
