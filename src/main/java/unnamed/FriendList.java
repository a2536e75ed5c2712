package unnamed;

import java.util.Vector;

public class FriendList extends GameScreen {
    public static FriendList getInstance() {
        return null;
    }

    public void setEntries(Vector a0) {
    }

    public void open(CanvasScreen a0) {
    }
}
