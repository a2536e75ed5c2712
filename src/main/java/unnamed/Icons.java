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

    /** The icon of an object id: the sheet frame of its template, or null while none is loaded. */
    public static CardIcon findIcon(short a0) {
        ObjectTemplate template = getTemplate(a0);
        if (template == null) {
            return null;
        }
        CardIcon icon = new CardIcon();
        icon.frameIndex = template.frame;
        return icon;
    }

    public static ImageHolder get(short a0) {
        return null;
    }

    public static void draw(Graphics a0, short a1, int a2, int a3, int a4) {
    }

    public static AnimationData getAnimation(int a0) {
        return null;
    }

    public static ImageHolder getFrameImage(int a0) {
        return null;
    }

    public static void drawIcon(Graphics a0, int a1, int a2, int a3, int a4) {
    }

    /** The card with id a0, or the card a1 stands in for it while a0 is not loaded. */
    public static Card getCard(int a0, int a1) {
        Card card = getCard(a0);
        if (card == null) {
            card = getCard(a1);
        }
        return card;
    }

    /** The card stored under its id by packet -97, or null. */
    public static Card getCard(int a0) {
        return (Card) cards.get(String.valueOf(a0));
    }
}
