package unnamed;

import java.util.Hashtable;
import java.util.Vector;
import javax.microedition.lcdui.Graphics;

public class Icons {
    public static Sprite getSprite(short a0) {
        return null;
    }

    public static Frame[] frames;

    public static ImageHolder getSheet(int a0) {
        return null;
    }

    public static ObjectTemplate getTemplate(short a0) {
        return null;
    }

    public static ImageHolder getImage(short a0) {
        return null;
    }

    public static Hashtable iconCache;

    public static Vector parseCards(byte[] a0, boolean a1) {
        return null;
    }

    public static Hashtable cards;

    public static EffectTemplate getEffect(byte a0) {
        return null;
    }

    public static Vector effects;

    public static Hashtable imageCache;

    public static void setGuilds(Vector a0) {
    }

    public static void reload() {
    }

    public static CardIcon findIcon(short a0) {
        return null;
    }

    public static ImageHolder get(short a0) {
        return null;
    }

    public static void draw(Graphics a0, short a1, int a2, int a3, int a4) {
    }

    /**
     * The animation card with this id (from the cards the server sent, -97); an id with no
     * animation yet answers the blank one, which has nothing to draw (spriteId -1).
     */
    public static AnimationData getAnimation(int id) {
        Object card = cards == null ? null : cards.get(String.valueOf(id));
        if (card instanceof AnimationData) {
            return (AnimationData) card;
        }
        if (blankAnimation == null) {
            blankAnimation = new AnimationData();
            blankAnimation.id = -1;
            blankAnimation.spriteId = -1;
            blankAnimation.speed = 1;
            blankAnimation.frameIds = new int[] {0, 0, 0, 0, 0};
            blankAnimation.offsetX = new int[5];
            blankAnimation.offsetY = new int[5];
            blankAnimation.frameTable = new byte[][] {{0, 1}, {2, 3}};
        }
        return blankAnimation;
    }

    /** The animation of an id not sent yet: nothing to draw, speed 1, two idle and two walk frames. */
    private static AnimationData blankAnimation;

    /** The image of one animation frame; a frame not loaded answers an empty holder (index -1). */
    public static ImageHolder getFrameImage(int frameId) {
        ImageHolder holder = getImage((short) frameId);
        return holder != null ? holder : new ImageHolder();
    }

    public static void drawIcon(Graphics a0, int a1, int a2, int a3, int a4) {
    }

    public static Card getCard(int a0, int a1) {
        return null;
    }

    public static Card getCard(int a0) {
        return null;
    }
}
