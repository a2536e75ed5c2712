package unnamed;

public class LevelData {
    /** The level of the area the player plays, -1 when none is chosen. */
    public static int currentLevel = -1;
}
