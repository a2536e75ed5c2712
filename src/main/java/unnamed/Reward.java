package unnamed;

/**
 * A point on the map or screen; the third value is a timer (BubbleMover's bubble) or an anchor
 * (CardGameScreen's cursor target), so both names hold it.
 */
public class Reward {
    public int x;

    public int y;

    public int align;

    public int kind;

    public int flag;

    public int timer;

    public Reward() {
    }

    public Reward(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public Reward(int x, int y, int value) {
        this(x, y);
        // Both fields get the same value, so the bubble's timer and the cursor's anchor read the
        // same number.
        this.timer = this.align = value;
    }
}
