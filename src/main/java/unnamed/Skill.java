package unnamed;

public class Skill {
    public int id;

    public int level;

    public String description;

    public Skill(short a0) {
    }

    public Skill() {
    }
}
