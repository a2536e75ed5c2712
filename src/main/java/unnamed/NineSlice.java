/*
 * Draws single frames from an image laid out as equal cells. The frame methods take rows from the
 * first column, and frameCount is the number of rows. The cell methods take a column and row from
 * the grid.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class NineSlice {

	public int frameWidth;

	public int frameHeight;

	public int frameCount;

	public Image image;

	public NineSlice(Image image, int frameWidth, int frameHeight) {
		this.image = image;
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
		// frameCount uses integer division, so a partial frame at the bottom is ignored; for
		// example, a 100 px tall image with 32 px frames gives 3.
		frameCount = image.getHeight() / frameHeight;
	}

	public static NineSlice create(String name, int frameWidth, int frameHeight) {
		return new NineSlice(ImageArchive.getImage(name), frameWidth, frameHeight);
	}

	/**
	 * Frames out of range are skipped without any error.
	 */
	public final void drawFrame(int frame, int x, int y, int transform, int anchor, Graphics g) {
		if (frame >= 0 && frame < frameCount) {
			g.drawRegion(image, 0, frame * frameHeight, frameWidth, frameHeight, transform, x, y, anchor);
		}
	}

	// draws without checking the frame range
	public final void drawFrame(int frame, int x, int y, int transform, Graphics g) {
		g.drawRegion(image, 0, frame * frameHeight, frameWidth, frameHeight, transform, x, y, 0);
	}

	/**
	 * The source is taken at column*frameWidth and row*frameHeight and drawn untransformed with
	 * anchor 0, which is top-left in MIDP.
	 */
	public final void drawCell(int column, int row, int x, int y, Graphics g) {
		if (column >= 0 && column < frameCount) {
			g.drawRegion(image, column * frameWidth, row * frameHeight, frameWidth, frameHeight, 0, x, y, 0);
		}
	}

	public final void drawCell(int column, int row, int x, int y, int anchor, Graphics g) {
		if (column >= 0 && column < frameCount) {
			g.drawRegion(image, column * frameWidth, row * frameHeight, frameWidth, frameHeight, 0, x, y, anchor);
		}
	}
}
