package unnamed;

/**
 * The card tables' packet writer (one instance, reached as get() and getInstance()), with the
 * senders of the table games' requests.
 */
public class NetworkManager extends MessageChannel {
    /** Discard a tile: b tile. The table answers with 21. */
    public static final byte DISCARD = 22;

    /** Add a tile to a group holding a taken tile: 5 x b group tiles (-1 padded), b tile. Answer 68. */
    public static final byte MELD = 23;

    /** Draw a tile instead of taking the discard; no fields. Answer 63. */
    public static final byte DRAW = 24;

    /** Pass my turn in the shedding game; no fields. */
    public static final byte PASS = 25;

    private static NetworkManager instance;

    public static NetworkManager get() {
        if (instance == null) {
            instance = new NetworkManager();
        }
        return instance;
    }

    /**
     * Every sender starts here, writes its fields, then calls send().
     */
    public void beginPacket(byte type) {
        open(type);
        message = reader;
    }

    /**
     * The same single instance as get().
     */
    public static NetworkManager getInstance() {
        return get();
    }

    public void beginMessage(byte type) {
        beginPacket(type);
    }

    public void sendDiscard(int tile) {
        beginPacket(DISCARD);
        writeByte(tile);
        send();
    }

    /**
     * meld must already hold the five group tiles padded with -1; its length is written as is,
     * with no padding added.
     */
    public void sendMeld(int[] meld, int tile) {
        beginPacket(MELD);
        for (int i = 0; i < meld.length; i++) {
            writeByte(meld[i]);
        }
        writeByte(tile);
        send();
    }

    /**
     * Sends DRAW with no payload; the table answers with 63.
     */
    public void sendEnd() {
        beginPacket(DRAW);
        send();
    }

    /** Passes the local player's turn (the shedding game's pass and turn timeout). */
    public void disconnect() {
        beginPacket(PASS);
        send();
    }
}
