package unnamed;

public class Message implements Drawer {
    public void perform() {
    }

    public Message(String a0, String a1) {
    }
}
