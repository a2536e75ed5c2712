package unnamed;

public class Collectible extends Actor2 {
    public byte kind;
}
