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

    public int measure(String a0) {
        return font.stringWidth(a0);
    }

    public void draw(Graphics a0, String a1, int a2, int a3, int a4) {
        int anchor = Graphics.TOP | Graphics.LEFT;
        if (a4 == 1) {
            anchor = Graphics.TOP | Graphics.RIGHT;
        } else if (a4 == 2) {
            anchor = Graphics.TOP | Graphics.HCENTER;
        }
        a0.setFont(font);
        a0.setColor(color);
        a0.drawString(a1, a2, a3, anchor);
    }

    public void drawString(Graphics a0, String a1, int a2, int a3, int a4) {
        draw(a0, a1, a2, a3, a4);
    }

    /** Breaks the text into lines no wider than the width, at spaces and at line breaks. */
    public String[] wrap(String a0, int a1) {
        Vector lines = new Vector();
        int start = 0;
        while (start <= a0.length()) {
            int newline = a0.indexOf('\n', start);
            String paragraph = newline < 0 ? a0.substring(start) : a0.substring(start, newline);
            String line = "";
            int i = 0;
            while (i < paragraph.length()) {
                int space = paragraph.indexOf(' ', i);
                String word = space < 0 ? paragraph.substring(i) : paragraph.substring(i, space);
                String candidate = line.length() == 0 ? word : line + " " + word;
                if (line.length() > 0 && measure(candidate) > a1) {
                    lines.addElement(line);
                    line = word;
                } else {
                    line = candidate;
                }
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

    public void drawText(Graphics a0, String a1, int a2, int a3, int a4) {
        draw(a0, a1, a2, a3, a4);
    }

    public int stringWidth(String a0) {
        return measure(a0);
    }
}
