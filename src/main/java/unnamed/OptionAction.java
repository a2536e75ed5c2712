package unnamed;

/**
 * A row of a server menu (-59), list (-78, -49) or question (-77): sends the player's choice as
 * packet -57 (i menuId, b menuType, b index). A row the menu's dialog shows disabled only closes
 * the dialog (OptionsDialog.activateRow) and sends nothing.
 */
public class OptionAction implements Drawer {
    private final int index;

    private final int menuId;

    private final byte menuType;

    public OptionAction(int index, int menuId, byte menuType) {
        this.index = index;
        this.menuId = menuId;
        this.menuType = menuType;
    }

    public void perform() {
        OptionsDialog dialog = OptionsDialog.getInstance();
        // Skips only when this very action is the dialog's row at index and that row is disabled;
        // an action from another menu still sends.
        if (dialog.itemEnabled != null && index < dialog.rows.size()
                && ((MenuItem) dialog.rows.elementAt(index)).action == this && !dialog.itemEnabled[index]) {
            return;
        }
        DataWriter writer = new DataWriter();
        writer.open((byte) -57);
        writer.writeInt(menuId);
        writer.writeByte(menuType);
        writer.writeByte(index);
        writer.close();
    }
}
