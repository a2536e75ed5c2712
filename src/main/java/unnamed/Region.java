package unnamed;

/**
 * The object editor: while a placed (not fromMap) MapObject is being moved it is the dispatcher's
 * fallback handler, passing every packet on to the handler it replaced. The world screen's arrows
 * move the object a tile at a time; its OK item sends the position (-66).
 */
public class Region implements Handler {
    public Handler previous;

    public MapObject object;

    public void handlePacket(PacketReader msg) {
        // With no previous handler, packets are dropped.
        if (previous != null) {
            previous.handlePacket(msg);
        }
    }

    /** Starts moving the object. */
    public static void edit(MapObject object) {
        if (instance == null) {
            instance = new Region();
        }
        PacketDispatcher dispatcher = PacketDispatcher.getInstance();
        // The swap happens only once, so a second edit never makes this handler its own previous,
        // which would recurse without end.
        if (dispatcher.fallbackHandler != instance) {
            instance.previous = dispatcher.fallbackHandler;
            dispatcher.fallbackHandler = instance;
        }
        instance.object = object;
        // The OK item sends this object's position.
        WorldState.getInstance().okItem = new MenuItem(TextData.textOk, new SendObjectPositionAction(object));
    }

    /** Ends the editing (if any): the replaced handler is the fallback again. */
    public static void reset() {
        // Nothing happens when no object is being edited.
        if (instance == null || instance.object == null) {
            return;
        }
        PacketDispatcher dispatcher = PacketDispatcher.getInstance();
        // The previous handler is put back only if this one is still the fallback; a handler set
        // since then stays.
        if (dispatcher.fallbackHandler == instance) {
            dispatcher.fallbackHandler = instance.previous;
        }
        instance.object = null;
        WorldState.getInstance().okItem = null;
    }

    public static Region instance;
}
