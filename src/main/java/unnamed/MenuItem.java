package unnamed;

import javax.microedition.lcdui.Graphics;

public class MenuItem {
    public String label;

    public int command;

    public int param;

    public Drawer action;

    public CanvasScreen screen;

    public MenuItem(String label, int command) {
    }

    public MenuItem(String label, int command, int param) {
    }

    public MenuItem(String label, int command, CanvasScreen screen) {
    }

    public MenuItem(String label, Drawer action) {
    }

    public void execute() {
    }

    public void paint(Graphics g, int x, int y) {
    }
}
