/*
 * Plain record of an item: ids, name, price and category byte.
 */
package unnamed;

public final class ItemDef {
	public short id;
	public short iconId;
	public String name;
	public int price;
	public byte category;
}
