package unnamed;

import java.util.Hashtable;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The state of the saved game on this phone and the caches of what was loaded.
 */
public class ResourceLoader {
    /** -1 when this phone has no saved game yet (a first start: the tutorial runs), else 0. */
    public static int loadState;

    public static Hashtable imageCache;

    public static Hashtable dataCache;

    /**
     * Answers -1 on the first start on this phone, 0 once a game has been played here; the store
     * that marks it is made on the first start.
     */
    public static int findSavedGame() {
        // The list can be null when this MIDlet has no stores, which the loop allows.
        String[] stores = RecordStore.listRecordStores();
        for (int i = 0; stores != null && i < stores.length; i++) {
            if (stores[i].equals("game")) {
                return 0;
            }
        }
        try {
            // Making the store marks the phone, so the next start answers 0.
            RecordStore.openRecordStore("game", true).closeRecordStore();
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
        // Also -1 when the store could not be made, so the next start counts as a first start
        // again.
        return -1;
    }
}
