/*
 * Holds x, y and top integer coordinates and has no behavior.
 */
package unnamed;

public class SoftKey {
    public int x;

    public int y;

    public int top;
}
