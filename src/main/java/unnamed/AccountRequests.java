package unnamed;

/**
 * Builds the account packets (name entry) sent to the server.
 */
public class AccountRequests {
    /**
     * Each call answers a new writer, so packets never share one.
     */
    public static DataWriter createWriter() {
        return new DataWriter();
    }
}
