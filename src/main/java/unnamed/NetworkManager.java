package unnamed;

public class NetworkManager extends MessageChannel {
    private static NetworkManager instance;

    public static NetworkManager get() {
        if (instance == null) {
            instance = new NetworkManager();
        }
        return instance;
    }

    public void beginPacket(byte a0) {
    }

    public static NetworkManager getInstance() {
        return get();
    }

    public void beginMessage(byte a0) {
    }

    public void sendDiscard(int a0) {
    }

    public void sendMeld(int[] a0, int a1) {
    }

    public void sendEnd() {
    }

    public void disconnect() {
    }
}
