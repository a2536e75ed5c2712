package unnamed;

/**
 * A figure on the map that can hold a rope: its card (look) gives the hand anchors, and its action
 * is the pose the rope game tests (2 casting, 13 pulling).
 */
public class Figure extends Creature {
    public int cardId;

    public int yOffset;

    public int height;

    /** The figure's current action, the pose it stands in. */
    public int getAction() {
        return pose;
    }

    /** Starts the action pose from its first frame. */
    public void setAction(byte action) {
        pose = action;
        // The new pose always starts at frame 0, never at the old pose's frame.
        frame = 0;
    }
}
