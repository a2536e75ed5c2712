package unnamed;

/**
 * The tile table's layout for the screen: per lane (0 top, 1 left, 2 bottom, 3 right) where the
 * seat's label, its discards (laneAnchors) and its taken and laid tiles (bottomAnchors) go.
 */
public class TableLayout {
    /** Sets the lanes' places for the screen's size. */
    public static void layout() {
        int w = Engine.width;
        int h = Engine.height;
        int top = 0;
        int bottom = h - Engine.bottomMargin;
        // Lane spacing: 46 on screens wider than 176 pixels, else 28.
        int gap = Engine.width > 176 ? 46 : 28;
        Reward[] labels = new Reward[4];
        Reward[] lanes = new Reward[4];
        Reward[] sides = new Reward[4];
        labels[0] = new Reward(w / 2, top + 2, 2);
        // The top lane sits at top + 14 + gap / 2, so with gap 46 it is 37 pixels down.
        lanes[0] = new Reward(w / 2, top + 14 + gap / 2);
        sides[0] = new Reward(w / 2, top + 14 + gap + gap / 2);
        labels[1] = new Reward(22, top + 2 + gap, 2);
        // Side lanes sit 12 pixels from their edge, gap / 2 above the vertical centre; their other
        // anchors are a gap further in.
        lanes[1] = new Reward(12, h / 2 - gap / 2);
        sides[1] = new Reward(12 + gap, h / 2 - gap / 2);
        // The bottom lane counts up from bottom: the label 3 gaps above it, the anchors 2.5 and
        // 1.5 gaps above it.
        labels[2] = new Reward(w / 2, bottom - 3 * gap, 2);
        lanes[2] = new Reward(w / 2, bottom - 2 * gap - gap / 2);
        sides[2] = new Reward(w / 2, bottom - gap - gap / 2);
        labels[3] = new Reward(w - 22, top + 2 + gap, 2);
        lanes[3] = new Reward(w - 12, h / 2 - gap / 2);
        sides[3] = new Reward(w - 12 - gap, h / 2 - gap / 2);
        CardGameScreen.labelPositions = labels;
        CardGameScreen.laneAnchors = lanes;
        CardGameScreen.bottomAnchors = sides;
    }
}
