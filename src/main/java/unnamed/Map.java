package unnamed;

import java.util.Vector;

public class Map {
    public static Entity findById(int a0) {
        return null;
    }

    public static Vector entities;

    public static Vector sprites;

    public static Vector rewards;

    public static Vector effects;

    public static int width;

    public static int height;

    public static ObjectTemplate getTemplate(short a0) {
        return null;
    }

    public static int id;

    public static PlayerCharacter getEntity(int a0) {
        return null;
    }

    public static PlayerCharacter findPlayer(int a0) {
        return null;
    }

    public static Object overlay;

    public static void loadMapData(byte a0, byte[] a1) {
    }

    public static int mapId;

    public static int nextMapId;

    public static int nextZoneId;

    public static Vector waypoints;

    public static Vector minions;

    public static int colorIndex;

    public static int tileSize;

    public static PlayerCharacter findActor(int a0) {
        return null;
    }

    public static int getTileType(int a0, int a1) {
        return 0;
    }

    public static void updateEntities(Vector a0) {
    }

    public static boolean isClear(int a0, int a1) {
        return false;
    }

    public static void setMode(byte a0) {
    }

    public static void moveObject(byte a0, byte a1, short a2, short a3) {
    }
}
