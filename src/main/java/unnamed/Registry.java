package unnamed;

/**
 * Holds the queue of finished outgoing packets, which the network sender drains.
 */
public final class Registry {
    private static Registry instance;

    public ObjectPool readerPool = new ObjectPool();

    /**
     * Made on the first call and kept for the whole run.
     */
    public static Registry getInstance() {
        if (instance == null) {
            instance = new Registry();
        }
        return instance;
    }
}
