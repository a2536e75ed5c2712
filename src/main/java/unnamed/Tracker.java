package unnamed;

/**
 * Tracks how long a session has run: its start time.
 */
public class Tracker {
    public long startTime;

    public Tracker() {
        // Taken at construction, so a new Tracker starts the count again.
        startTime = Engine.nowMillis();
    }

    /** Milliseconds since the session started. */
    public long elapsed() {
        return Engine.nowMillis() - startTime;
    }
}
