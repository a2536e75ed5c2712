package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Base of every map object. update() and paint(g) run updateLogic() and render(g), so a subclass
 * overrides either pair. Positions are map pixels; zoom (also named pixelScale) turns them into the
 * scaled pixels the camera works in.
 */
public class Entity {
    /**
     * Map pixels times zoom give the scaled pixels the camera works in.
     */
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

    /**
     * A subclass that overrides update() skips updateLogic() unless it calls super.update().
     */
    public void update() {
        updateLogic();
    }

    public void paint(Graphics g) {
        render(g);
    }

    /** One frame of the entity's own logic; nothing by default. */
    public void updateLogic() {
    }

    /** Draws the entity in camera coordinates; nothing by default. */
    public void render(Graphics g) {
    }
}
