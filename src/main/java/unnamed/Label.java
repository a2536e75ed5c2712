package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A map label (category 1): an icon drawn at posX, posY. The first constructor argument is both its
 * icon and its kind (the tutorial's hint hand is kind -9). Its type is -1, so it is never taken
 * for a character (type 0).
 */
public class Label extends Entity {
    public int iconId;

    public int kind;

    public Label() {
        this.category = 1;
        this.type = -1;
    }

    public Label(int iconId, int x, int y, int size) {
        this();
        this.iconId = this.kind = iconId;
        this.posX = x;
        this.posY = y;
        this.size = size;
    }

    public void render(Graphics g) {
        Icons.drawIcon(g, iconId, posX * Entity.zoom, posY * Entity.zoom, 33);
    }
}
