/*
 * A plain holder for a level, a job, four attributes and unspent points.
 */
package unnamed;

public class Stats {
    public int level;

    public int job;

    public int strength;

    public int dexterity;

    public int intelligence;

    public int vitality;

    public int freePoints;
}
