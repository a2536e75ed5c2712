package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameMidlet;

/**
 * The area screen: a pond (bounds, columns cells of 24 wide, two rows deep) with collectibles in
 * layers (0 on the ground, 1 in the pond), chased by schools of Movers and BubbleMovers.
 * The area is read from the current map's records (Map.waypoints, Reward kind/x/y/flag):
 * flag 0 or 1 is a collectible of that kind on that layer at x, y; flag 2 is the pond, at x, y,
 * kind columns wide; flag 3 is a school of kind Movers at x, y; flag 4 a school of kind
 * BubbleMovers in the pond.
 */
public class Area extends GameScreen {
    /** Outgoing packet type of a pickup: b kind, i id of the mover that collected it. */
    public static final byte COLLECT_PACKET = 44;

    public static Area getInstance() {
        if (instance == null) {
            instance = new Area();
        }
        return instance;
    }

    /** -105: the area entries (AreaItem) in a popup list; choosing one runs its AreaSelectCommand. */
    public static void setEntries(Vector entries) {
        PopupList.getInstance().showAt(entries, 0, 0);
    }

    public static Object current;

    /**
     * Reads the current map's records: the pond, the empty layers and the points the tutorial
     * points at (points in cells, startPoint the pond, endPoint the last record, the marker on
     * the first collectible). Also loads the follower's shadow images.
     */
    public static void load() {
        Area area = getInstance();
        // Every load starts afresh: new layers and minions, and no focus. A level without a pond
        // record keeps an empty bounds and 2 columns.
        layers = new Vector[] {new Vector(), new Vector()};
        Map.minions = new Vector();
        bounds = new Reward();
        columns = 2;
        focusEntity = null;
        boolean marked = false;
        // Null waypoints count as no records. Then points is empty, startPoint is the empty
        // bounds, and endPoint keeps whatever it held before.
        Vector records = Map.waypoints == null ? new Vector() : Map.waypoints;
        area.points = new Reward[records.size()];
        for (int i = 0; i < records.size(); i++) {
            Reward r = (Reward) records.elementAt(i);
            // Points are in cells, by integer division. For example, x 100 with tileSize 16 gives
            // cell 6.
            area.points[i] = new Reward(r.x / Map.tileSize, r.y / Map.tileSize);
            if (r.flag == 2) {
                bounds = new Reward(r.x, r.y);
                columns = r.kind;
            } else if (r.flag < 2 && !marked) {
                marked = true;
                markerX = r.x;
                markerY = r.y;
            }
            // endPoint ends as the last record, whatever its flag.
            endPoint = r;
        }
        startPoint = bounds;
        try {
            Hunter.images[0] = Image.createImage(Strings.getResourcePath() + "shadow0.png");
            Hunter.images[1] = Image.createImage(Strings.getResourcePath() + "shadow1.png");
        } catch (IOException e) {
            // The images ship with the game; nothing to fall back to.
        }
    }

    public static Vector[] layers;

    /**
     * After a pickup, or when the area mode resets: once no collectible is left in any layer (or
     * no area was loaded), the area is done and none is current.
     */
    public static void clear() {
        // Layers that are null (never loaded) count as empty, so current is cleared.
        for (int i = 0; layers != null && i < layers.length; i++) {
            if (layers[i].size() > 0) {
                return;
            }
        }
        current = null;
    }

    public static Reward bounds;

    public static int columns;

    public static int timerItemId;

    public static int remainingSeconds;

    public static int labelX;

    public static int labelY;

    public static Area instance;

    public static Reward startPoint;

    public static int markerX;

    public static Entity focusEntity;

    public static Reward endPoint;

    public static int markerY;

    /** Reports a pickup to the server: the collectible's kind and the id of the collector. */
    public static void collect(int kind, int id) {
        DataWriter writer = new DataWriter();
        writer.open(COLLECT_PACKET);
        writer.writeByte(kind);
        writer.writeInt(id);
        writer.close();
    }

    public Reward[] points;

    /**
     * Puts the player with the given id into the loaded area (shown by state 25): places the
     * collectibles, spawns the schools (bubble movers first, so their leader has id 0, the id
     * BubbleMover follows) and gives the player its follower. A fresh entry (AreaManager.start,
     * not a return to the current area) also starts the area's tutorial step, in tutorial mode.
     */
    public void enter(int id, boolean fresh) {
        Vector records = Map.waypoints == null ? new Vector() : Map.waypoints;
        int nextId = 0;
        // Ids run on from 0 across all schools, in record order within each pass. Pass 4 runs
        // first, so bubble schools take the lowest ids.
        for (int pass = 4; pass >= 3; pass--) {
            for (int i = 0; i < records.size(); i++) {
                Reward r = (Reward) records.elementAt(i);
                if (r.flag == pass) {
                    // The first mover of a school is its leader. Movers of pass 3 all target it,
                    // and the leader targets its own id.
                    int leaderId = nextId;
                    for (int n = 0; n < r.kind; n++) {
                        // Positions become cells. The y cell is cast to a byte, so it must stay
                        // below 128 or it wraps.
                        Mover m = pass == 4 ? new BubbleMover(r.x / Map.tileSize, (byte) (r.y / Map.tileSize)) : new Mover(r.x / Map.tileSize, (byte) (r.y / Map.tileSize));
                        m.id = nextId++;
                        if (pass == 3) {
                            m.targetId = leaderId;
                        }
                        m.onSpawn();
                        Map.entities.addElement(m);
                        // focusEntity is cleared by load, so the first mover spawned since the
                        // last load takes it.
                        if (focusEntity == null) {
                            focusEntity = m;
                        }
                    }
                }
            }
        }
        for (int i = 0; i < records.size(); i++) {
            Reward r = (Reward) records.elementAt(i);
            // The flag is the layer index, so layers must have been made by load before enter.
            if (r.flag < 2) {
                Collectible c = new Collectible();
                c.kind = (byte) r.kind;
                // Collectibles keep the record's pixel position, not cells; x and posX start
                // equal, as do y and posY.
                c.x = c.posX = r.x;
                c.y = c.posY = r.y;
                layers[r.flag].addElement(c);
                Map.minions.addElement(c);
            }
        }
        // The local player is matched directly. Others are looked up, and an id that is found
        // nowhere gets no follower.
        PlayerCharacter player = GameMidlet.player.id == id ? GameMidlet.player : Map.findPlayer(id);
        if (player != null) {
            Map.entities.addElement(new Hunter(player));
        }
        if (fresh) {
            Tutorial.getInstance().showStep(0);
        }
    }

    /** The area runs on the world's map, with its collectibles drawn over it. */
    public void update() {
        WorldState.getInstance().update();
    }

    public void render(Graphics g) {
        WorldState.getInstance().render(g);
        // Collectibles are drawn in map coordinates; the translation is undone afterwards, so
        // later painting stays screen-relative.
        g.translate(-Camera.getInstance().x, -Camera.getInstance().y);
        // Layer 0 (ground) is drawn before layer 1 (pond), so pond items show on top.
        for (int i = 0; i < layers.length; i++) {
            for (int j = 0; j < layers[i].size(); j++) {
                ((Collectible) layers[i].elementAt(j)).paint(g);
            }
        }
        g.translate(Camera.getInstance().x, Camera.getInstance().y);
    }

    /** The icon drawer for an item icon. */
    public static Drawable getDrawable(short iconId) {
        // The icon id serves as both the drawer's id and its image id.
        Drawable drawable = new Drawable();
        drawable.id = iconId;
        drawable.imageId = iconId;
        return drawable;
    }
}
