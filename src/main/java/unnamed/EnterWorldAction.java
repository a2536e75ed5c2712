/*
 * Drawer action that resets the chat panel, places the player on the panel's spawn tile if one is
 * set, marks the world as entered and installs the level's OK and alternate menu items.
 */
package unnamed;

import main.GameMidlet;

public final class EnterWorldAction implements Drawer {
    private final int level;
    private final String levelName;

    public EnterWorldAction(int level, String levelName) {
        this.level = level;
        this.levelName = levelName;
    }

    public final void perform() {
        ChatPanel.getInstance().reset();
        ChatPanel chatPanel = ChatPanel.getInstance();
        // A spawnX of -1 means there is no spawn point, and the player keeps its current position.
        if (chatPanel.spawnX != -1) {
            chatPanel.tileX = chatPanel.spawnX;
            chatPanel.tileY = chatPanel.spawnY;

            // Tile coordinates become world pixels through tileSize, and the camera receives those
            // values multiplied by the screen scale; for example, tile 3 with tileSize 16 and
            // scale 2 gives 96.
            GameMidlet.player.posX = chatPanel.spawnX * Map.tileSize;
            GameMidlet.player.posY = chatPanel.spawnY * Map.tileSize;
            Camera.getInstance().moveTo(GameMidlet.player.posX * GameScreen.scale, GameMidlet.player.posY * GameScreen.scale);
        }

        ChatPanel.entered = true;
        ChatPanel.refreshNeeded = true;
        ChatPanel.getInstance().level = level;
        GameScreen gameScreen = ChatPanel.getInstance();
        gameScreen.okItem = new MenuItem(Strings.enterLabel, new LevelConfirmAction(level, levelName));
        // The back item is cleared, so only the OK and alternate items are installed.
        gameScreen.backItem = null;
        ChatPanel.getInstance().altItem = new MenuItem(Strings.backLabel, new LevelBackAction());
    }
}
