package unnamed;

public class Camera {
    public static Camera getInstance() {
        return null;
    }

    public static Camera get() {
        return null;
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
