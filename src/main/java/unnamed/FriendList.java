package unnamed;

import java.util.Vector;

/**
 * The friend list (-23): one row per friend, name and status; choosing a row shows its info.
 */
public class FriendList extends GameScreen {
    private static FriendList instance;

    public static FriendList getInstance() {
        if (instance == null) {
            instance = new FriendList();
        }
        return instance;
    }

    /** The FriendEntry rows, in the order the server sent them. */
    public Vector entries = new Vector();

    public void setEntries(Vector friends) {
        // Keeps the given Vector itself, so later changes to it appear at the next open().
        entries = friends;
    }

    /** Shows the rows as a list over the screen parent. */
    public void open(CanvasScreen parent) {
        // With no friends, an empty list is still handed to showAt.
        Vector rows = new Vector();
        for (int i = 0; i < entries.size(); i++) {
            // Final so each row's action reads its own entry's info.
            final FriendEntry entry = (FriendEntry) entries.elementAt(i);
            rows.addElement(new MenuItem(entry.name + " " + entry.status, new Drawer() {
                public void perform() {
                    Engine.showMessage(entry.info);
                }
            }));
        }
        PopupList.getInstance().showAt(rows, 2, 0);
    }
}
