package unnamed;

public class Tutorial {
    private static Tutorial instance;

    public static DataWriter createWriter() {
        return null;
    }

    public static Tutorial getInstance() {
        if (instance == null) {
            instance = new Tutorial();
        }
        return instance;
    }

    public void requestEffect(short a0) {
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
