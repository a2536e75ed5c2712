package unnamed;

import java.util.Vector;

/**
 * The inventory: lists the items; the one chosen becomes the selection, and the HUD's item strip
 * then offers the items to use on it. -64 shows one item's details.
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
     * Shows the details of an item: per info its duration label (type 1), value (2), width (3) or
     * height (4), one a line.
     */
    public void showItemInfo(int a0, short a1, Vector a2) {
        StringBuffer text = new StringBuffer(Refresher.getItem(a0).name != null ? Refresher.getItem(a0).name : String.valueOf(a0));
        for (int i = 0; i < a2.size(); i++) {
            ItemInfo itemInfo = (ItemInfo) a2.elementAt(i);
            text.append('\n');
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
    }

    /** Lists the items over the screen a0, with the row a1 selected. */
    public void open(CanvasScreen a0, short a1) {
        Vector rows = new Vector();
        for (int i = 0; i < WorldState.items.size(); i++) {
            final Item item = (Item) WorldState.items.elementAt(i);
            rows.addElement(new MenuItem(item.name, new Drawer() {
                public void perform() {
                    Engine.selection = new Selection();
                    Engine.selection.item = item;
                    Hud.get().refresh();
                }
            }));
        }
        PopupList.getInstance().showAt(rows, 2, a1);
    }
}
