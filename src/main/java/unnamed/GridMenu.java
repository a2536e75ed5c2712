package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The server's grid of coloured cells (Mode2 60), shown over the world screen: the keys move
 * through the cells, OK sends the chosen cell as packet 61 (b index), Back closes the grid.
 */
public class GridMenu extends GameScreen {
    private static GridMenu instance;

    public static GridMenu getInstance() {
        if (instance == null) {
            instance = new GridMenu();
        }
        return instance;
    }

    /** One colour byte per cell, row by row: 3 bits red, 3 green, 2 blue. */
    public int[] cellColors;

    /** The side of a cell in pixels. */
    public int cellSize;

    /** Cells per row. */
    public int columns;

    /** Rows shown at once; the grid scrolls to keep the selected cell among them. */
    public int visibleRows;

    /** The world screen under the grid, shown again when the grid closes. */
    private WorldState world;

    private int selected;

    public GridMenu() {
        // Read once at construction, so scale must be set before the first getInstance(); scale 2
        // gives 32-pixel cells.
        cellSize = 16 * scale;
        columns = 4;
        visibleRows = 3;
        okItem = new MenuItem(Strings.OK, 0, this);
        backItem = new MenuItem(TextData.textBack, 1, this);
    }

    /** Shows the grid over the world screen, keeping the selected cell when it still exists. */
    public void open(WorldState worldScreen) {
        world = worldScreen;
        // cellColors must be set first; when the grid has shrunk past the old choice, the
        // selection goes back to cell 0.
        if (selected >= cellColors.length) {
            selected = 0;
        }
        Engine.enterScreen(null, this);
    }

    public void runCommand(int command) {
        switch (command) {
            case 0:
                DataWriter writer = new DataWriter();
                writer.open((byte) 61);
                // Sends the chosen cell's index as a single byte, then returns to the world
                // screen.
                writer.writeByte(selected);
                writer.close();
                close();
                break;
            case 1:
                close();
                break;
        }
    }

    /** Back to the world screen; the next colour update does not reopen the grid. */
    private void close() {
        // Set before the switch, so the next colour update does not bring the grid back.
        UiManager.suppressed = true;
        Engine.enterScreen(null, world);
    }

    public void update() {
        super.update();
        // One step per frame, key 4 tested first. A sideways step crosses row ends: from a row's
        // first cell, moved-- lands on the last cell of the row above.
        int moved = selected;
        if (Engine.isKeyHeld(4)) {
            moved--;
        } else if (Engine.isKeyHeld(6)) {
            moved++;
        } else if (Engine.isKeyHeld(2)) {
            moved -= columns;
        } else if (Engine.isKeyHeld(8)) {
            moved += columns;
        }
        // A move outside 0 to UiManager.count - 1 is dropped, so the selection never wraps.
        if (moved >= 0 && moved < UiManager.count) {
            selected = moved;
        }
    }

    public void render(Graphics g) {
        // The world is drawn first so the grid sits over it; open() must have set world.
        world.render(g);
        Engine.resetClip(g);
        // Rounds up: 10 cells in 4 columns make 3 rows.
        int rows = (cellColors.length + columns - 1) / columns;
        int shown = rows < visibleRows ? rows : visibleRows;
        int w = columns * cellSize + 2 * GameScreen.padding;
        int h = shown * cellSize + 2 * GameScreen.padding;
        int x = Engine.renderer.tileLeft - GameScreen.padding;
        int y = Engine.renderer.tileTop - GameScreen.padding;
        Engine.skin.drawPanel(g, x, y, w, h);
        // Scrolls only enough to make the selected row the last one shown: cell 13, 4 columns, 3
        // rows shown gives firstRow 1.
        int firstRow = selected / columns - (shown - 1);
        if (firstRow < 0) {
            firstRow = 0;
        }
        for (int i = firstRow * columns; i < cellColors.length && i < (firstRow + shown) * columns; i++) {
            int cx = x + GameScreen.padding + (i % columns) * cellSize;
            int cy = y + GameScreen.padding + (i / columns - firstRow) * cellSize;
            int c = cellColors[i] & 0xFF;
            // Stretches each field to 0..255: red 5 gives 5 * 255 / 7 = 182, and blue 3 gives 255.
            g.setColor((c >> 5) * 255 / 7, ((c >> 2) & 7) * 255 / 7, (c & 3) * 255 / 3);
            // A one-pixel inset leaves room for the selection outline drawn at cx, cy.
            g.fillRect(cx + 1, cy + 1, cellSize - 2, cellSize - 2);
            if (i == selected) {
                g.setColor(Highlight.getInstance().darkColor);
                g.drawRect(cx, cy, cellSize - 1, cellSize - 1);
            }
        }
        super.render(g);
    }
}
