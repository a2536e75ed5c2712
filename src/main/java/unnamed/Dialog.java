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

    /** Shows the dialog again at page a0, scrolled by a1. */
    public void open(int a0, int a1) {
        page = a0;
        scroll = a1;
        show();
    }

    /** The page and scroll offset open() shows the dialog at. */
    public int page;

    public int scroll;
}
