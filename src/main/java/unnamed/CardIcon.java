package unnamed;

/**
 * An icon drawn from a sheet: the index of its frame in Icons.frames.
 */
public class CardIcon {
    public int frameIndex;
}
