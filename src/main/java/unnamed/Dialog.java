package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * A server dialog: a title, a text and images, shown in the message box.
 */
public class Dialog extends GameScreen {
    public static Dialog instance;

    public static Dialog getInstance() {
        if (instance == null) {
            instance = new Dialog();
        }
        return instance;
    }

    public Hashtable images;

    public String title;

    public String text;

    public byte style;

    public void setContent(Hashtable dialogImages, String dialogTitle, String dialogText, byte dialogStyle) {
        images = dialogImages;
        title = dialogTitle;
        text = dialogText;
        style = dialogStyle;
    }

    /** Shows the title and text in the message box, with the first image as its icon. */
    public void show() {
        MessageScreen ms = Engine.getMessageScreen();
        ms.showMessage(title.length() > 0 ? title + "\n" + text : text, 120, 2);
        Enumeration e = images.elements();
        if (e.hasMoreElements()) {
            ms.setIcon((Image) e.nextElement());
        }
    }

    /** Shows the dialog again at the page, scrolled by the offset, once the server has sent its content. */
    public void open(int pageIndex, int scrollOffset) {
        page = pageIndex;
        scroll = scrollOffset;
        if (text != null) {
            show();
        }
    }

    /** The page and scroll offset open() shows the dialog at. */
    public int page;

    public int scroll;
}
