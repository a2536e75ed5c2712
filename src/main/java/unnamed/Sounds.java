package unnamed;

import java.util.Hashtable;

public class Sounds {
    private static Sounds instance;

    public static String currentName;

    public static Sounds getInstance() {
        if (instance == null) {
            instance = new Sounds();
        }
        return instance;
    }

    public static Hashtable cache;

    public void store(byte[] a0, String a1) {
    }

    public void play(String a0) {
    }
}
