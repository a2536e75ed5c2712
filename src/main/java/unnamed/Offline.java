package unnamed;

public class Offline implements Handler {
    public static Offline instance;

    public void handlePacket(PacketReader msg) {
    }
}
