package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Frames cut from one image, played by ActorSprite one frame per tick.
 */
public class Sprite {
    public Frame[] frames;

    public Image image;

    /** Draws frame frameIndex centred on x, y. */
    public void draw(Graphics g, int x, int y, byte frameIndex) {
        // frameIndex must lie within frames, else the array access throws.
        Frame frame = frames[frameIndex];
        // Transform 0 draws the frame unmirrored, centred on (x, y).
        g.drawRegion(image, frame.x, frame.y, frame.width, frame.height, 0, x, y, Graphics.HCENTER | Graphics.VCENTER);
    }
}
