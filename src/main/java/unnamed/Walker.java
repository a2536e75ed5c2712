package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Base of the area creatures (Mover, BubbleMover) and of the follower (Hunter). Each tick it
 * rests for delay ticks, then thinks of a target, steps toward it and, once there, collects what
 * lies nearby; energy grows every tick and, at HUNGER, sends the walker after a collectible
 * again (carrying).
 */
public class Walker extends Actor2 {
    /** Energy at which a walker that collected goes after a collectible again. */
    public static final int HUNGER = 100;

    /** Most energy a walker stores. */
    public static final int MAX_ENERGY = 300;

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

    /** Type 5: never taken for a character (type 0). */
    public Walker() {
        type = 5;
    }

    /**
     * Places the walker in the middle of map tile (col, row), which is also its home and its spawn
     * point.
     */
    public Walker(int col, byte row) {
        this();
        // The +12 centres the walker only when Map.tileSize is 24; col 3 then gives x 84. Spawn,
        // home and position start equal.
        startX = homeX = x = col * Map.tileSize + 12;
        startY = homeY = y = row * Map.tileSize + 12;
        target = new Reward(x, y);
        speed = 1;
    }

    public void update() {
        updateLogic();
    }

    public void paint(Graphics g) {
        render(g);
    }

    /** One tick: energy, availability, the rest delay, then a think and a step toward target. */
    public void updateLogic() {
        // Energy rises one a tick and is capped at 300. Reaching 100 while not carrying spends 100
        // and sets carrying, so 100 leaves 0.
        energy++;
        clampEnergy();
        if (!carrying && energy >= HUNGER) {
            carrying = true;
            energy -= HUNGER;
        }
        // Runs even while the walker rests.
        refreshAvailability();
        if (delay > 0) {
            delay--;
        } else {
            // Only an idle walker (pose 0) thinks of a new target.
            if (pose == 0) {
                think();
            }
            dx = 0;
            dy = 0;
            // The walk stops with no target, within speed of it on both axes, or when tryStep
            // refuses. tryStep runs only when the first two tests fail, so dx and dy are set only
            // for a real step.
            if (target == null || FixedTrig.abs(target.x - x) <= speed && FixedTrig.abs(target.y - y) <= speed
                    || tryStep(target.x - homeX, target.y - homeY)) {
                pose = 0;
                collectNearby();
            } else {
                x += dx;
                y += dy;
                // Home follows the walker, so the next tick's offsets are measured from the
                // current spot.
                homeX = x;
                homeY = y;
                // A purely vertical move keeps the old facing.
                if (dx != 0) {
                    facing = (byte) (dx < 0 ? 1 : 0);
                }
            }
        }
        // The column advances every third tick and wraps at the length of the current pose's row.
        byte[][] table = Refresher.findAnim(animSet).frameTable;
        if (Engine.tick % 3 == 0) {
            column = (column + 1) % table[pose].length;
        }
        posX = x;
        posY = y;
    }

    /** Draws the current frame of the walker's animation, mirrored (transform 2) when it faces left. */
    public void render(Graphics g) {
        AnimationData d = Refresher.findAnim(animSet);
        // An animation with spriteId -1 draws nothing.
        if (d.spriteId == -1) {
            return;
        }
        ImageHolder img = Icons.getFrameImage(d.frameIds[animFrame]);
        if (img.imageIndex != -1) {
            g.drawRegion(img.image, 0, 0, img.width, img.height, facing == 1 ? 2 : 0,
                    x * Entity.pixelScale, (y + bobOffset) * Entity.pixelScale, Graphics.BOTTOM | Graphics.HCENTER);
        }
    }

    /** Decides the next target; by default it picks one. */
    public void think() {
        pickTarget();
    }

    /** Called once when the walker is placed in an area: it rests a little before it starts. */
    public void onSpawn() {
        // A random rest from RandomUtil.nextInt(50) before the first move.
        delay = RandomUtil.nextInt(50);
    }

    /** Points the straight move of Hunter.chase from the current spot at targetPoint. */
    public void faceTarget() {
        startX = posX;
        startY = posY;
        step = 0;
        // atan2 takes dx, then the upward dy, since screen y grows downward.
        angle = FixedTrig.atan2(targetPoint.x - posX, posY - targetPoint.y);
        range = FixedTrig.distance(posX, posY, targetPoint.x, targetPoint.y);
    }

    /** Ends the current move: the walker stands idle where it is. */
    public void resetMove() {
        state = 0;
        step = 0;
        startX = posX;
        startY = posY;
    }

    /** By default the next target is the way back to the spawn point. */
    public void pickTarget() {
        respawn();
    }

    /** Sends the walker back to where it spawned. */
    public void respawn() {
        target = new Reward(startX, startY);
    }

    /** Keeps energy within MAX_ENERGY. */
    public void clampEnergy() {
        if (energy > MAX_ENERGY) {
            energy = MAX_ENERGY;
        }
    }

    /** The walk ends at the spot reached. */
    public void collectNearby() {
        dx = 0;
        dy = 0;
    }

    /** A walker with nothing to carry has no target to chase. */
    public void refreshAvailability() {
        if (!carrying) {
            // Cleared on every tick while not carrying, even if set elsewhere meanwhile.
            hasTarget = false;
        }
    }

    /**
     * Steps toward the point (x, y) from home: answers true, standing still, when that point is
     * not clear ground; otherwise sets dx/dy to speed toward it and answers false.
     */
    public boolean tryStep(int x, int y) {
        // With updateLogic's offsets, homeX + x is the target point itself, not the next pixel.
        if (!Map.isClear(homeX + x, homeY + y)) {
            return true;
        }
        pose = 1;
        // Each axis moves by speed toward the point; an axis already level does not move.
        dx = x == 0 ? 0 : x > 0 ? speed : -speed;
        dy = y == 0 ? 0 : y > 0 ? speed : -speed;
        return false;
    }
}
