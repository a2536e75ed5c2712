/*
 * Map label that draws either its own image from the marker archive or, if there is none, the
 * shared icon for its id, anchored at the bottom centre. Icon 846 also shows
 * WorldState.markerValue above itself. Icon 1029 shows a countdown next to an item icon while a
 * timer item is set, and it stores the label's position in Area.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MapMarker extends Label {
	private Image image;

	/**
	 * Opens the marker archive only for this lookup and disposes of it afterwards; image stays
	 * null when the archive has no entry named by the icon id.
	 */
	public MapMarker(int iconId, int x, int y) {
		super(iconId, x, y, 0);
		ImageArchive.load(Strings.markerArchive);
		image = ImageArchive.getImage(String.valueOf(iconId));
		if (image != null) {
			image.getWidth();
		}
		ImageArchive.dispose();
	}

	public final void update() {
	}

	public final void paint(Graphics g) {
		// Falls back to the icon set and takes size from that icon's width; anchor 33 is
		// BOTTOM|HCENTER.
		if (image == null) {
			size = Icons.getImage((short)iconId).width;
			Icons.drawIcon(g, iconId, posX * Entity.zoom, posY * Entity.zoom, 33);
		} else {
			g.drawImage(image, posX * Entity.zoom, posY * Entity.zoom, 33);
		}
		if (iconId == 846) {
			Engine.numberFont.drawString(g, String.valueOf(WorldState.markerValue), posX * Entity.zoom, (posY * Entity.zoom) - (30 * Entity.zoom), 2);
		} else if ((iconId == 1029) && (Area.timerItemId != 0)) {
			Drawable drawable = Area.getDrawable(Refresher.getItem(Area.timerItemId).iconId);
			String prefix = "";
			// Splits remainingSeconds into hours, minutes and seconds, each larger unit followed
			// by its suffix string; for example, 3725 gives 1, 2 and 5. Minutes are shown even
			// when they are 0 if hours are shown.
			int hours = Area.remainingSeconds / 3600;
			if (hours > 0) {
				prefix = new StringBuffer().append(hours).append(ByteStrings.decode(new byte[]{(byte)10}, "045a2a", "UTF-8")).toString();
			}

			int minutes = (Area.remainingSeconds - (hours * 3600)) / 60;
			if ((minutes > 0) || (hours > 0)) {
				prefix = new StringBuffer().append(prefix).append(minutes).append(ByteStrings.decode(new byte[]{(byte)91}, "a5f738", "UTF-8")).toString();
			}

			int seconds = (Area.remainingSeconds - (hours * 3600)) - (minutes * 60);
			String text = new StringBuffer().append(prefix).append(seconds).toString();
			// At zero seconds, the whole text is replaced by a fixed string.
			if (Area.remainingSeconds == 0) {
				text = ByteStrings.decode(new byte[]{(byte)88, (byte)92, (byte)87, (byte)88, (byte)68, (byte)66, (byte)88, (byte)82, (byte)88, (byte)94}, "0366d6", "UTF-8");
			}

			// labelX and labelY are stored in unzoomed map units, while the drawing below uses
			// zoomed screen pixels.
			Area.labelX = posX - ((Engine.timerFont.stringWidth(text) / 2) / Entity.zoom);
			Area.labelY = (posY - (Icons.getImage((short)iconId).height / Entity.zoom)) - 10;
			Refresher.drawImage(g, drawable.imageId, (posX * Entity.zoom) - (Engine.timerFont.stringWidth(text) / 2), (posY * Entity.zoom) - (Icons.getImage((short)iconId).height) - (10 * Entity.zoom), 3);
			Engine.timerFont.drawString(g, text, ((posX * Entity.zoom) - (Engine.timerFont.stringWidth(text) / 2)) + (10 * Entity.zoom), ((posY * Entity.zoom) - (Icons.getImage((short)iconId).height) - (10 * Entity.zoom)) - (GameScreen.timerFontHeight / 2) + 2, 0);
		}
	}
}
