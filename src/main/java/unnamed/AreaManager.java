package unnamed;

import main.GameMidlet;

/**
 * Starts and resets the area of the area mode (game state 10) for LevelData.currentLevel.
 */
public class AreaManager {
    private static AreaManager instance;

    public static AreaManager getInstance() {
        if (instance == null) {
            instance = new AreaManager();
        }
        return instance;
    }

    /** No level is chosen: the area is cleared and none is current. */
    public void reset() {
        Area.clear();
        // clear() leaves current set while collectibles remain, so it is nulled here regardless.
        Area.current = null;
    }

    /** Enters the area state, loads the chosen level's area and puts the player in it afresh. */
    public void start() {
        // State 25 is set before the area loads, and the player is entered last, after current is
        // set.
        StateManager.getInstance().setState(25, 0);
        Area.getInstance();
        Area.load();
        Area.current = Area.getInstance();
        Area.getInstance().enter(GameMidlet.player.id, true);
    }
}
