package unnamed;

import java.util.Vector;

/**
 * The lobby's slot list (game state 12): the card tables the server offers. Choosing one asks
 * the server for a seat; its answer (Offline, packet 31) seats the local player and shows the
 * table screen. Leaving a table comes back here.
 */
public class SlotManager implements Drawer {
    /** Outgoing: ask for the lobby's tables; no fields. The answer is 30. */
    public static final byte LIST = 28;

    /** Outgoing: take a seat at a table: b game kind (0 tile game, 1 shedding game), b table. */
    public static final byte JOIN = 29;

    private static SlotManager instance;

    /** The tables' names, as the server's list gave them. */
    public String[] names = new String[0];

    /** The game kind of the list shown. */
    private byte kind;

    /** The lobby's screen, to come back to from a table. */
    private CanvasScreen screen;

    public static SlotManager getInstance() {
        if (instance == null) {
            instance = new SlotManager();
        }
        return instance;
    }

    /** Takes a seat at table slot again (of the game kind of the list shown last). */
    public void restore(int slot) {
        // The kind is the one from the last show, or 0 before any show.
        DataWriter writer = NetworkManager.get();
        writer.open(JOIN);
        writer.writeByte(kind);
        // The table is sent as one byte.
        writer.writeByte(slot);
        writer.close();
    }

    /**
     * Asks the server for the lobby's tables. Called from the lobby it remembers the lobby's
     * screen; called on leaving a table it brings that screen back.
     */
    public void refresh() {
        // Called from the lobby, it remembers that screen. Called from a Cache screen, it goes
        // back to the remembered screen, if any.
        if (!(Engine.currentScreen instanceof Cache)) {
            screen = Engine.currentScreen;
        } else if (screen != null) {
            Engine.enterScreen(null, screen);
        }
        DataWriter writer = NetworkManager.get();
        writer.open(LIST);
        writer.close();
    }

    /** Shows the list of count tables of game kind kind, entry selected chosen. */
    public void show(int count, byte kind, int selected) {
        this.kind = kind;
        Vector items = new Vector();
        for (int i = 0; i < count; i++) {
            // Tables without a name are numbered from 1: the third table, with two names given,
            // shows "3".
            items.addElement(new MenuItem(i < names.length ? names[i] : String.valueOf(i + 1), this));
        }
        // This manager is every entry's action, so perform reads the list's selection.
        PopupList.getInstance().showAt(items, 2, selected);
    }

    /** The list's entry is chosen: ask for a seat at that table. */
    public void perform() {
        restore(PopupList.getInstance().selected);
    }
}
