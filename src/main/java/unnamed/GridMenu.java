package unnamed;

public class GridMenu extends GameScreen {
    private static GridMenu instance;

    public static GridMenu getInstance() {
        if (instance == null) {
            instance = new GridMenu();
        }
        return instance;
    }

    public int[] cellColors;

    public int rows4;

    public int columns;

    public int visibleRows;

    public void open(WorldState a0) {
    }
}
