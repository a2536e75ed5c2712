package unnamed;

import java.util.Hashtable;

public class Dialog extends GameScreen {
    public static Dialog instance;

    public static Dialog getInstance() {
        if (instance == null) {
            instance = new Dialog();
        }
        return instance;
    }

    public void setContent(Hashtable a0, String a1, String a2, byte a3) {
    }

    public void show() {
    }

    public void open(int a0, int a1) {
    }
}
