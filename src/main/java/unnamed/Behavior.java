package unnamed;

import javax.microedition.lcdui.Graphics;

public class Behavior {
    public void update() {
    }

    public void paint(Graphics a0) {
    }
}
