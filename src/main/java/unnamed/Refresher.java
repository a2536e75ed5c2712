package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

/**
 * The item definitions the lists bring (id, icon, name, price), and the -80 images.
 */
public class Refresher {
    private static Hashtable items = new Hashtable();

    /**
     * The -80 image of an id, else its -98 icon; an ImageHolder() (index -1) when neither came.
     */
    public static ImageHolder getImage(short id) {
        // Both tables are keyed by the decimal string of the id.
        ImageHolder holder = (ImageHolder) Icons.imageCache.get(String.valueOf(id));
        return holder != null ? holder : Icons.getImage(id);
    }

    /** Forgets the item definitions; the next lists bring them again. */
    public static void refresh() {
        // Images are kept; only the definitions go.
        items.clear();
    }

    /** The animation of an animation set (its frame table gives the frame per pose and column). */
    public static AnimationData findAnim(int animSet) {
        return Icons.getAnimation(animSet);
    }

    /**
     * The definition of an item; one not listed yet is answered with its id as its icon id.
     */
    public static ItemDef getItem(int id) {
        ItemDef item = (ItemDef) items.get(String.valueOf(id));
        if (item == null) {
            // The default definition is not stored, so each call for an unlisted id makes a new
            // one.
            item = new ItemDef();
            item.id = (short) id;
            item.iconId = (short) id;
        }
        return item;
    }

    /** Keeps the definition of an item under its id. */
    public static void putItem(ItemDef item) {
        // An item put again under the same id replaces the earlier one.
        items.put(String.valueOf(item.id), item);
    }

    /** Draws the image of an id at x, y with the anchor; nothing while it is absent. */
    public static void drawImage(Graphics g, short id, int x, int y, int anchor) {
        ImageHolder holder = getImage(id);
        // An index of -1 marks an image that never came.
        if (holder.imageIndex != -1) {
            g.drawImage(holder.image, x, y, anchor);
        }
    }
}
