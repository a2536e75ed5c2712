package unnamed;

/**
 * What a server popup is about (an id and its kind); accepting the popup answers for it.
 */
public class Target implements Drawer {
    /** The outgoing packet type of the answer: i id, b type. */
    public static final byte ANSWER = 106;

    public int id;

    public byte type;

    public Target(int targetId, byte targetType) {
        id = targetId;
        type = targetType;
    }

    public void perform() {
        // The popup is closed before the answer goes out.
        Engine.hideDialog();
        DataWriter w = new DataWriter();
        // The field order, the int id and then the byte type, is the packet's layout.
        w.open(ANSWER);
        w.writeInt(id);
        w.writeByte(type);
        w.close();
    }
}
