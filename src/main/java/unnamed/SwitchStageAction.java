/*
 * Drawer action that closes the battle and then opens the inventory over the current screen at the
 * stored stage.
 */
package unnamed;

public final class SwitchStageAction implements Drawer {

	private short stage;

	public SwitchStageAction(short stage) {
		super();
		this.stage = stage;
	}

	public final void perform() {
		Battle.getInstance().close();
		Inventory.getInstance().open(Engine.currentScreen, this.stage);
	}
}
