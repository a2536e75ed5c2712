package unnamed;

/**
 * An entry of the -105 area list: a menu item running its action, with the server's id.
 */
public class AreaItem extends MenuItem {
    /**
     * The server's id, kept beside the label and the action the entry runs.
     */
    public short id;

    public AreaItem(String label, Drawer action, short id) {
        super(label, action);
        this.id = id;
    }
}
