package unnamed;

import java.util.Vector;

public class Inventory extends GameScreen {
    public static Inventory getInstance() {
        return null;
    }

    public void showItemInfo(int a0, short a1, Vector a2) {
    }

    public void open(CanvasScreen a0, short a1) {
    }
}
