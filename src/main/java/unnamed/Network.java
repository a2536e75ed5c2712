package unnamed;

public class Network {
    public static Network instance;

    public Handler listener;
}
