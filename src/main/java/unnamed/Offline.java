package unnamed;

import java.util.Vector;

/**
 * The fallback handler of game state 12, the lobby: the server's list of card tables and its
 * answer to a seat request.
 */
public class Offline implements Handler {
    /** Incoming: the lobby's tables: b game kind, b count, count x utf name. */
    public static final byte TABLES = 30;

    /**
     * Incoming: seated at a table: b game kind (0 tile game, 1 shedding game), b table, b local
     * seat, b dealer seat, b turn seconds, then 4 seats x (i player id, utf name); id -1 = empty.
     */
    public static final byte SEATED = 31;

    public static Offline instance;

    public void handlePacket(PacketReader msg) {
        try {
            switch (msg.type) {
            case TABLES: {
                byte kind = msg.stream.readByte();
                // A count byte above 127 reads as negative; creating the array then throws, and
                // the catch below drops the packet.
                String[] names = new String[msg.stream.readByte()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = msg.stream.readUTF();
                }
                // Set only after every name is read, so a short packet leaves the lobby list
                // unchanged.
                SlotManager slots = SlotManager.getInstance();
                slots.names = names;
                slots.show(names.length, kind, 0);
                break;
            }
            case SEATED: {
                byte kind = msg.stream.readByte();
                byte table = msg.stream.readByte();
                byte seat = msg.stream.readByte();
                byte dealer = msg.stream.readByte();
                byte seconds = msg.stream.readByte();
                Vector seated = new Vector();
                // All four seats are always read, empty ones included, so the fields stay aligned.
                for (int i = 0; i < 4; i++) {
                    PlayerCharacter player = new PlayerCharacter();
                    player.id = msg.stream.readInt();
                    player.name = msg.stream.readUTF();
                    // An empty seat (id -1) gets seat -1; an occupied one gets its index, 0 to 3.
                    player.seat = player.id == -1 ? -1 : i;
                    player.stats = new int[4];
                    seated.addElement(player);
                }
                Engine.refresh();
                // Kind 0 is the tile game; any other value opens the shedding game.
                if (kind == 0) {
                    CardGameScreen.getInstance().onResume(table, seat, dealer, seconds, seated);
                    CardGameHandler.register();
                } else {
                    CardSelectionScreen.getInstance().onResume(table, seat, dealer, seconds, seated);
                    CardSelectionHandler.register();
                }
                break;
            }
            }
        } catch (Exception e) {
            // A read failure, such as a short packet, is only printed. Neither case changes any
            // state until all its fields are read.
            e.printStackTrace();
        }
    }
}
