package unnamed;

public class AreaManager {
    private static AreaManager instance;

    public static AreaManager getInstance() {
        if (instance == null) {
            instance = new AreaManager();
        }
        return instance;
    }

    public void reset() {
    }

    public void start() {
    }
}
