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

    public void update() {
    }

    public void render(Graphics g) {
    }

    public void onKeyPressed(int keyCode) {
    }

    public void onKeyHeld(int command) {
    }

    public void onCommand(int command, int param) {
    }

    public void onShow() {
    }

    public void onHide() {
    }
}
