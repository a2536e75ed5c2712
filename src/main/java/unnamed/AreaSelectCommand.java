package unnamed;

/**
 * Chooses an entry of the -105 area list: sends packet 107 (b index) and waits for the answer.
 */
public class AreaSelectCommand implements Drawer {
    private final byte index;

    public void perform() {
        DataWriter writer = new DataWriter();
        // Packet 107 carries only the index byte; the waiting screen stays until the server
        // answers.
        writer.open((byte) 107);
        writer.writeByte(index);
        writer.close();
        Engine.showWaiting();
    }

    public AreaSelectCommand(byte entryIndex) {
        index = entryIndex;
    }
}
