package unnamed;

import java.util.Vector;

public class Inventory extends GameScreen {
    private static Inventory instance;

    public static Inventory getInstance() {
        if (instance == null) {
            instance = new Inventory();
        }
        return instance;
    }

    public void showItemInfo(int a0, short a1, Vector a2) {
    }

    public void open(CanvasScreen a0, short a1) {
    }
}
