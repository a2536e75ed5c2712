/*
 * Image plus its size, where imageIndex -1 marks an empty holder and 0 a loaded one.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class ImageHolder {

	public Image image;

	public short width, height;

	public int imageIndex;

	public ImageHolder() {
		this.imageIndex = -1;
	}

	public ImageHolder(Image image) {
		this.imageIndex = -1;
		this.image = image;
		imageIndex = 0;
		width = (short)image.getWidth();
		height = (short)image.getHeight();
	}
}
