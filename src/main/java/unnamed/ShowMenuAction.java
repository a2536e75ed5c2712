/*
 * Drawer action that opens the shared popup list at 0,0 with two menu items carrying the numbers
 * 14 and 15.
 */
package unnamed;

import java.util.Vector;

public final class ShowMenuAction implements Drawer {
    public final void perform() {
        Vector items = new Vector();
        items.addElement(new MenuItem(Strings.popupPrimaryLabel, 14));
        items.addElement(new MenuItem(Strings.popupSecondaryLabel, 15));
        PopupList.getInstance().showAt(items, 0, 0);
    }
}
