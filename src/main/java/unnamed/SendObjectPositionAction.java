/*
 * Drawer action that resets Region, then sends a message with code -66 carrying the object's
 * template id, tile position and transform, and shows a waiting state.
 */
package unnamed;

public final class SendObjectPositionAction implements Drawer {

	private final MapObject object;

	public SendObjectPositionAction(MapObject object) {
		super();
		this.object = object;
	}

	public final void perform() {
		Region.reset();
		DataWriter writer = Tutorial.createWriter();
		writer.open((byte) -66);
		writer.writeShort(this.object.templateId);
		// Pixel positions become tile indices by integer division, and each is written as one
		// byte.
		writer.writeByte(this.object.posX / Map.tileSize);
		writer.writeByte(this.object.posY / Map.tileSize);
		writer.writeByte(this.object.transform);
		writer.close();
		Engine.showWaiting();
	}
}
