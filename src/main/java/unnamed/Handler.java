package unnamed;

public interface Handler {
    void handlePacket(PacketReader a0);
}
