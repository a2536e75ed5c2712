package unnamed;

/**
 * The view's top-left corner (x, y) in scaled pixels. It follows its target (the local player, or
 * the entity selected by Mode2 53) with the target offset pixels left of the centre; moveTo points
 * it at a spot instead, which it holds while tracking is set.
 */
public class Camera {
    private static Camera instance;

    public static Camera getInstance() {
        if (instance == null) {
            instance = new Camera();
        }
        return instance;
    }

    public static Camera get() {
        return getInstance();
    }

    public static boolean tracking;

    public static void setOffset(int offset) {
        getInstance().offset = offset;
    }

    public int x;

    public int y;

    /** Back to following the target, centred on it at once. */
    public void reset() {
        tracking = false;
        update();
    }

    public int offset;

    /** Centres the view on x, y (scaled pixels). */
    public void moveTo(int x, int y) {
        this.x = x - Engine.screenWidth / 2;
        this.y = y - Engine.screenHeight / 2;
    }

    public Entity target;

    /** One frame: unless held by tracking, centres on the target. */
    public void update() {
        if (!tracking && target != null) {
            moveTo(target.posX * Entity.zoom + offset, target.posY * Entity.zoom);
        }
    }
}
