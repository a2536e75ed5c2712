package unnamed;

import javax.microedition.lcdui.Graphics;

public class Highlight {
    private static Highlight instance;

    public static void fill(int a0, int a1, int a2, int a3, int a4, Graphics a5) {
    }

    public static int margin;

    public static Highlight getInstance() {
        if (instance == null) {
            instance = new Highlight();
        }
        return instance;
    }

    public static NineSlice sprite;

    public static void draw(Graphics a0, int a1, int a2, int a3, int a4) {
    }

    public int backColor;

    public int lightColor;

    public int darkColor;
}
