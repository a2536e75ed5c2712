package unnamed;

/**
 * A card that is a single icon: the index of its frame in Icons.frames.
 */
public class CardIcon extends Card {
    public int frameIndex;
}
