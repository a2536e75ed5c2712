/*
 * An entry of the item list: its id, name, cost and height.
 */
package unnamed;

public class Item {
    public int id;

    public String name;

    public int cost;

    public int height;
}
