package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Something lying in an area layer for the movers to collect; state 0 while it can be taken.
 */
public class Collectible extends Actor2 {
    public byte kind;

    /** Draws the kind's icon at its spot (map units, scaled). */
    public void paint(Graphics g) {
        Area.getDrawable(kind).draw(g, x * Entity.pixelScale, y * Entity.pixelScale);
    }
}
