package unnamed;

import javax.microedition.lcdui.Graphics;

import javax.microedition.lcdui.Image;

public class RopeManager {
    private static RopeManager instance;

    public static RopeManager getInstance() {
        if (instance == null) {
            instance = new RopeManager();
        }
        return instance;
    }

    public RopeChain ownRope;

    public int state;

    public int idleState;

    public void resetRound() {
    }

    public static RopeChain findRope(int a0) {
        return null;
    }

    public int nextState;

    public int activeState;

    public int restState;

    public static void applyMove(int a0, byte a1, byte a2, int a3, short a4) {
    }

    public static void applyResult(int a0, byte a1) {
    }

    public long startTime;

    public int frameIndex;

    public int mode;

    public Image[] frames;

    public byte[] frameFlags;

    public int resultCode;

    public void finish(int a0) {
    }

    public void update() {
    }

    public void paint(Graphics g) {
    }
}
