/*
 * Data for placed map objects; MapObject draws by frame and offsetX/offsetY.
 */
package unnamed;

import java.util.Vector;

public final class ObjectTemplate {

	public short id;
	public int category;
	public short frame;

	public short sizeX;
	public byte kind;
	public short sizeY;

	public short offsetX;

	public short offsetY;
	public String name;

	public Vector parts;
}
