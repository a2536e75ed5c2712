/*
 * A CanvasScreen with static layout sizes shared by all screens; GridMenu multiplies its cell side
 * by scale and pads its panel with padding.
 */
package unnamed;

public class GameScreen extends CanvasScreen {
    public static int scale;

    public static int padding;

    public static int fontHeight;

    public static int smallFontHeight;

    public static int labelGap;

    public static int timerFontHeight;

    public static int softKeyHeight;
}
