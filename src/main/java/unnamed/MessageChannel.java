package unnamed;

public class MessageChannel extends DataWriter {
    public void writeLength(int a0) {
    }

    public PacketReader message;

    public void send() {
    }
}
