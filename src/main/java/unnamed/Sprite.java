package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Frames cut from one image, played by ActorSprite one frame per tick.
 */
public class Sprite {
    public Frame[] frames;

    public Image image;

    /** Draws frame a3 centred on a1, a2. */
    public void draw(Graphics a0, int a1, int a2, byte a3) {
        Frame frame = frames[a3];
        a0.drawRegion(image, frame.x, frame.y, frame.width, frame.height, 0, a1, a2, Graphics.HCENTER | Graphics.VCENTER);
    }
}
