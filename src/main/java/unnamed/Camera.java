package unnamed;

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

    public static void setOffset(int a0) {
    }

    public int x;

    public int y;

    public void reset() {
    }

    public int offset;

    public void moveTo(int x, int y) {
    }

    public Entity target;
}
