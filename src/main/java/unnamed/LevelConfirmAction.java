package unnamed;

/**
 * The "enter" item of a chosen level (EnterWorldAction): asks the server to enter it with packet
 * 103 (i level, utf name), keeps it as the current level (the area mode, state 10, starts it),
 * closes the chat panel and waits for the answer.
 */
public class LevelConfirmAction implements Drawer {
    private final int level;

    private final String name;

    public void perform() {
        DataWriter writer = new DataWriter();
        writer.open((byte) 103);
        writer.writeInt(level);
        writer.writeUTF(name);
        writer.close();
        // Set before the server answers, so the area mode finds the level.
        LevelData.currentLevel = level;
        ChatPanel.getInstance().close();
        // The waiting box stays until the server's answer.
        Engine.showWaiting();
    }

    public LevelConfirmAction(int levelId, String levelName) {
        level = levelId;
        name = levelName;
    }
}
