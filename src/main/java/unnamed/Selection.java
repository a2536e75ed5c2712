/*
 * A plain holder that refers to one Item and has no behavior.
 */
package unnamed;

public class Selection {
    public Item item;
}
