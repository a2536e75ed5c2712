package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The interface's colours and its selection bar.
 */
public class Highlight {
    private static Highlight instance;

    /** Fills a rectangle in one colour: x, y, width, height, colour. */
    public static void fill(int x, int y, int width, int height, int color, Graphics g) {
        g.setColor(color);
        g.fillRect(x, y, width, height);
    }

    public static int margin = 4;

    public static Highlight getInstance() {
        if (instance == null) {
            instance = new Highlight();
        }
        return instance;
    }

    /** The arrows that blink beside a held card or tile: frame 0 points left, turned (3) right. */
    public static NineSlice sprite = new NineSlice(triangle(8, false), 8, 8);

    /** A plain filled triangle, size pixels square, pointing down or else left. */
    public static Image triangle(int size, boolean down) {
        int[] rgb = new int[size * size];
        for (int i = 0; i < rgb.length; i++) {
            int along = down ? size - 1 - i / size : i % size;
            // A pixel is lit where twice its distance from the middle line fits within along: size
            // 8 pointing left lights rows 3 and 4 at column 1 and every row at column 7, so the
            // tip is on the left.
            rgb[i] = Math.abs(2 * (down ? i % size : i / size) - size + 1) <= along ? 0xFFFFCC00 : 0;
        }
        // true keeps the alpha, so the unlit 0 pixels stay transparent.
        return Image.createRGBImage(rgb, size, size, true);
    }

    /** The selection bar: x, y, width, height. */
    public static void draw(Graphics g, int x, int y, int width, int height) {
        g.setColor(0xFFCC66);
        g.fillRect(x, y, width, height);
        g.setColor(getInstance().darkColor);
        // width - 1 and height - 1 keep the outline inside the filled bar.
        g.drawRect(x, y, width - 1, height - 1);
    }

    public int backColor = 0xF4ECD8;

    public int lightColor = 0xFFFFFF;

    public int darkColor = 0x5A3A1A;
}
