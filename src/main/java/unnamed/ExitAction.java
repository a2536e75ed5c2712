/*
 * A Drawer action that calls exit on GameMidlet.instance, and does nothing while that instance is
 * null.
 */
package unnamed;

import main.GameMidlet;

/**
 * Quits the game.
 */
public class ExitAction implements Drawer {
    public void perform() {
        if (GameMidlet.instance != null) {
            GameMidlet.instance.exit();
        }
    }
}
