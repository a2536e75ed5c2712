package unnamed;

import javax.microedition.lcdui.Graphics;

public class Panel {
    public int height;

    public int width;

    public int left;

    public int top;

    public void tick() {
    }

    public void setVisible(boolean a0) {
    }

    public MenuItem getValue() {
        return null;
    }

    public boolean hasSelection;

    public void onKeyPressed(int a0) {
    }

    public void render(Graphics a0) {
    }

    public String text;

    public boolean autoSize;

    public void setText(String a0) {
    }

    public int align;
}
