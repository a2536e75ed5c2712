package unnamed;

import javax.microedition.lcdui.Graphics;

public class UiSkin {
    public void drawDialog(Graphics a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, int a9, int a10, int a11, int a12, int a13, String a14) {
    }

    public void drawPanel(Graphics a0, int a1, int a2, int a3, int a4, int a5) {
    }

    public void setEnabled(boolean a0) {
    }

    public void reset() {
    }

    public void beginFrame(Graphics a0) {
    }

    public void drawItem(Graphics a0, MenuItem a1, MenuItem a2, MenuItem a3) {
    }

    public void setItems(MenuItem a0, MenuItem a1, MenuItem a2) {
    }

    public void drawPanel(Graphics a0, int a1, int a2, int a3, int a4) {
    }

    public void drawFlatPanel(Graphics a0, int a1, int a2, int a3, int a4) {
    }

    public void drawHighlight(Graphics a0, int a1, int a2, int a3) {
    }

    public void drawText(Graphics a0, String a1, int a2, int a3, int a4) {
    }

    public void drawBox(Graphics a0, int a1, int a2, int a3, int a4, int a5) {
    }

    public void drawTiles(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8) {
    }
}
