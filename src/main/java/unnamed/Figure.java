package unnamed;

public class Figure extends Creature {
    public int cardId;

    public int yOffset;

    public int height;

    public int getKind() {
        return 0;
    }

    public void setAction(byte action) {
    }
}
