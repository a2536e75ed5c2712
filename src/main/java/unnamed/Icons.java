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

    public static AnimationData getAnimation(int a0) {
        return null;
    }

    public static ImageHolder getFrameImage(int a0) {
        return null;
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
