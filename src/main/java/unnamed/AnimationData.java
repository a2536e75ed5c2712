/*
 * A Card holding an animation's speed, sprite id, per-frame and per-part arrays, and frame table.
 */
package unnamed;

public class AnimationData extends Card {
    public int speed;

    public int spriteId;

    public int[] frameIds;

    public int[] offsetY;

    public int[] offsetX;

    public int[] partIds;

    public int[] partX;

    public int[] partY;

    public byte[][] frameTable;
}
