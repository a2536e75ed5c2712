package unnamed;

/**
 * The OK of a server dialog with two texts: sends both back as the answer.
 */
public class Message implements Drawer {
    /** The outgoing packet type of the answer: utf first, utf second. */
    public static final byte ANSWER = 105;

    public String first;

    public String second;

    public void perform() {
        // The dialog is hidden before the answer is sent.
        Engine.hideDialog();
        DataWriter w = new DataWriter();
        w.open(ANSWER);
        w.writeUTF(first);
        w.writeUTF(second);
        w.close();
    }

    public Message(String firstText, String secondText) {
        first = firstText;
        second = secondText;
    }
}
