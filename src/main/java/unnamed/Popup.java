package unnamed;

import javax.microedition.lcdui.Image;

/**
 * A server popup about a target: its text in the message box, whose OK answers for the target.
 * The game loop keeps Engine.popup set only while it shows (and while packets are handled).
 */
public class Popup {
    /** The style the server asked for. */
    public byte style;

    /** What the popup shown is about. */
    public Target target;

    /** True while the message box shows this popup. */
    public boolean isShowing() {
        MessageScreen ms = Engine.messageScreen;
        // Only a message box whose OK item acts on this target counts, so another text shown on
        // the same screen does not.
        return target != null && Engine.activeScreen == ms && ms.okItem != null && ms.okItem.action == target;
    }

    public void show(String text, Target popupTarget, byte popupStyle) {
        // The style is kept even while the host is off; target is set only when the box really
        // shows.
        style = popupStyle;
        if (!Engine.popupHost.enabled) {
            return;
        }
        target = popupTarget;
        Engine.getMessageScreen().showWithCallback(text, popupTarget, 2);
    }

    public void setImage(Image image) {
        if (!Engine.popupHost.enabled) {
            return;
        }
        Engine.getMessageScreen().setIcon(image);
    }
}
