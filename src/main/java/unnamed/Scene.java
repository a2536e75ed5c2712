package unnamed;

public class Scene {
    public static int state;

    public static int transition;

    public static int nextState;

    public static int nextId;

    public static int pendingAction;
}
