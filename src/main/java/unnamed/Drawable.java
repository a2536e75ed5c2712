/*
 * Sprite descriptor whose draw method looks up its image by imageId and draws it centred at the
 * given point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Drawable {

	public short id;

	public short imageId;

	public boolean visible;

	public int extra;

	public byte direction;

	public String caption;

	public int tick;

	public byte layer;

	public final void draw(Graphics g, int x, int y) {
		ImageHolder holder = Refresher.getImage(this.imageId);
		// An imageIndex of -1 means the image is not loaded, so nothing is drawn.
		if (holder.imageIndex != -1) {
			// In MIDP, anchor 3 is HCENTER|VCENTER, so x and y mark the image centre.
			g.drawRegion(holder.image, 0, 0, holder.width, holder.height, 0, x, y, 3);
		}
	}
}
