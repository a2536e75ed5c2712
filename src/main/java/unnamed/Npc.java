package unnamed;

public class Npc extends Creature {
    public short templateId;
}
