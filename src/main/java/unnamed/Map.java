package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The current map: its entities (painted and updated by the world screen), its tiles and object
 * templates (from -94) and the lookups the packets use. Map positions are pixels; a tile is
 * tileSize (24) pixels, width and height count tiles.
 */
public class Map {
    /** The character whose uniqueId is given, or null. */
    public static Entity findById(int uniqueId) {
        // Same lookup as findPlayer.
        return findPlayer(uniqueId);
    }

    public static Vector entities = new Vector();

    public static Vector sprites = new Vector();

    public static Vector rewards = new Vector();

    public static Vector effects = new Vector();

    /** The map's bounds in tiles (Mode2 93, or the tile grid's size). */
    public static int width;

    public static int height;

    /** The tile grid's own size (-94 part 0): its row length and row count. */
    public static int columns;

    public static int rows;

    /** An object template of the map's own (-94 part 2), or null. */
    public static ObjectTemplate getTemplate(short templateId) {
        return (ObjectTemplate) templates.get(String.valueOf(templateId));
    }

    public static Hashtable templates = new Hashtable();

    /** The current map id (the same value as mapId). */
    public static int id;

    /** The character whose uniqueId is given, or null. */
    public static PlayerCharacter getEntity(int uniqueId) {
        return findPlayer(uniqueId);
    }

    /** The character whose uniqueId is given, or null. */
    public static PlayerCharacter findPlayer(int uniqueId) {
        for (int i = 0; i < entities.size(); i++) {
            Object entity = entities.elementAt(i);
            // Only PlayerCharacter entries count; the first with a matching uniqueId wins.
            if (entity instanceof PlayerCharacter && ((Creature) entity).uniqueId == uniqueId) {
                return (PlayerCharacter) entity;
            }
        }
        return null;
    }

    public static Object overlay;

    /**
     * Map data of -94, in parts:
     * part 0, tiles: s width, s height (in tiles), then width*height bytes of tile types, row by row;
     * part 1, objects: b n, then n x (b id, s x, s y, s templateId, b transform, bool fromMap), each
     * added to the entities as a MapObject (fromMap: drawn from the map's own template);
     * part 2, templates: b n, then n x (s id, s frame, s offsetX, s offsetY).
     */
    public static void loadMapData(byte part, byte[] data) {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        try {
            if (part == 0) {
                // Width and height start as the grid's size; Mode2 93 may set them apart from
                // columns and rows.
                width = columns = in.readShort();
                height = rows = in.readShort();
                // One byte per tile, row by row; a 40 by 30 grid is 1200 bytes.
                tiles = new byte[columns * rows];
                in.readFully(tiles);
            } else if (part == 1) {
                // Read signed, so a count above 127 comes out negative and no object is read.
                int count = in.readByte();
                for (int i = 0; i < count; i++) {
                    // Java evaluates arguments left to right, so the reads match the wire order:
                    // id, x, y, then templateId as the fifth argument.
                    MapObject object = new MapObject(in.readByte(), in.readShort(), in.readShort(), 0, in.readShort());
                    object.transform = in.readByte();
                    object.fromMap = in.readBoolean();
                    // Objects are appended; earlier entities are not removed.
                    entities.addElement(object);
                }
            } else if (part == 2) {
                int count = in.readByte();
                for (int i = 0; i < count; i++) {
                    ObjectTemplate template = new ObjectTemplate();
                    template.id = in.readShort();
                    template.frame = in.readShort();
                    template.offsetX = in.readShort();
                    template.offsetY = in.readShort();
                    // A template with an id already stored replaces the earlier one.
                    templates.put(String.valueOf(template.id), template);
                }
            }
        } catch (IOException e) {
            // A part cut short keeps what was read: objects added so far stay, and a short tile
            // grid keeps zeros (free) for the rest.
            e.printStackTrace();
        }
    }

    /** Tile types, columns*rows, row by row; null until -94 part 0 arrives. */
    public static byte[] tiles;

    public static int mapId;

    public static int nextMapId;

    public static int nextZoneId;

    public static Vector waypoints;

    public static Vector minions = new Vector();

    /** The map's colour mode (-63): 0 day, 1 night; it picks RopeChain.COLORS and the tile colours. */
    public static int colorIndex;

    public static int tileSize = 24;

    /** The character whose (Mode2) id is given, or null. */
    public static PlayerCharacter findActor(int actorId) {
        for (int i = 0; i < entities.size(); i++) {
            Object entity = entities.elementAt(i);
            if (entity instanceof PlayerCharacter && ((Actor) entity).id == actorId) {
                return (PlayerCharacter) entity;
            }
        }
        return null;
    }

    /** The type of the tile under the map pixel x, y: -1 outside the map, 0 while no tiles are loaded. */
    public static int getTileType(int x, int y) {
        if (tiles == null) {
            return 0;
        }
        // Integer division: pixel 50 is column 2 with 24-pixel tiles.
        int column = x / tileSize;
        int row = y / tileSize;
        // Division truncates toward zero, so -5 would give column 0; the sign check keeps negative
        // pixels outside.
        if (x < 0 || y < 0 || column >= columns || row >= rows) {
            return -1;
        }
        // Row-major: the index is row * columns + column.
        return tiles[row * columns + column];
    }

    /** Runs one frame of every entity in the list (from the end, as an entity may remove itself). */
    public static void updateEntities(Vector list) {
        for (int i = list.size() - 1; i >= 0; i--) {
            ((Entity) list.elementAt(i)).update();
        }
    }

    /** Whether the map pixel x, y is on a free tile (type 0). */
    public static boolean isClear(int x, int y) {
        return getTileType(x, y) == 0;
    }

    public static void setMode(byte mode) {
        colorIndex = mode;
    }

    /**
     * Packet 122: the map object with the given id takes the transform and the position x, y; the
     * server's answer takes down the Waiting box of the editor's -66.
     */
    public static void moveObject(byte objectId, byte transform, short x, short y) {
        // Every object with this id moves, not just the first.
        for (int i = 0; i < entities.size(); i++) {
            Object entity = entities.elementAt(i);
            if (entity instanceof MapObject && ((MapObject) entity).iconId == objectId) {
                ((MapObject) entity).transform = transform;
                ((MapObject) entity).posX = x;
                ((MapObject) entity).posY = y;
            }
        }
        // Repaints so the moved objects show at once.
        Engine.refresh();
    }
}
