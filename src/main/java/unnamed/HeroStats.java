/*
 * A plain record of a level, a name and four more numbers, with no behaviour.
 */
package unnamed;

public class HeroStats {
    public int level;

    public String name;

    public int hp;

    public int attack;

    public int defense;

    public int speed;
}
