package unnamed;

public class LevelData {
    public static int currentLevel;
}
