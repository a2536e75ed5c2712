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
    public static ImageHolder getImage(short a0) {
        ImageHolder holder = (ImageHolder) Icons.imageCache.get(String.valueOf(a0));
        return holder != null ? holder : Icons.getImage(a0);
    }

    /** Forgets the item definitions; the next lists bring them again. */
    public static void refresh() {
        items.clear();
    }

    /** The animation of an animation set (its frame table gives the frame per pose and column). */
    public static AnimationData findAnim(int animSet) {
        return Icons.getAnimation(animSet);
    }

    /**
     * The definition of an item; one not listed yet is answered with its id as its icon id.
     */
    public static ItemDef getItem(int a0) {
        ItemDef item = (ItemDef) items.get(String.valueOf(a0));
        if (item == null) {
            item = new ItemDef();
            item.id = (short) a0;
            item.iconId = (short) a0;
        }
        return item;
    }

    /** Keeps the definition of an item under its id. */
    public static void putItem(ItemDef item) {
        items.put(String.valueOf(item.id), item);
    }

    /** Draws the image of an id at x, y with the anchor; nothing while it is absent. */
    public static void drawImage(Graphics a0, short a1, int a2, int a3, int a4) {
        ImageHolder holder = getImage(a1);
        if (holder.imageIndex != -1) {
            a0.drawImage(holder.image, a2, a3, a4);
        }
    }
}
