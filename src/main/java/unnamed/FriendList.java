package unnamed;

import java.util.Vector;

public class FriendList extends GameScreen {
    private static FriendList instance;

    public static FriendList getInstance() {
        if (instance == null) {
            instance = new FriendList();
        }
        return instance;
    }

    public void setEntries(Vector a0) {
    }

    public void open(CanvasScreen a0) {
    }
}
