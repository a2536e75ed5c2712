package unnamed;

import main.GameMidlet;

public final class EnterWorldAction implements Drawer {
    private final int level;
    private final String levelName;

    public EnterWorldAction(int level, String levelName) {
        this.level = level;
        this.levelName = levelName;
    }

    /**
     * A spawnX of -1 means no spawn point; otherwise the player and camera move to the spawn tile.
     */
    public final void perform() {
        ChatPanel chatPanel = ChatPanel.getInstance();
        chatPanel.reset();
        ChatPanel chatPanel2 = ChatPanel.getInstance();
        if (chatPanel2.spawnX != -1) {
            chatPanel2.tileX = chatPanel2.spawnX;
            chatPanel2.tileY = chatPanel2.spawnY;

            ((Entity) GameMidlet.player).posX = chatPanel2.spawnX * 24;
            ((Entity) GameMidlet.player).posY = chatPanel2.spawnY * 24;
            // The camera works in scaled pixels, unlike the player's map position.
            Camera.getInstance().moveTo(((Entity) GameMidlet.player).posX * GameScreen.scale, ((Entity) GameMidlet.player).posY * GameScreen.scale);
        }

        ChatPanel.entered = true;
        ChatPanel.refreshNeeded = true;
        ChatPanel.getInstance().level = level;
        // This cast assumes the panel instance is a GameScreen.
        GameScreen gameScreen = (GameScreen) ChatPanel.getInstance();
        gameScreen.okItem = new MenuItem(Strings.enterLabel, new LevelConfirmAction(level, levelName));
        gameScreen.backItem = null;
        ChatPanel.getInstance().altItem = new MenuItem(Strings.backLabel, new LevelBackAction());
    }
}
