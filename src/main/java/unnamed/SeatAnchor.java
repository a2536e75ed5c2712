/*
 * A plain holder of an x, y position and a color value.
 */
package unnamed;

public class SeatAnchor {
    public int x;

    public int y;

    public int color;
}
