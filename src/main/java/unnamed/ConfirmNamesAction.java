/*
 * Drawer action that checks two name panels and, if they pass, sends both texts in one message and
 * shows a waiting state.
 */
package unnamed;

public final class ConfirmNamesAction implements Drawer {
    private final Panel[] panels;

    public ConfirmNamesAction(Panel[] panels) {
        this.panels = panels;
    }

    public final void perform() {
        // The previous error is cleared before validation runs.
        WorldState.clearError();
        if (WorldState.validate(panels)) {
            DataWriter writer = AccountRequests.createWriter();
            String firstName = panels[0].text;
            String lastName = panels[1].text;
            // The message opens with code -62, followed by the first panel's text and then the
            // second's.
            writer.open((byte) -62);
            writer.writeUTF(firstName);
            writer.writeUTF(lastName);
            writer.close();
            Engine.showWaiting();
            OptionMenu.getInstance();
            NameInputPopup.deactivate();
        }
    }
}
