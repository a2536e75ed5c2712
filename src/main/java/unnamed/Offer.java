/*
 * An offered item: the item's id and the price asked for it.
 */
package unnamed;

public class Offer {
    public int itemId;

    public int price;
}
