package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The rope game's result pictures, drawn over the world at the middle of the screen. It shows
 * RopeManager's current frame; pause() holds the frame shown.
 */
public class Overlay {
    private static Image[] images;

    public static boolean paused;

    public static void hide() {
        visible = false;
        images = null;
    }

    /** Drops the pictures; the overlay stays as it is. */
    public static void clear() {
        images = null;
    }

    public static boolean visible;

    public static void pause() {
        paused = true;
    }

    public static void play(Image[] frames) {
        images = frames;
        paused = false;
        visible = true;
    }

    /** Draws the frame RopeManager is at, in screen coordinates. */
    public static void paint(Graphics g) {
        if (!visible || images == null) {
            return;
        }
        // The frame comes from RopeManager, not from play(); its index must lie within the frames
        // given to play().
        int index = RopeManager.getInstance().frameIndex;
        // A null frame draws nothing for that frame.
        if (images[index] != null) {
            // Screen coordinates: it must be called with no camera translation in effect.
            g.drawImage(images[index], Engine.width / 2, Engine.height / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
    }
}
