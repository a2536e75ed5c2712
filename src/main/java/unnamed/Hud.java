package unnamed;

import java.util.Vector;

/**
 * The map's HUD: its item strip shows the items (WorldState.items) as icons; choosing one uses it
 * on the selection (SendItemAction).
 */
public class Hud extends GameScreen {
    private static Hud instance;

    public static Hud get() {
        if (instance == null) {
            instance = new Hud();
        }
        return instance;
    }

    public static Hud getInstance() {
        return get();
    }

    /** The PainterItems of the strip, one per item. */
    public Vector strip = new Vector();

    /** Rebuilds the strip while the map's overlay is up; the strip shows at the next refresh. */
    public void refreshWithOverlay() {
        strip.removeAllElements();
        for (int i = 0; i < WorldState.items.size(); i++) {
            Item item = (Item) WorldState.items.elementAt(i);
            Drawable icon = new Drawable();
            icon.id = (short) item.id;
            icon.imageId = Refresher.getItem(item.id).iconId;
            strip.addElement(new PainterItem(item.name, new SendItemAction(item.id), icon));
        }
    }

    /** Rebuilds the strip and, when an item is selected to use others on, shows it. */
    public void refresh() {
        refreshWithOverlay();
        if (Engine.selection != null) {
            PopupList.getInstance().show(strip, Engine.centerX, 40 * scale, 40 * scale);
        }
    }
}
