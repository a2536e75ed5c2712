/*
 * Each constructor sets only the fields of one route, and execute picks the route by which of
 * screen and action is non-null.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A soft-key or menu entry: a label and what it runs (a screen's command, an action, or a command
 * for the dispatcher).
 */
public class MenuItem {
    public String label;

    public int command;

    /**
     * Stays 0 unless the three-argument constructor sets it; only the dispatcher route reads it.
     */
    public int param;

    public Drawer action;

    public CanvasScreen screen;

    public MenuItem(String label, int command) {
        this.label = label;
        this.command = command;
    }

    public MenuItem(String label, int command, int param) {
        this.label = label;
        this.command = command;
        this.param = param;
    }

    public MenuItem(String label, int command, CanvasScreen screen) {
        this.label = label;
        this.command = command;
        this.screen = screen;
    }

    public MenuItem(String label, Drawer action) {
        this.label = label;
        this.action = action;
    }

    public void execute() {
        // A screen takes precedence over an action; with neither set, command and param go to the
        // global dispatcher.
        if (screen != null) {
            screen.runCommand(command);
        } else if (action != null) {
            action.perform();
        } else {
            Engine.dispatcher.dispatch(command, param);
        }
    }

    /**
     * Draws only the label, at x, y with anchor 0.
     */
    public void paint(Graphics g, int x, int y) {
        Engine.font.draw(g, label, x, y, 0);
    }
}
