/*
 * Measures and draws text with one device Font in one colour. draw turns the alignment code into a
 * Graphics anchor, sets font and colour, and draws the string. wrap uses measure to split text
 * into lines. drawString and drawText pass straight to draw, and stringWidth to measure. height is
 * read from the font once, in the constructor.
 */
package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A text font over the device's javax.microedition.lcdui.Font, drawn in one colour. The last
 * argument of the draw methods is the alignment: 0 left, 1 right, 2 centred on x; y is the top.
 */
public class BitmapFont {
    public Font font;

    public int color;

    public int height;

    public BitmapFont(Font font, int color) {
        this.font = font;
        this.color = color;
        this.height = font.getHeight();
    }

    public int measure(String text) {
        return font.stringWidth(text);
    }

    public void draw(Graphics g, String text, int x, int y, int align) {
        // Any alignment other than 1 or 2, not just 0, keeps the top-left anchor.
        int anchor = Graphics.TOP | Graphics.LEFT;
        if (align == 1) {
            anchor = Graphics.TOP | Graphics.RIGHT;
        } else if (align == 2) {
            anchor = Graphics.TOP | Graphics.HCENTER;
        }
        // The font and colour are set on every call, so whatever earlier drawing left on g does
        // not carry over; they stay set on g afterwards.
        g.setFont(font);
        g.setColor(color);
        g.drawString(text, x, y, anchor);
    }

    public void drawString(Graphics g, String text, int x, int y, int align) {
        draw(g, text, x, y, align);
    }

    /** Breaks the text into lines no wider than the width, at spaces and at line breaks. */
    public String[] wrap(String text, int width) {
        Vector lines = new Vector();
        int start = 0;
        // Each pass takes one paragraph up to the next '\n' and always adds at least one line. So
        // "" gives [""], and "a\n" gives ["a", ""].
        while (start <= text.length()) {
            int newline = text.indexOf('\n', start);
            String paragraph = newline < 0 ? text.substring(start) : text.substring(start, newline);
            String line = "";
            int i = 0;
            while (i < paragraph.length()) {
                // Two spaces in a row give an empty word, which adds an extra space to the line.
                int space = paragraph.indexOf(' ', i);
                String word = space < 0 ? paragraph.substring(i) : paragraph.substring(i, space);
                String candidate = line.length() == 0 ? word : line + " " + word;
                // A word only starts a new line when the current line already has text. So a
                // single word wider than width stays whole on its own line. For example, if "aa
                // bb" is too wide, the result is ["aa", "bb"].
                if (line.length() > 0 && measure(candidate) > width) {
                    lines.addElement(line);
                    line = word;
                } else {
                    line = candidate;
                }
                // With no space left, the rest of the paragraph was the last word, so the scan
                // ends there.
                i = space < 0 ? paragraph.length() : space + 1;
            }
            lines.addElement(line);
            if (newline < 0) {
                break;
            }
            start = newline + 1;
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    public void drawText(Graphics g, String text, int x, int y, int align) {
        draw(g, text, x, y, align);
    }

    public int stringWidth(String text) {
        return measure(text);
    }
}
