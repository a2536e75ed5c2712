package unnamed;

import javax.microedition.lcdui.Graphics;

public class Entity {
    public static int zoom;

    public static int pixelScale;

    public int x;

    public int y;

    public int posX;

    public int posY;

    public int type;

    public int category;

    public int offsetY;

    public int size;

    public void update() {
    }

    public void paint(Graphics g) {
    }

    public void updateLogic() {
    }

    public void render(Graphics g) {
    }
}
