package unnamed;

import java.util.Vector;

/**
 * The inventory: lists the items to use on the selection (chosen on the HUD's item strip). -64
 * shows one item's details.
 */
public class Inventory extends GameScreen {
    private static Inventory instance;

    public static Inventory getInstance() {
        if (instance == null) {
            instance = new Inventory();
        }
        return instance;
    }

    /** The text of the last item details (-64). */
    public String info;

    /**
     * Shows the details of an item with its icon: its name, then a line of, per info, its duration
     * label (type 1), value (2), width (3) or height (4).
     */
    public void showItemInfo(int itemId, short iconId, Vector infos) {
        // An item with no name shows its id instead.
        StringBuffer text = new StringBuffer(Refresher.getItem(itemId).name != null ? Refresher.getItem(itemId).name : String.valueOf(itemId));
        for (int i = 0; i < infos.size(); i++) {
            ItemInfo itemInfo = (ItemInfo) infos.elementAt(i);
            // The first info goes on a new line after the name, the others follow after a space;
            // an unknown type adds only the separator.
            text.append(i == 0 ? '\n' : ' ');
            switch (itemInfo.type) {
                case 1:
                    text.append(itemInfo.label);
                    break;
                case 2:
                    text.append(itemInfo.value);
                    break;
                case 3:
                    text.append(itemInfo.width);
                    break;
                case 4:
                    text.append(itemInfo.height);
                    break;
                default:
                    break;
            }
        }
        info = text.toString();
        Engine.showMessage(info);
        ImageHolder icon = Refresher.getImage(iconId);
        // The cast expects showMessage to have made a MessageScreen the active screen; an icon not
        // yet loaded is left out.
        if (icon.imageIndex != -1) {
            ((MessageScreen) Engine.activeScreen).setIcon(icon.image);
        }
    }

    /**
     * Lists the items over the screen parent, row selectedIndex selected; a row uses its item on the
     * selection (SendItemAction). With no selection yet, the HUD's strip is shown to choose one first.
     */
    public void open(CanvasScreen parent, short selectedIndex) {
        // Without a selection nothing is listed; the HUD is refreshed so one can be chosen.
        if (Engine.selection == null) {
            Hud.get().refresh();
            return;
        }
        Vector rows = new Vector();
        for (int i = 0; i < WorldState.items.size(); i++) {
            Item item = (Item) WorldState.items.elementAt(i);
            rows.addElement(new MenuItem(item.name, new SendItemAction(item.id)));
        }
        // Rows follow the order of WorldState.items.
        PopupList.getInstance().showAt(rows, 2, selectedIndex);
    }
}
