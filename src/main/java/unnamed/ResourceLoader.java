package unnamed;

import java.util.Hashtable;

public class ResourceLoader {
    public static int loadState;

    public static Hashtable imageCache;

    public static Hashtable dataCache;
}
