package unnamed;

import java.util.Vector;

/**
 * A trader on the map, drawn as its icon (Label). Packets fill x, y (map pixels), iconId, and this
 * class's own type field, the trader's kind (it hides Entity.type, which stays -1 as for every
 * label); goods holds the (x, y) byte pairs that follow it.
 */
public class Trader extends Label {
    public int id;

    /**
     * Hides Entity.type: code that reads through a Label or Entity reference sees the other field,
     * which stays -1.
     */
    public int type;

    public Vector goods;
}
