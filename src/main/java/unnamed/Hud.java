package unnamed;

import java.util.Vector;

/**
 * The map's HUD: its item strip shows the items (WorldState.items) as icons; choosing one makes it
 * the selection and opens the inventory to pick the item to use on it.
 */
public class Hud extends GameScreen {
    private static Hud instance;

    public static Hud get() {
        if (instance == null) {
            instance = new Hud();
        }
        return instance;
    }

    /**
     * The same instance as get().
     */
    public static Hud getInstance() {
        return get();
    }

    /** The PainterItems of the strip, one per item. */
    public Vector strip = new Vector();

    /** Rebuilds the strip without showing it, so the map's overlay stays in front. */
    public void refreshWithOverlay() {
        // Cleared first so a rebuild never doubles the icons.
        strip.removeAllElements();
        for (int i = 0; i < WorldState.items.size(); i++) {
            final Item item = (Item) WorldState.items.elementAt(i);
            Drawable icon = new Drawable();
            icon.id = (short) item.id;
            // The lookup's result is dereferenced, so every item id must be known to Refresher.
            icon.imageId = Refresher.getItem(item.id).iconId;
            strip.addElement(new PainterItem(item.name, new Drawer() {
                public void perform() {
                    // A new Selection on every choice, so an earlier one is never reused.
                    Engine.selection = new Selection();
                    Engine.selection.item = item;
                    Inventory.getInstance().open(Engine.currentScreen, (short) 0);
                }
            }, icon));
        }
    }

    /** Rebuilds the strip and shows it; the last item gone, the strip comes down. */
    public void refresh() {
        refreshWithOverlay();
        // Only clears the overlay when it is the popup list itself, so any other overlay stays.
        if (strip.size() == 0 && Engine.overlay == PopupList.getInstance()) {
            Engine.overlay = null;
        }
        PopupList.getInstance().show(strip, Engine.centerX, 40 * scale, 40 * scale);
    }
}
