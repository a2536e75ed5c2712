package unnamed;

public class CardIcon {
    public int frameIndex;
}
