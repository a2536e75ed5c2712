package unnamed;

import javax.microedition.lcdui.Graphics;

public class Sprite {
    public Frame[] frames;

    public void draw(Graphics a0, int a1, int a2, byte a3) {
    }
}
