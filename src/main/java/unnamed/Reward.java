package unnamed;

public class Reward {
    public int x;

    public int y;

    public int align;

    public int kind;

    public int flag;

    public int timer;

    public Reward(int a0, int a1, int a2) {
    }

    public Reward() {
    }

    public Reward(int a0, int a1) {
    }
}
