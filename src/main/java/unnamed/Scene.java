package unnamed;

/**
 * The client's scene state, as StateManager enters it: the current state, the state a running
 * transition leads to, the state (and its argument) that follows the one entered, and an action
 * waiting for the transition's end. -1 means none.
 */
public class Scene {
    /**
     * All static: the client has one scene state, shared by every caller.
     */
    public static int state = -1;

    public static int transition = -1;

    public static int nextState = -1;

    public static int nextId = -1;

    public static int pendingAction = -1;
}
