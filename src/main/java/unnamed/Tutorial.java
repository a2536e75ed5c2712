package unnamed;

public class Tutorial {
    public static DataWriter createWriter() {
        return null;
    }

    public static Tutorial getInstance() {
        return null;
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
