package unnamed;

public class Mode implements Handler {
    public static Mode instance;

    public void handlePacket(PacketReader msg) {
    }
}
