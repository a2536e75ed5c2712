package unnamed;

import javax.microedition.lcdui.Graphics;

public class BitmapFont {
    public int measure(String a0) {
        return 0;
    }

    public void draw(Graphics a0, String a1, int a2, int a3, int a4) {
    }

    public void drawString(Graphics a0, String a1, int a2, int a3, int a4) {
    }

    public String[] wrap(String a0, int a1) {
        return null;
    }

    public void drawText(Graphics a0, String a1, int a2, int a3, int a4) {
    }

    public int stringWidth(String a0) {
        return 0;
    }
}
