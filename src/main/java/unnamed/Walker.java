package unnamed;

public class Walker extends Actor2 {
    public Reward targetPoint;

    public int idleTimer;

    public int stepSize;

    public int step;

    public int angle;

    public int range;

    public boolean hasTarget;

    public int energy;

    public Reward target;

    public int delay;

    public boolean carrying;

    public int speed;

    public int level;

    public int dx;

    public int dy;

    public byte animFrame;

    public int animSet;

    public int column;

    public byte bobOffset;

    public Walker() {
    }

    public Walker(int col, byte row) {
    }

    public void faceTarget() {
    }

    public void resetMove() {
    }

    public void pickTarget() {
    }

    public void respawn() {
    }

    public void clampEnergy() {
    }

    public void collectNearby() {
    }

    public boolean tryStep(int x, int y) {
        return false;
    }
}
