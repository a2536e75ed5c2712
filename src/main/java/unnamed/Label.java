package unnamed;

public class Label extends Entity {
    public int iconId;

    public int kind;

    public Label() {
    }

    public Label(int iconId, int x, int y, int size) {
    }
}
