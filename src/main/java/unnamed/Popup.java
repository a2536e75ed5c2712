package unnamed;

import javax.microedition.lcdui.Image;

/**
 * A server popup about a target: its text in the message box, whose OK answers for the target.
 */
public class Popup {
    /** The style the server asked for. */
    public byte style;

    public void show(String a0, Target a1, byte a2) {
        style = a2;
        if (!Engine.popupHost.enabled) {
            return;
        }
        Engine.getMessageScreen().showWithCallback(a0, a1, 2);
    }

    public void setImage(Image a0) {
        if (!Engine.popupHost.enabled) {
            return;
        }
        Engine.getMessageScreen().setIcon(a0);
    }
}
