package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A speech box: a rounded box filled with a colour inside a dark border.
 */
public class ChatBubble {
    /** Border colour of the box. */
    public static final int BORDER_COLOR = 0x202020;

    /**
     * Draws the box at x, y of width w and height h, filled with color inside a border of the given
     * thickness (style 0, the only one the files use, is this plain box).
     */
    public static void draw(Graphics g, int x, int y, int w, int h, int color, int border, byte style) {
        g.setColor(BORDER_COLOR);
        g.fillRoundRect(x, y, w, h, 8, 8);
        g.setColor(color);
        g.fillRoundRect(x + border, y + border, w - 2 * border, h - 2 * border, 8, 8);
    }
}
