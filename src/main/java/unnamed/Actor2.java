package unnamed;

/**
 * An actor with id, direction, state, frame, start and home positions.
 */
public class Actor2 extends Actor {
    public int direction;

    public int entityId;

    public int state;

    public int frame;

    public int startX;

    public int startY;

    public int homeX;

    public int homeY;

    /** Actor's update/paint go to its behavior, so every Actor2 gets the default one. */
    public Actor2() {
        this.behavior = new Behavior(this);
    }
}
