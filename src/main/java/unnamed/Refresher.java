package unnamed;

import javax.microedition.lcdui.Graphics;

public class Refresher {
    public static ImageHolder getImage(short a0) {
        return null;
    }

    public static void refresh() {
    }

    /** The animation of an animation set (its frame table gives the frame per pose and column). */
    public static AnimationData findAnim(int animSet) {
        return Icons.getAnimation(animSet);
    }

    public static ItemDef getItem(int a0) {
        return null;
    }

    public static void drawImage(Graphics a0, short a1, int a2, int a3, int a4) {
    }
}
