package unnamed;

public class AccountRequests {
    public static DataWriter createWriter() {
        return null;
    }
}
