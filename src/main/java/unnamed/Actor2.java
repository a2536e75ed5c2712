package unnamed;

public class Actor2 extends Actor {
    public int direction;

    public int entityId;

    public int state;

    public int frame;

    public int startX;

    public int startY;

    public int homeX;

    public int homeY;
}
