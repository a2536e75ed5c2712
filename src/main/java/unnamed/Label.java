package unnamed;

import java.io.IOException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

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
        // The icon id also serves as the kind.
        this.iconId = this.kind = iconId;
        this.posX = x;
        this.posY = y;
        this.size = size;
    }

    public void render(Graphics g) {
        // The map position is scaled by Entity.zoom to screen pixels.
        draw(g, iconId, posX * Entity.zoom, posY * Entity.zoom);
    }

    /**
     * Draws an icon by its bottom centre. The tutorial's hand (-9) is the game's own art, read
     * from the jar while no -98 has sent it.
     */
    static void draw(Graphics g, int iconId, int x, int y) {
        // The jar image is read only while no -9 icon is cached; once stored, later draws skip the
        // read.
        if (iconId == -9 && Icons.getImage((short) -9).imageIndex == -1) {
            try {
                // A failed read leaves the cache empty, so nothing is drawn and the next draw
                // tries again.
                Icons.iconCache.put("-9", new ImageHolder(Image.createImage(Strings.getResourcePath() + "hand.png")));
            } catch (IOException e) {
                // The placeholder ships with the game (src/main/resources).
            }
        }
        Icons.drawIcon(g, iconId, x, y, Graphics.HCENTER | Graphics.BOTTOM);
    }
}
