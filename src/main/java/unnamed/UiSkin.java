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

    /**
     * height comes before width in this parameter list.
     */
    public void drawDialog(Graphics g, int x, int y, int height, int width, int a5, int a6, int fillColor, int tabWidth, int margin, int a10, int a11, int lightColor, int darkColor, String title) {
        // The title tab, tabWidth wide, sits centred on the top edge; a5, a6, margin, a10 and a11
        // are not used.
        int tabHeight = Engine.font.height + 4;
        // The body starts half a tab below y, so the tab straddles its top edge. With a 12-pixel
        // font the tab is 16 high and the body starts 8 down.
        int top = y + tabHeight / 2;
        g.setColor(fillColor);
        g.fillRect(x, top, width, height - tabHeight / 2);
        g.setColor(darkColor);
        // Outlines are one pixel smaller than the fill because drawRect covers width + 1 pixels.
        g.drawRect(x, top, width - 1, height - tabHeight / 2 - 1);
        g.setColor(lightColor);
        // The light line is inset one pixel; width - 3 keeps it inside the dark one.
        g.drawRect(x + 1, top + 1, width - 3, height - tabHeight / 2 - 3);
        // Centred: a 100-wide dialog with a 40-wide tab starts the tab 30 in.
        int tabX = x + (width - tabWidth) / 2;
        g.setColor(darkColor);
        g.fillRect(tabX, y, tabWidth, tabHeight);
        g.setColor(lightColor);
        g.drawRect(tabX, y, tabWidth - 1, tabHeight - 1);
        Engine.softKeyFont.draw(g, title, tabX + tabWidth / 2, y + 2, 2);
    }

    /** A framed panel filled with the colour (0 for the skin's own). */
    public void drawPanel(Graphics g, int x, int y, int width, int height, int color) {
        Highlight h = Highlight.getInstance();
        // 0 selects the skin's back colour, so pure black cannot be requested here.
        g.setColor(color == 0 ? h.backColor : color);
        g.fillRect(x, y, width, height);
        g.setColor(h.darkColor);
        g.drawRect(x, y, width - 1, height - 1);
        g.setColor(h.lightColor);
        g.drawRect(x + 1, y + 1, width - 3, height - 3);
    }

    public void setEnabled(boolean enable) {
        enabled = enable;
    }

    /** Drops the touch soft-key items and enables popups again. */
    public void reset() {
        // The touch items are dropped together, and popups are allowed again.
        leftItem = rightItem = centerItem = null;
        enabled = true;
    }

    /** Starts the touch soft-key bar: its background across the bottom row. */
    public void beginFrame(Graphics g) {
        g.setColor(Highlight.getInstance().darkColor);
        // Fills from the first soft key's top down to the bottom of the screen.
        g.fillRect(0, Engine.softKeys[0].top, Engine.width, Engine.height - Engine.softKeys[0].top);
    }

    /** The touch soft-key bar's labels: back on the right, ok on the left, the alternative centred. */
    public void drawItem(Graphics g, MenuItem back, MenuItem ok, MenuItem alt) {
        // The order differs: drawSoftKeys takes ok first, then back.
        drawSoftKeys(g, ok, back, alt);
    }

    public void setItems(MenuItem right, MenuItem left, MenuItem center) {
        // Order is right, left, center; mind it against drawItem and drawSoftKeys.
        rightItem = right;
        leftItem = left;
        centerItem = center;
    }

    public void drawPanel(Graphics g, int x, int y, int width, int height) {
        drawPanel(g, x, y, width, height, 0);
    }

    public void drawFlatPanel(Graphics g, int x, int y, int width, int height) {
        g.setColor(Highlight.getInstance().backColor);
        g.fillRect(x, y, width, height);
        g.setColor(Highlight.getInstance().darkColor);
        g.drawRect(x, y, width - 1, height - 1);
    }

    /** The selected row's bar: at y, width wide and height high, from the left edge of the translated origin. */
    public void drawHighlight(Graphics g, int y, int width, int height) {
        // x is always 0, so the bar starts at the translated origin.
        Highlight.draw(g, 0, y, width, height);
    }

    public void drawText(Graphics g, String text, int x, int y, int align) {
        Engine.font.draw(g, text, x, y, align);
    }

    /** A message box: a framed panel. */
    public void drawBox(Graphics g, int x, int y, int width, int height, int color) {
        drawPanel(g, x, y, width, height, color);
    }

    /** Where GridMenu draws its grid of cells: the grid's left and top. */
    public int tileLeft, tileTop;

    /**
     * Lays out the tile grid that GridMenu draws: its left and top (then the cell size, the grid's
     * and the view's size and the cell count, which GridMenu keeps itself).
     */
    public void drawTiles(int left, int top, int cellWidth, int cellHeight, int gridWidth, int gridHeight, int viewWidth, int viewHeight, int cellCount) {
        // Only left and top are kept; the other arguments are ignored here.
        tileLeft = left;
        tileTop = top;
    }

    /** The soft-key row: the OK item's label on the left, Back on the right, the alternative centred. */
    public void drawSoftKeys(Graphics g, MenuItem ok, MenuItem back, MenuItem alt) {
        // With no item at all, the bar's background is not painted either.
        if (ok == null && back == null && alt == null) {
            return;
        }
        int top = Engine.softKeys[0].top;
        // The clip is reset to the whole screen, so the bar draws even after a narrower clip was
        // set.
        g.setClip(0, 0, Engine.width, Engine.height);
        g.setColor(Highlight.getInstance().darkColor);
        g.fillRect(0, top, Engine.width, Engine.height - top);
        // Only the left label switches font while its key is held.
        BitmapFont left = Engine.softLeftPressed ? Engine.pressedFont : Engine.softKeyFont;
        if (ok != null) {
            left.draw(g, ok.label, Engine.softKeys[0].x, top + 2, 0);
        }
        if (back != null) {
            // The Back label is placed at the right key's x plus the key width, less 2.
            Engine.softKeyFont.draw(g, back.label, Engine.softKeys[1].x + CanvasScreen.softKeyWidth - 2, top + 2, 1);
        }
        if (alt != null) {
            Engine.softKeyFont.draw(g, alt.label, Engine.softKeys[2].x, top + 2, 2);
        }
    }
}
