package unnamed;

import javax.microedition.lcdui.Graphics;

public class CanvasScreen {
    public static int itemHeight;

    public static int unreadCount;

    public static int scrollX;

    public static int scrollY;

    public MenuItem okItem;

    public MenuItem backItem;

    public MenuItem altItem;

    public MenuItem confirmItem;

    public boolean active;

    public static void drawTransition() {
    }

    /** A tap on the soft-key row presses the soft key under it. */
    public void update() {
        if (Engine.pointerReleased && Engine.pointerY >= Engine.softKeys[0].top) {
            if (Engine.pointerX < Engine.width / 3) {
                Engine.softLeftPressed = true;
            } else if (Engine.pointerX >= Engine.width - Engine.width / 3) {
                Engine.softRightPressed = true;
            } else {
                Engine.firePressed = true;
            }
        }
    }

    /** Draws this screen's soft-key row. */
    public void render(Graphics g) {
        Engine.drawer.drawSoftKeys(g, okItem, backItem, altItem);
    }

    /** Keys reach the engine's key state before this; a screen that types overrides it. */
    public void onKeyPressed(int keyCode) {
    }

    /** A menu item naming this screen runs its command here. */
    public void onKeyHeld(int command) {
        onCommand(command, 0);
    }

    /** Command 120 closes the message box over the screen; others are the screen's own. */
    public void onCommand(int command, int param) {
        if (command == 120) {
            Engine.hideDialog();
        }
    }

    public void onShow() {
    }

    public void onHide() {
    }
}
