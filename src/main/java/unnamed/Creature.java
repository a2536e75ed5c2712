/*
 * An Actor2 that also carries its own unique id number.
 */
package unnamed;

public class Creature extends Actor2 {
    public int uniqueId;
}
