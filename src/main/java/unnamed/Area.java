package unnamed;

import java.util.Vector;

public class Area extends GameScreen {
    public static Area getInstance() {
        if (instance == null) {
            instance = new Area();
        }
        return instance;
    }

    /** -105: the area entries (AreaItem) in a popup list; choosing one runs its AreaSelectCommand. */
    public static void setEntries(Vector a0) {
        PopupList.getInstance().showAt(a0, 0, 0);
    }

    public static Object current;

    public static void load() {
    }

    public static Vector[] layers;

    public static void clear() {
    }

    public static Reward bounds;

    public static int columns;

    public static int timerItemId;

    public static int remainingSeconds;

    public static int labelX;

    public static int labelY;

    public static Area instance;

    public static Reward startPoint;

    public static int markerX;

    public static Entity focusEntity;

    public static Reward endPoint;

    public static int markerY;

    public static void collect(int a0, int a1) {
    }

    public Reward[] points;

    public void enter(int a0, boolean a1) {
    }

    public static Drawable getDrawable(short a0) {
        return null;
    }
}
