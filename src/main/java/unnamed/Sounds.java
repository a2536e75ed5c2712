package unnamed;

import java.util.Hashtable;

public class Sounds {
    public static String currentName;

    public static Sounds getInstance() {
        return null;
    }

    public static Hashtable cache;

    public void store(byte[] a0, String a1) {
    }

    public void play(String a0) {
    }
}
