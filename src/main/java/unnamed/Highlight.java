package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The interface's colours and its selection bar.
 */
public class Highlight {
    private static Highlight instance;

    /** Fills a rectangle in one colour: x, y, width, height, colour. */
    public static void fill(int a0, int a1, int a2, int a3, int a4, Graphics a5) {
        a5.setColor(a4);
        a5.fillRect(a0, a1, a2, a3);
    }

    public static int margin = 4;

    public static Highlight getInstance() {
        if (instance == null) {
            instance = new Highlight();
        }
        return instance;
    }

    public static NineSlice sprite;

    /** The selection bar: x, y, width, height. */
    public static void draw(Graphics a0, int a1, int a2, int a3, int a4) {
        a0.setColor(0xFFCC66);
        a0.fillRect(a1, a2, a3, a4);
        a0.setColor(getInstance().darkColor);
        a0.drawRect(a1, a2, a3 - 1, a4 - 1);
    }

    public int backColor = 0xF4ECD8;

    public int lightColor = 0xFFFFFF;

    public int darkColor = 0x5A3A1A;
}
