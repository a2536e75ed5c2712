/*
 * Plain holder of six byte-sized attribute values plus a short bonus.
 */
package unnamed;

public final class AttributeBlock {
	public byte strength;
	public byte agility;
	public byte vitality;
	public byte intellect;
	public byte luck;
	public byte spirit;
	public short bonus;
}
