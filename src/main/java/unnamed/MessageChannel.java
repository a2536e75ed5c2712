package unnamed;

/**
 * A DataWriter whose packet is built as a message: NetworkManager.beginMessage opens it,
 * message is the packet being written (its out stream takes raw bytes), send() queues it.
 */
public class MessageChannel extends DataWriter {
    public PacketReader message;

    /** Writes a count of the bytes or items that follow, as one byte. */
    public void writeLength(int length) {
        // Written as a single byte, so the length must fit in one byte.
        writeByte(length);
    }

    public void send() {
        close();
    }
}
