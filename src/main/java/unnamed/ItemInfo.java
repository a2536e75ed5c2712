/*
 * Plain holder of public item fields, with no behaviour of its own.
 */
package unnamed;

public final class ItemInfo {
    public short type;
    public byte level;
    public int value;
    public int width;
    public int height;
    public String label;
    public int cost;
    public int power;
    public short iconId;
}
