/*
 * A plain holder of an id, a position, a type and a visibility flag.
 */
package unnamed;

public class Slot {
    public int id;

    public int x;

    public int y;

    public int type;

    public boolean visible;
}
