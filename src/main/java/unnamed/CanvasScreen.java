package unnamed;

import javax.microedition.lcdui.Graphics;

public class CanvasScreen {
    public static int itemHeight;

    public static int unreadCount;

    public static int softKeyWidth;

    public static int scrollY;

    public MenuItem okItem;

    public MenuItem backItem;

    public MenuItem altItem;

    public MenuItem confirmItem;

    public boolean active;

    /** Frames left of the screen transition (bars closing over the screen and opening again). */
    public static int transition;

    public static final int TRANSITION_FRAMES = 8;

    /** Starts the screen transition the game loop paints over the next frames. */
    public static void drawTransition() {
        transition = TRANSITION_FRAMES;
    }

    /** Paints the transition's bars: they cover the screen at its middle frame. */
    public static void paintTransition(Graphics g) {
        if (transition <= 0) {
            return;
        }
        int half = TRANSITION_FRAMES / 2;
        int cover = half - Math.abs(transition - half);
        int barHeight = Engine.height * cover / (2 * half);
        g.setColor(0x000000);
        g.fillRect(0, 0, Engine.width, barHeight);
        g.fillRect(0, Engine.height - barHeight, Engine.width, barHeight);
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
        // The soft-key row stands on the soft-key bar, whatever translation the screen drew with.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        Engine.drawer.drawSoftKeys(g, okItem, backItem, altItem);
    }

    /** Keys reach the engine's key state before this; a screen that types overrides it. */
    public void onKeyPressed(int keyCode) {
    }

    /** A menu item naming this screen runs its command here. */
    public void runCommand(int command) {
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
