/*
 * Map label that draws a placed object from its ObjectTemplate, taken from the map's templates
 * when fromMap is set and from Icons otherwise. Non-map templates on most maps are cut from a
 * sprite sheet frame. Map templates, and every template on maps 68, 69, 70 and 110, are drawn as
 * whole images. Both paths skip objects outside the camera view.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class MapObject extends Label {
	public short templateId;

	/**
	 * Passed straight to drawRegion as the MIDP transform.
	 */
	public byte transform;
	public short variant;
	/**
	 * Selects both the template source and the drawing path in paint.
	 */
	public boolean fromMap = false;

	public MapObject() {
	}

	public MapObject(int id, int x, int y, int variant, short templateId) {
		// The id is narrowed to a byte, so ids outside -128..127 wrap; for example, 200 is stored
		// as -56.
		this.iconId = ((byte)id);
		this.posX = x;
		this.posY = y;
		this.variant = ((short)variant);
		this.templateId = templateId;
	}

	public final void paint(Graphics g) {
		ObjectTemplate template;
		if (this.fromMap) {
			template = Map.getTemplate(this.templateId);
		} else {
			template = Icons.getTemplate(this.templateId);
		}

		if ((!this.fromMap) && Map.id != 68 && Map.id != 69 && Map.id != 70 && Map.id != 110) {
			Frame frame = Icons.frames[template.frame];
			// Culling pads the object by the frame size on every side, so a sprite that is partly
			// off screen is still drawn.
			if ((this.posX + template.offsetX + frame.width) * Entity.zoom >= Camera.getInstance().x
					&& (this.posX + template.offsetX - frame.width) * Entity.zoom <= Camera.getInstance().x + Engine.screenWidth
					&& (this.posY + template.offsetY + frame.height) * Entity.zoom >= Camera.getInstance().y
					&& (this.posY + template.offsetY - frame.height) * Entity.zoom <= Camera.getInstance().y + Engine.screenHeight) {
				int drawX = (this.posX + template.offsetX) * Entity.zoom;
				int drawY = (this.posY + template.offsetY) * Entity.zoom;
				// Sheet coordinates are scaled by GameScreen.scale, while the position uses
				// Entity.zoom.
				int srcX = frame.srcX * GameScreen.scale;
				int srcY = frame.srcY * GameScreen.scale;
				int srcWidth = frame.width * GameScreen.scale;
				int srcHeight = frame.height * GameScreen.scale;
				g.drawRegion(Icons.getSheet(frame.sheetId).image, srcX, srcY, srcWidth, srcHeight, this.transform, drawX, drawY, 0);
				return;
			}
		} else {
			int drawX = (this.posX + template.offsetX) * Entity.zoom;
			int drawY = (this.posY + template.offsetY) * Entity.zoom;
			ImageHolder holder = Icons.getImage(template.frame);
			// The whole-image path tests the bounds against the image size and never draws an
			// unloaded image (index -1).
			if (((drawX + holder.width) >= Camera.getInstance().x) && ((drawX <= (Camera.getInstance().x + Engine.screenWidth)) && (((drawY + holder.height) >= Camera.getInstance().y) && ((drawY <= (Camera.getInstance().y + Engine.screenHeight)) && (holder.imageIndex != -1))))) {
				g.drawRegion(holder.image, 0, 0, holder.width, holder.height, this.transform, drawX, drawY, 0);
			}
		}
	}

	public final void update() {
	}
}
