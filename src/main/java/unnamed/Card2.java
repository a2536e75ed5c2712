package unnamed;

import javax.microedition.lcdui.Graphics;

public class Card2 {
    public Card2(byte a0) {
    }

    public byte value;

    public byte group;

    public Card2(byte a0, boolean a1) {
    }

    public byte tile;

    public int kind() {
        return 0;
    }

    public boolean settled;

    public int x2;

    public int y2;

    public int targetX;

    public int targetY;

    public void paintLarge(Graphics a0) {
    }

    public void paintSmall(Graphics a0, boolean a1) {
    }

    public void paintRaised(Graphics a0) {
    }

    public void paintSmall(Graphics a0) {
    }

    public boolean chosen;

    public int animState() {
        return 0;
    }

    public boolean faceUp;

    public int distance;

    public int curX;

    public int curY;

    public void paintCompact(Graphics a0, boolean a1) {
    }

    public void paintSelected(Graphics a0) {
    }

    public void paintFace(Graphics a0) {
    }

    public void paintMoving(Graphics a0) {
    }
}
