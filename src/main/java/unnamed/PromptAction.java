package unnamed;

/**
 * The OK of a server prompt: sends the prompt's id back as the answer.
 */
public class PromptAction implements Drawer {
    /** The outgoing packet type of the answer: b id. */
    public static final byte ANSWER = 101;

    public byte id;

    public void perform() {
        // The dialog is hidden before the answer goes out.
        Engine.hideDialog();
        DataWriter w = new DataWriter();
        w.open(ANSWER);
        // The answer carries only the prompt id.
        w.writeByte(id);
        w.close();
    }

    public PromptAction(byte promptId) {
        id = promptId;
    }
}
