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
    public static Entity findById(int a0) {
        return findPlayer(a0);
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
    public static ObjectTemplate getTemplate(short a0) {
        return (ObjectTemplate) templates.get(String.valueOf(a0));
    }

    public static Hashtable templates = new Hashtable();

    /** The current map id (the same value as mapId). */
    public static int id;

    /** The character whose uniqueId is given, or null. */
    public static PlayerCharacter getEntity(int a0) {
        return findPlayer(a0);
    }

    /** The character whose uniqueId is given, or null. */
    public static PlayerCharacter findPlayer(int a0) {
        for (int i = 0; i < entities.size(); i++) {
            Object entity = entities.elementAt(i);
            if (entity instanceof PlayerCharacter && ((Creature) entity).uniqueId == a0) {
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
    public static void loadMapData(byte a0, byte[] a1) {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(a1));
        try {
            if (a0 == 0) {
                width = columns = in.readShort();
                height = rows = in.readShort();
                tiles = new byte[columns * rows];
                in.readFully(tiles);
            } else if (a0 == 1) {
                int count = in.readByte();
                for (int i = 0; i < count; i++) {
                    MapObject object = new MapObject(in.readByte(), in.readShort(), in.readShort(), 0, in.readShort());
                    object.transform = in.readByte();
                    object.fromMap = in.readBoolean();
                    entities.addElement(object);
                }
            } else if (a0 == 2) {
                int count = in.readByte();
                for (int i = 0; i < count; i++) {
                    ObjectTemplate template = new ObjectTemplate();
                    template.id = in.readShort();
                    template.frame = in.readShort();
                    template.offsetX = in.readShort();
                    template.offsetY = in.readShort();
                    templates.put(String.valueOf(template.id), template);
                }
            }
        } catch (IOException e) {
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
    public static PlayerCharacter findActor(int a0) {
        for (int i = 0; i < entities.size(); i++) {
            Object entity = entities.elementAt(i);
            if (entity instanceof PlayerCharacter && ((Actor) entity).id == a0) {
                return (PlayerCharacter) entity;
            }
        }
        return null;
    }

    /** The type of the tile under the map pixel x, y: -1 outside the map, 0 while no tiles are loaded. */
    public static int getTileType(int a0, int a1) {
        if (tiles == null) {
            return 0;
        }
        int column = a0 / tileSize;
        int row = a1 / tileSize;
        if (a0 < 0 || a1 < 0 || column >= columns || row >= rows) {
            return -1;
        }
        return tiles[row * columns + column];
    }

    /** Runs one frame of every entity in the list (from the end, as an entity may remove itself). */
    public static void updateEntities(Vector a0) {
        for (int i = a0.size() - 1; i >= 0; i--) {
            ((Entity) a0.elementAt(i)).update();
        }
    }

    /** Whether the map pixel x, y is on a free tile (type 0). */
    public static boolean isClear(int a0, int a1) {
        return getTileType(a0, a1) == 0;
    }

    public static void setMode(byte a0) {
        colorIndex = a0;
    }

    /**
     * Packet 122: the map object with the given id takes the transform and the position x, y; the
     * server's answer takes down the Waiting box of the editor's -66.
     */
    public static void moveObject(byte a0, byte a1, short a2, short a3) {
        for (int i = 0; i < entities.size(); i++) {
            Object entity = entities.elementAt(i);
            if (entity instanceof MapObject && ((MapObject) entity).iconId == a0) {
                ((MapObject) entity).transform = a1;
                ((MapObject) entity).posX = a2;
                ((MapObject) entity).posY = a3;
            }
        }
        Engine.refresh();
    }
}
