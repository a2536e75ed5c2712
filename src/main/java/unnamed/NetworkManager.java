package unnamed;

public class NetworkManager extends MessageChannel {
    public static NetworkManager get() {
        return null;
    }

    public void beginPacket(byte a0) {
    }

    public static NetworkManager getInstance() {
        return null;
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
