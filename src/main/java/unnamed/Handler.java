/*
 * Implemented by code that reacts to a packet, which it receives as a PacketReader to read from.
 */
package unnamed;

public interface Handler {
    void handlePacket(PacketReader msg);
}
