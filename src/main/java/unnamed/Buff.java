/*
 * Plain data for a buff: id, name, value, duration and type.
 */
package unnamed;

public class Buff {
    public int id;

    public String name;

    public int value;

    public int duration;

    public int type;
}
