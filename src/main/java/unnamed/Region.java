package unnamed;

public class Region implements Handler {
    public void handlePacket(PacketReader msg) {
    }

    public static void reset() {
    }

    public static Region instance;
}
