package unnamed;

import javax.microedition.lcdui.Image;

public class Popup {
    public void show(String a0, Target a1, byte a2) {
    }

    public void setImage(Image a0) {
    }
}
