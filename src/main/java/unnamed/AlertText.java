package unnamed;

/**
 * The OK of a server alert: closes it, lets popups show again and sends the alert's answer text.
 */
public class AlertText implements Drawer {
    /** The outgoing packet type of the answer: utf text. */
    public static final byte ANSWER = 102;

    public String text;

    public void perform() {
        Engine.hideDialog();
        // Popups are enabled and the router released before the answer goes out.
        Engine.popupHost.setEnabled(true);
        SceneRouter.active = false;
        DataWriter w = new DataWriter();
        // The answer is one packet: the ANSWER type, then the text as UTF.
        w.open(ANSWER);
        w.writeUTF(text);
        w.close();
    }

    public AlertText(String answerText) {
        text = answerText;
    }
}
