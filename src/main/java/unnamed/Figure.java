package unnamed;

public class Figure extends Creature {
    public int cardId;

    public int yOffset;

    public int height;

    /** The figure's kind is its entity type (2 and 13 may hold a rope). */
    public int getKind() {
        return type;
    }

    /** Starts the given action pose from its first frame. */
    public void setAction(byte action) {
        this.pose = action;
        this.frame = 0;
    }
}
