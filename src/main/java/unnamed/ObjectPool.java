package unnamed;

import java.util.Vector;

/**
 * The outgoing queue: DataWriter.close() adds each finished packet to items.
 */
public final class ObjectPool {
    /**
     * Appended by DataWriter.close() and drained from the front by Network's sender thread; each
     * Vector call is synchronized.
     */
    public Vector items = new Vector();
}
