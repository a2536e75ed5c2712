package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Draws the user interface's frames: boxes, panels, dialogs with a title tab, highlights and the
 * soft-key row (left: OK item, right: Back item, centre: the alternative item).
 */
public class UiSkin {
    /** False while popups are held back (a blocking alert is up). */
    public boolean enabled = true;

    /** The soft-key items set for touch controls. */
    public MenuItem leftItem;

    public MenuItem rightItem;

    public MenuItem centerItem;

    public void drawDialog(Graphics a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, int a9, int a10, int a11, int a12, int a13, String a14) {
        // a1, a2: left and top; a3: height; a4: width; a7: fill colour; a8: title tab width;
        // a9: margin; a12, a13: light and dark edge colours; a14: the title.
        int tabHeight = Engine.font.height + 4;
        int top = a2 + tabHeight / 2;
        a0.setColor(a7);
        a0.fillRect(a1, top, a4, a3 - tabHeight / 2);
        a0.setColor(a13);
        a0.drawRect(a1, top, a4 - 1, a3 - tabHeight / 2 - 1);
        a0.setColor(a12);
        a0.drawRect(a1 + 1, top + 1, a4 - 3, a3 - tabHeight / 2 - 3);
        int tabX = a1 + (a4 - a8) / 2;
        a0.setColor(a13);
        a0.fillRect(tabX, a2, a8, tabHeight);
        a0.setColor(a12);
        a0.drawRect(tabX, a2, a8 - 1, tabHeight - 1);
        Engine.softKeyFont.draw(a0, a14, tabX + a8 / 2, a2 + 2, 2);
    }

    /** A framed panel filled with the colour (0 for the skin's own). */
    public void drawPanel(Graphics a0, int a1, int a2, int a3, int a4, int a5) {
        Highlight h = Highlight.getInstance();
        a0.setColor(a5 == 0 ? h.backColor : a5);
        a0.fillRect(a1, a2, a3, a4);
        a0.setColor(h.darkColor);
        a0.drawRect(a1, a2, a3 - 1, a4 - 1);
        a0.setColor(h.lightColor);
        a0.drawRect(a1 + 1, a2 + 1, a3 - 3, a4 - 3);
    }

    public void setEnabled(boolean a0) {
        enabled = a0;
    }

    /** Drops the touch soft-key items and enables popups again. */
    public void reset() {
        leftItem = rightItem = centerItem = null;
        enabled = true;
    }

    /** Starts the touch soft-key bar: its background across the bottom row. */
    public void beginFrame(Graphics a0) {
        a0.setColor(Highlight.getInstance().darkColor);
        a0.fillRect(0, Engine.softKeys[0].top, Engine.width, Engine.height - Engine.softKeys[0].top);
    }

    /** The touch soft-key bar's labels: back on the right, ok on the left, the alternative centred. */
    public void drawItem(Graphics a0, MenuItem a1, MenuItem a2, MenuItem a3) {
        drawSoftKeys(a0, a2, a1, a3);
    }

    public void setItems(MenuItem a0, MenuItem a1, MenuItem a2) {
        rightItem = a0;
        leftItem = a1;
        centerItem = a2;
    }

    public void drawPanel(Graphics a0, int a1, int a2, int a3, int a4) {
        drawPanel(a0, a1, a2, a3, a4, 0);
    }

    public void drawFlatPanel(Graphics a0, int a1, int a2, int a3, int a4) {
        a0.setColor(Highlight.getInstance().backColor);
        a0.fillRect(a1, a2, a3, a4);
        a0.setColor(Highlight.getInstance().darkColor);
        a0.drawRect(a1, a2, a3 - 1, a4 - 1);
    }

    /** The selected row's bar: at y, w wide and h high, from the left edge of the translated origin. */
    public void drawHighlight(Graphics a0, int a1, int a2, int a3) {
        Highlight.draw(a0, 0, a1, a2, a3);
    }

    public void drawText(Graphics a0, String a1, int a2, int a3, int a4) {
        Engine.font.draw(a0, a1, a2, a3, a4);
    }

    /** A message box: a framed panel. */
    public void drawBox(Graphics a0, int a1, int a2, int a3, int a4, int a5) {
        drawPanel(a0, a1, a2, a3, a4, a5);
    }

    /** Where GridMenu draws its grid of cells: the grid's left and top. */
    public int tileLeft, tileTop;

    /**
     * Lays out the tile grid that GridMenu draws: its left and top (then the cell size, the grid's
     * and the view's size and the cell count, which GridMenu keeps itself).
     */
    public void drawTiles(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8) {
        tileLeft = a0;
        tileTop = a1;
    }

    /** The soft-key row: the OK item's label on the left, Back on the right, the alternative centred. */
    public void drawSoftKeys(Graphics g, MenuItem ok, MenuItem back, MenuItem alt) {
        if (ok == null && back == null && alt == null) {
            return;
        }
        int top = Engine.softKeys[0].top;
        g.setClip(0, 0, Engine.width, Engine.height);
        g.setColor(Highlight.getInstance().darkColor);
        g.fillRect(0, top, Engine.width, Engine.height - top);
        BitmapFont left = Engine.softLeftPressed ? Engine.pressedFont : Engine.softKeyFont;
        if (ok != null) {
            left.draw(g, ok.label, Engine.softKeys[0].x, top + 2, 0);
        }
        if (back != null) {
            Engine.softKeyFont.draw(g, back.label, Engine.softKeys[1].x + CanvasScreen.scrollX - 2, top + 2, 1);
        }
        if (alt != null) {
            Engine.softKeyFont.draw(g, alt.label, Engine.softKeys[2].x, top + 2, 2);
        }
    }
}
