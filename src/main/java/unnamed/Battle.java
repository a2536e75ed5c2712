package unnamed;

/**
 * The battle screen; its items entry (SwitchStageAction) leaves it for the inventory.
 */
public class Battle extends GameScreen {
    public static Battle getInstance() {
        if (instance == null) {
            instance = new Battle();
        }
        return instance;
    }

    public static Battle instance;

    /** The inventory row the items entry opens on. */
    public short stage;

    public Battle() {
        // stage is still 0 here, so the first items entry opens row 0.
        refreshItems();
    }

    /** Offers the items entry while there are items. */
    public void refreshItems() {
        // The action takes stage's value now; a later change to stage needs another refresh.
        altItem = WorldState.items.size() > 0 ? new MenuItem(Strings.popupSecondaryLabel, new SwitchStageAction(stage)) : null;
    }

    /** Leaves the battle for the world screen. */
    public void close() {
        Engine.enterScreen(null, WorldState.getInstance());
    }
}
