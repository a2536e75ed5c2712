package unnamed;

public class AreaManager {
    public static AreaManager getInstance() {
        return null;
    }

    public void reset() {
    }

    public void start() {
    }
}
