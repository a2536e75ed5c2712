package unnamed;

public final class SendObjectPositionAction implements Drawer {

	private final MapObject object;

	public SendObjectPositionAction(MapObject object) {
		super();
		this.object = object;
	}

	/**
	 * Positions are sent as tile indexes (pixels / 24), written as single bytes.
	 */
	public final void perform() {
		Region.reset();
		DataWriter writer = Tutorial.createWriter();
		MapObject target = this.object;
		DataWriter out = writer;
		writer.open((byte) -66);
		out.writeShort(target.templateId);
		out.writeByte(target.posX / 24);
		out.writeByte(target.posY / 24);
		out.writeByte(target.transform);
		out.close();
		Engine.showWaiting();
	}
}
