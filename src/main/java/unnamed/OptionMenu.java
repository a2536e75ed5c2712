/*
 * Singleton overlay showing a titled dialog of labelled panels, one row per option, with only the
 * selected panel visible. open lays the rows out and installs the back and ok items; update ticks
 * every panel and moves the selection with wrap-around; refreshSelection makes the selected panel
 * visible and takes its clear item as the alternate item. Back's command 0 closes the menu by
 * clearing Engine.openMenu.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class OptionMenu extends OverlayScreen {
    public static OptionMenu instance;
    private Panel[] items;
    private String title;
    private String[][] labels;
    private int selectedIndex;
    private int menuX;
    private int menuY;
    private int menuWidth;
    private int menuHeight;
    private int titleWidth;

    public OptionMenu() {
        // Width grows by 88 per size class: size class 1 gives 288, centred at menuX 16 on a
        // 320-wide screen.
        this.menuWidth = 200 + (Engine.sizeClass * 88);
        this.menuX = (Engine.screenWidth - this.menuWidth) / 2;
    }

    public static OptionMenu getInstance() {
        if (instance == null) {
            instance = new OptionMenu();
            return instance;
        }
        return instance;
    }

    public final void onCommand(int commandId, int commandArg) {
        switch (commandId) {
            case 0:
                Engine.openMenu = null;
                return;
            default:
                Engine.uiManager.onCommand(commandId, commandArg);
                return;
        }
    }

    public final void open(Panel[] options, String title, String[][] labels, MenuItem okItem) {
        super.backItem = new MenuItem(TextData.textBack, 0);
        this.okItem = okItem;
        this.items = options;
        this.title = title;
        this.labels = labels;
        // Each row takes twice the first panel's height, so options must not be empty and every
        // panel is spaced as the first one is.
        this.menuHeight = (CanvasScreen.itemHeight + GameScreen.padding + GameScreen.fontHeight + (options[0].height << 1) * options.length) + (Engine.sizeClass * 12);
        this.menuY = (Engine.screenHeight - Engine.insetBottom - this.menuHeight) / 2;
        for (int i = 0; i < options.length; i++) {
            // Panel width comes from the first label only: menu width 200, size class 0 and a
            // label measuring 40 give 110, placed 10 from the right edge at menuX + 80.
            options[i].width = (this.menuWidth - (50 * (Engine.sizeClass + 1))) - Engine.font.measure(labels[0][0]);
            options[i].left = (this.menuX + this.menuWidth) - options[i].width;
            options[i].left -= 10 * (Engine.sizeClass + 1);
            options[i].top = this.menuY + Highlight.margin + GameScreen.padding + GameScreen.fontHeight + ((options[0].height * i) << 1);
        }
        this.titleWidth = Engine.font.measure(title) + (20 * GameScreen.scale);
        // The title tab is at least 50 + 20 * scale wide.
        if (this.titleWidth < (50 + (20 * GameScreen.scale))) {
            this.titleWidth = 50 + (20 * GameScreen.scale);
        }
        refreshSelection();
    }

    public final void update() {
        for (int i = 0; i < this.items.length; i++) {
            this.items[i].tick();
        }
        boolean selectionChanged = false;
        if (Engine.isKeyHeld(2)) {
            // Key 2 decrements and key 8 increments the index, wrapping around: with three items,
            // decrementing from 0 goes to 2.
            this.selectedIndex--;
            if (this.selectedIndex < 0) {
                this.selectedIndex = this.items.length - 1;
            }
            selectionChanged = true;
        } else if (Engine.isKeyHeld(8)) {
            this.selectedIndex++;
            if (this.selectedIndex > this.items.length - 1) {
                this.selectedIndex = 0;
            }
            selectionChanged = true;
        }
        if (selectionChanged) {
            refreshSelection();
        }
        super.update();
    }

    private void refreshSelection() {
        for (int i = 0; i < this.items.length; i++) {
            this.items[i].setVisible(false);
        }
        this.items[this.selectedIndex].setVisible(true);
        this.altItem = this.items[this.selectedIndex].clearItem();
    }

    public final void onKeyPressed(int keyCode) {
        for (int i = 0; i < this.items.length; i++) {
            // Keys reach only panels reporting a selection, then the parent handles them.
            if (this.items[i].hasSelection) {
                this.items[i].onKeyPressed(keyCode);
            }
        }
        super.onKeyPressed(keyCode);
    }

    public final void render(Graphics graphics) {
        Engine.drawBackground(graphics);
        Engine.drawer.drawDialog(graphics, this.menuX, this.menuY, this.menuHeight, this.menuWidth, 0, 0, Highlight.getInstance().backColor, this.titleWidth, Highlight.margin, 1, 1, Highlight.getInstance().lightColor, Highlight.getInstance().darkColor, this.title);
        for (int i = 0; i < this.items.length; i++) {
            // Clip limits drawing to the dialog's inner area, 4 * scale in from each side.
            graphics.setClip(this.menuX + (4 * GameScreen.scale), this.menuY, this.menuWidth - (8 * GameScreen.scale), this.menuHeight);
            int measuredX = this.items[i].left - Engine.font.measure(this.labels[i][0]);
            int labelX = measuredX - 5;
            // A label starts 5 left of its panel but never right of the inner left edge plus 5, so
            // labels next to wide panels stay at the margin.
            if (labelX > this.menuX + (4 * GameScreen.scale) + 5) {
                labelX = this.menuX + (4 * GameScreen.scale) + 5;
            }
            int lineCount = 2;
            // An empty second label means one line, so both entries of each labels row must be
            // non-null; the lines are centred vertically on the panel.
            if (this.labels[i][1].equals("")) {
                lineCount = 1;
            }
            for (int j = 0; j < lineCount; j++) {
                Engine.font.draw(graphics, this.labels[i][j], labelX, (this.items[i].top + (this.items[i].height / 2)) - ((GameScreen.fontHeight * lineCount) / 2) + (GameScreen.fontHeight * j), 0);
            }
            this.items[i].render(graphics);
        }
        super.render(graphics);
    }
}
