/*
 * A menu item whose painting is handed entirely to a supplied Drawable, drawn at the position
 * paint receives.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class PainterItem extends MenuItem
{
	private Drawable renderer;

	public PainterItem(String label, Drawer onClick, Drawable painter)
	{
		super(label, onClick);
		this.renderer = painter;
	}

	public PainterItem(String label, int value, Drawable painter)
	{
		// Passes the fixed 6 and the value to MenuItem's constructor, and keeps the painter as the
		// renderer.
		super(label, 6, value);
		this.renderer = painter;
	}

	public final void paint(Graphics g, int x, int y)
	{
		this.renderer.draw(g, x, y);
	}
}
