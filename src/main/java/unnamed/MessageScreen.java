/*
 * Modal message box: init sizes the box to the text, wraps it into lines, makes a fresh panel and
 * back item and sets this as Engine.activeScreen; showMessage or showWithCallback then add the ok
 * item. render draws the box above the soft keys with the icon and lines over the panel, and
 * update ticks the panel and takes its clear item as the alternate item. setIcon must come after
 * showing, since init clears the icon and resets the height.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MessageScreen extends ModalScreen {
    public Panel panel;
    private String[] lines;
    private Drawer callback;
    private Image icon;
    private int textWidth;
    private int contentHeight;

    public MessageScreen() {
        this.panel = new Panel();
        this.panel.editable = false;
    }

    public final void onCommand(int commandId, int commandType) {
        switch (commandId) {
            // 120 is the command id of the back item built in init, so back closes the box.
            case 120:
                Engine.activeScreen = null;
                return;
            default:
                Engine.uiManager.onCommand(commandId, commandType);
                return;
        }
    }

    public final void setIcon(Image image) {
        this.icon = image;
        this.contentHeight += image.getHeight();
        layoutPanel();
    }

    public final void setText(String text) {
        this.panel.setText(text);
    }

    public final void show() {
        this.panel.setVisible(true);
    }

    // Centers the panel horizontally and places it at the bottom of the box, above the soft keys.
    public final void layoutPanel() {
        // The panel's bottom sits 13 pixels above the first soft key's top: with that top at 300
        // and a panel height of 20, top is 267.
        this.panel.left = Engine.centerX - (this.panel.width / 2);
        this.panel.top = ((Engine.screenHeight - ((Engine.screenHeight - Engine.softKeys[0].top) + 5)) - this.panel.height) - 8;
    }

    public final void showMessage(String text, int okCommand, int align) {
        init(text, align);
        this.okItem = new MenuItem(TextData.textOk, okCommand);
        Engine.activeScreen = this;
        this.panel.setVisible(true);
    }

    private void init(String text, int align) {
        this.icon = null;
        this.textWidth = Engine.screenWidth - 40;
        this.contentHeight = 70 * GameScreen.scale;
        // Width is the text width plus 20, kept between half the screen and the screen width minus
        // 40: on a 240-wide screen, text measuring 50 gives 120 and text measuring 300 gives 200.
        if (Engine.font.measure(text) + 20 < this.textWidth) {
            this.textWidth = Engine.font.measure(text) + 20;
        }
        if (this.textWidth < Engine.screenWidth / 2) {
            this.textWidth = Engine.screenWidth / 2;
        }
        this.lines = Engine.font.wrap(text, this.textWidth - 20);
        this.panel = new Panel();
        this.panel.editable = false;
        this.panel.width = this.textWidth - 10;
        layoutPanel();
        this.panel.setText("");
        this.panel.align = align;
        super.backItem = new MenuItem(TextData.textBack, 120);
        Engine.activeScreen = this;
    }

    public final void showWithCallback(String text, Drawer callback, int align) {
        MessageLog.record(text);
        init(text, align);
        this.callback = callback;
        this.okItem = new MenuItem(TextData.textOk, this.callback);
        Engine.activeScreen = this;
    }

    public final void render(Graphics graphics) {
        Engine.drawBackground(graphics);
        Engine.drawer.drawBox(graphics, Engine.centerX - (this.textWidth / 2), (Engine.screenHeight - this.contentHeight) - ((Engine.screenHeight - Engine.softKeys[0].top) + 5), this.textWidth, this.contentHeight, 0);
        // The box's bottom edge is 5 pixels above the first soft key; textY is the middle of the
        // part of the box above the panel, and the lines start half the block height above it.
        int textY = ((Engine.screenHeight - this.contentHeight) - ((Engine.screenHeight - Engine.softKeys[0].top) + 5)) + ((this.contentHeight - this.panel.height) - 8) / 2;
        int blockTop = textY - ((this.lines.length >> 1) * GameScreen.fontHeight);
        int lineY = blockTop - (GameScreen.fontHeight / 2);
        if (this.icon != null) {
            // Anchor 3 centers the icon both ways just above the panel, and the text moves up by
            // half the icon's height to make room.
            graphics.drawImage(this.icon, Engine.centerX, (this.panel.top - (this.icon.getHeight() / 2)) - (5 * GameScreen.scale), 3);
            lineY -= this.icon.getHeight() / 2;
        }
        for (int i = 0; i < this.lines.length; i++) {
            Engine.font.draw(graphics, this.lines[i], Engine.centerX, lineY, 2);
            lineY += GameScreen.fontHeight;
        }
        this.panel.render(graphics);
        // With touch controls the drawer paints the three items instead of the parent's soft keys.
        if (Settings.touchControls) {
            Engine.drawer.beginFrame(graphics);
            Engine.drawer.drawItem(graphics, super.backItem, this.okItem, this.altItem);
            return;
        }
        super.render(graphics);
    }

    public final void onKeyPressed(int keyCode) {
        this.panel.onKeyPressed(keyCode);
    }

    public final void update() {
        this.panel.tick();
        if (this.panel.hasSelection) {
            this.altItem = this.panel.clearItem();
        }
        if (Settings.touchControls && Engine.sizeClass != 0) {
            Engine.drawer.setItems(super.backItem, this.okItem, this.altItem);
        } else {
            super.update();
        }
    }
}
