/*
 * A mutable record of ten public int fields with no methods; other code fills and reads them
 * directly.
 */
package unnamed;

public class Frame {
    public int height;

    public int srcX;

    public int srcY;

    public int width;

    public int sheetId;

    public int anchorX;

    public int imageIndex;

    public int x;

    public int y;

    public int index;
}
