package unnamed;

import java.util.Vector;

public class Trader {
    public int id;

    public int iconId;

    public int type;

    public int x;

    public int y;

    public Vector goods;
}
