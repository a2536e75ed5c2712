package unnamed;

public class Tutorial {
    private static Tutorial instance;

    /** A new writer for one outgoing packet. */
    public static DataWriter createWriter() {
        return new DataWriter();
    }

    public static Tutorial getInstance() {
        if (instance == null) {
            instance = new Tutorial();
        }
        return instance;
    }

    /** Asks the server for the template of an effect it has not sent yet (-41: b effectId). */
    public void requestEffect(short a0) {
        DataWriter writer = createWriter();
        writer.open((byte) -41);
        writer.writeByte(a0);
        writer.close();
    }

    public void setStep(int a0) {
    }

    public void reset() {
    }

    public void showStep(int a0) {
    }

    public void setActor(int id) {
    }
}
