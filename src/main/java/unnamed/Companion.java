package unnamed;

public class Companion {
    public int id;

    public int kind;

    public int level;

    public int baseLevel;

    public int iconId;

    public int moveType;

    public int speed;

    public short[] pathX;

    public short[] pathY;

    public int duration;

    public int x;

    public int y;
}
