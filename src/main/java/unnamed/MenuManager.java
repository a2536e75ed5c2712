package unnamed;

public class MenuManager extends GameScreen {
    public static MenuManager instance;

    public static MenuManager getInstance() {
        if (instance == null) {
            instance = new MenuManager();
        }
        return instance;
    }

    public void addEntry(int a0, String a1, String a2) {
    }
}
