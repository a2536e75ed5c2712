package unnamed;

/**
 * Whether sounds play (-35); turning it off stops the one playing.
 */
public class Music {
    private static Music instance;

    public static boolean enabled = true;

    public static Music getInstance() {
        if (instance == null) {
            instance = new Music();
        }
        return instance;
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
        // Turning sound on starts nothing; only turning it off acts at once, stopping the sound
        // now playing.
        if (!enable) {
            Sounds.getInstance().stop();
        }
    }
}
