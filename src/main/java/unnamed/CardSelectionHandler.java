package unnamed;

import java.util.Vector;

/**
 * Handles the shedding game's packets while its table is shown (CardSelectionScreen). Like the
 * tile table's CardGameHandler, every packet starts with two bytes, the table and the local
 * seat, that Cache must accept.
 */
public final class CardSelectionHandler implements Handler {
    /** Deal: i player to move, b turn seconds, then the local hand's card bytes. */
    public static final byte DEAL = 20;

    /** A play: i player, i next player, then the played card bytes. */
    public static final byte PLAY = 21;

    /** A pass, or a new trick: i player, i next player, bool new trick. */
    public static final byte TURN = 45;

    /** End of the round: n x (i player, b count, count x b card left). */
    public static final byte END = 46;

    /** A text for the local player: utf text. */
    public static final byte TEXT = 47;

    private static CardSelectionHandler instance = new CardSelectionHandler();

    /** Sets a four-player table and routes the network's packets to this handler. */
    public static void register() {
        Cache.playerCount = 4;
        Config.active = Config.defaults;
        Session.init();
        Session.setScreen(1, CardSelectionScreen.getInstance());
        Network.instance.listener = instance;
    }

    public void handlePacket(PacketReader pkt) {
        try {
            byte table = pkt.stream.readByte();
            byte seat = pkt.stream.readByte();
            if (!Cache.accepts(table, seat)) {
                return;
            }
            CardSelectionScreen screen = CardSelectionScreen.getInstance();
            Engine.refresh();
            switch (pkt.type) {
            case DEAL: {
                int actorId = pkt.stream.readInt();
                byte seconds = pkt.stream.readByte();
                Vector cards = new Vector();
                while (pkt.stream.available() > 0) {
                    cards.addElement(new Card2(pkt.stream.readByte()));
                }
                screen.startRound(actorId, seconds, cards);
                break;
            }
            case PLAY: {
                int actorId = pkt.stream.readInt();
                int nextId = pkt.stream.readInt();
                byte[] cards = new byte[pkt.stream.available()];
                pkt.stream.readFully(cards);
                screen.receiveCards(actorId, cards, nextId);
                break;
            }
            case TURN: {
                int actorId = pkt.stream.readInt();
                int nextId = pkt.stream.readInt();
                screen.showTurn(actorId, nextId, pkt.stream.readBoolean());
                break;
            }
            case END: {
                while (pkt.stream.available() > 0) {
                    int actorId = pkt.stream.readInt();
                    byte[] cards = new byte[pkt.stream.readByte()];
                    pkt.stream.readFully(cards);
                    screen.setPool(actorId, cards);
                }
                CardSelectionScreen.requestRedraw();
                CardSelectionScreen.endRound();
                // nobody's turn until the next deal (a text, 47, made the local player active)
                screen.activeId = -1;
                break;
            }
            case TEXT:
                screen.showMessage(pkt.stream.readUTF());
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
