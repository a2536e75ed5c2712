/*
 * Plain data holder for a tile's position, flags and name, plus two short coordinate arrays.
 */
package unnamed;

public final class TileInfo
{
	public short tileX;
	public short tileY;
	public short flags;
	public String name;
	public short[] xs;
	public short[] ys;
}
