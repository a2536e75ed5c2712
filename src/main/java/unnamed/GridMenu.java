package unnamed;

public class GridMenu extends GameScreen {
    public static GridMenu getInstance() {
        return null;
    }

    public int[] cellColors;

    public int rows4;

    public int columns;

    public int visibleRows;

    public void open(WorldState a0) {
    }
}
