package unnamed;

/**
 * The fallback handler of the area mode (game state 10). The area is a map that packet 50 fills
 * (the dispatcher enters it while Mode is the fallback); the packets that follow its players are
 * handled here as the world mode handles them: a player coming in (51), a move (54) and a chat
 * line (55).
 */
public class Mode implements Handler {
    public static Mode instance;

    public void handlePacket(PacketReader msg) {
        try {
            switch (msg.type) {
                case 51:
                    // Called before addPlayer so that the world state exists.
                    WorldState.getInstance();
                    WorldState.addPlayer(Mode2.readPlayer(msg));
                    break;
                case 54:
                    PacketDispatcher.handleMove(msg);
                    break;
                case 55:
                    PacketDispatcher.handleMessage(msg);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
