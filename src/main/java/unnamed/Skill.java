/*
 * Holds a skill's id, level and description; the constructor's short id widens to int.
 */
package unnamed;

public class Skill {
    public int id;

    public int level;

    public String description;

    public Skill(short id) {
        this.id = id;
    }

    public Skill() {
    }
}
