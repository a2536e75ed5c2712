package unnamed;

/**
 * Accepts another player's invitation: sends the inviting actor's id.
 */
public class ConfirmHandler implements Drawer {
    /** The outgoing packet type of the acceptance: i actorId. */
    public static final byte ANSWER = 104;

    public int actorId;

    public void perform() {
        Engine.hideDialog();
        DataWriter w = new DataWriter();
        w.open(ANSWER);
        w.writeInt(actorId);
        w.close();
    }

    public ConfirmHandler(int inviterId) {
        actorId = inviterId;
    }
}
