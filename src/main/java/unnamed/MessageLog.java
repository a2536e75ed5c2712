package unnamed;

public class MessageLog {
    public static void record(String a0) {
    }
}
