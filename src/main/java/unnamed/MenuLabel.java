/*
 * Holds the data for one on-screen menu label: either an icon with an optional number, or a piece
 * of text shown after a delay. Unused delay, icon index, slot and kind are set to -1.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class MenuLabel
{
	public int x;
	public int y;
	public int rank;
	public byte delay;
	public byte kind;
	public String text;
	public Image icon;
	public short iconIndex;
	public short slot;
	public int age;
	public boolean isTextual;

	/**
	 * Icon label; a positive number gets a prefix before it, zero shows no text.
	 */
	public MenuLabel(int x, int y, int number, Image icon, int rank, int iconIndex)
	{
		this.text = "";
		this.isTextual = false;
		this.delay = -1;
		this.iconIndex = -1;
		this.slot = -1;
		this.rank = rank;
		this.kind = -1;
		this.x = x;
		this.y = y;

		if (number > 0)
		{
			// A positive number gets a short prefix. A negative number gets none and keeps its own
			// minus sign, so -3 shows as "-3". Zero ends as empty text below.
			this.text = TextCodec.decode(new byte[]{74}, "a04231", "UTF-8");
		}

		this.text = new StringBuffer(String.valueOf(this.text)).append(number).toString();

		if (number == 0)
		{
			this.text = "";
		}

		this.icon = icon;
		this.isTextual = false;
		this.delay = -1;
		this.iconIndex = (short) iconIndex;
		this.slot = -1;
	}

	/**
	 * Textual label, shown after delay frames.
	 */
	public MenuLabel(int x, int y, String label, int delay, int rank)
	{
		this.text = "";
		this.isTextual = false;
		this.delay = -1;
		this.iconIndex = -1;
		this.slot = -1;
		this.rank = rank;
		this.kind = -1;
		this.x = x;
		this.y = y;
		this.text = label;
		this.age = 0;
		this.isTextual = true;
		// delay is narrowed to a byte, so values above 127 wrap to negative.
		this.delay = (byte) delay;
		this.iconIndex = -1;
		this.slot = -1;
	}
}
