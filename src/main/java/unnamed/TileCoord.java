/*
 * Byte-sized tile coordinate; the two-argument constructor sets z to 0.
 */
package unnamed;

public final class TileCoord {

	public byte y;

	public byte x;
	public byte z;

	public TileCoord() {
		super();
	}

	public TileCoord(byte x, byte y) {
		super();
		this.x = x;
		this.z = 0;
		this.y = y;
	}
}
