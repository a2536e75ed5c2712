package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameMidlet;

/**
 * A companion on the map (-84 kind 0) at x, y in map pixels, drawn with its icon and moved by its move type: 0 stays,
 * 1 follows the local player at its speed, 2 walks its path points in a loop. Kind 0 starts at
 * the player and leaves after its duration in seconds.
 */
public class Companion extends Entity {
    public int id;

    public int kind;

    public int level;

    public int baseLevel;

    public int iconId;

    public int moveType;

    public int speed;

    public short[] pathX;

    public short[] pathY;

    public int duration;

    /** When a kind 0 companion leaves (milliseconds), or 0. */
    public long endTime;

    private int pathIndex;

    /** Type 4: never taken for a character (type 0). */
    public Companion() {
        type = 4;
    }

    public void updateLogic() {
        if (endTime != 0 && System.currentTimeMillis() >= endTime) {
            Map.entities.removeElement(this);
            return;
        }
        if (moveType == 1) {
            step(GameMidlet.player.x, GameMidlet.player.y, speed, 24);
        } else if (moveType == 2 && pathX.length > 0) {
            if (step(pathX[pathIndex], pathY[pathIndex], 2, 0)) {
                pathIndex = (pathIndex + 1) % pathX.length;
            }
        }
        posX = x;
        posY = y;
    }

    /** Moves up to step pixels towards tx, ty; answers whether it is within near of it. */
    private boolean step(int tx, int ty, int step, int near) {
        int dx = tx - x;
        int dy = ty - y;
        if (Math.abs(dx) <= near && Math.abs(dy) <= near) {
            return true;
        }
        x += Math.max(-step, Math.min(step, dx));
        y += Math.max(-step, Math.min(step, dy));
        return false;
    }

    public void render(Graphics g) {
        Icons.drawIcon(g, iconId, x * Entity.zoom, y * Entity.zoom, Graphics.HCENTER | Graphics.BOTTOM);
    }
}
