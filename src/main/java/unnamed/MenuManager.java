package unnamed;

public class MenuManager extends GameScreen {
    public static MenuManager instance;

    public static MenuManager getInstance() {
        return null;
    }

    public void addEntry(int a0, String a1, String a2) {
    }
}
