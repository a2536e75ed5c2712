package unnamed;

public class GameScreen extends CanvasScreen {
    public static int scale;

    public static int padding;

    public static int dirAction;

    public static int dirX;

    public static int labelGap;

    public static int dirKey;

    public static int dirY;
}
