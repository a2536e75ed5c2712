package unnamed;

/**
 * A non-player character. It is drawn and moved like a player; packet 50 also reads a short id
 * into every entity of its list as a PlayerCharacter (PacketDispatcher.handlePacket), NPCs included.
 */
public class Npc extends PlayerCharacter {
    /**
     * Npc adds only this field to PlayerCharacter; nothing in this class sets it.
     */
    public short templateId;
}
