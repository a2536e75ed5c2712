/*
 * Holds arrays of short x and y offsets and a byte array of frame ids.
 */
package unnamed;

public class Sequence {
    public short[] offsetsX;

    public short[] offsetsY;

    public byte[] frameIds;
}
