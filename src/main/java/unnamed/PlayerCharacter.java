package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;

/**
 * A character on the map: the local player (GameMidlet.player), other players and, through Npc,
 * the NPCs. Its map position is posX/posY; packets fill x/y of a new character, the world screen
 * copies them into posX/posY when it places it, and updateLogic() copies posX/posY back into x/y
 * each frame, so readers of either pair (Hunter, RopeChain, EnterWorldAction...) see one position.
 */
public class PlayerCharacter extends Figure {
    public boolean busy;

    public int animationId;

    /** Pace in percent of the full walk (Hunter paces the follower by it); nothing here slows it. */
    public int speedPercent = 100;

    /** Map pixels walked per frame. */
    public int speed;

    /** stats[3] is the money. */
    public int[] stats = new int[4];

    public int hpPercent;

    public String[] parts;

    /** Takes the look card (following its redirect, as RopeChain does) as the animation id. */
    public void refreshLook() {
        // Only one redirect is followed; a missing card leaves animationId as it was.
        Card card = Icons.getCard(cardId);
        if (card != null && card.redirectId > 0) {
            card = Icons.getCard(card.redirectId);
        }
        if (card != null) {
            animationId = card.id;
        }
    }

    public int level;

    /** The experience value carries the level in its hundreds and the percent in the rest. */
    public void setExperience(int experience) {
        // For example, 1234 gives level 12 at 34 percent.
        level = experience / 100;
        levelPercent = experience % 100;
    }

    public int levelPercent;

    /** The name shown above the character, with its title when it has one. */
    public String label() {
        return title == null ? name : name + " " + title;
    }

    /** The title's name (WorldState.setTitle), or null. */
    public String title;

    public int rank;

    public int avatarId;

    /**
     * Draws the figure standing at x, y (scaled pixels): a body in its type's colour with its
     * health bar, and its label above when withName is set.
     */
    public void draw(Graphics g, int x, int y, boolean withName) {
        int s = GameScreen.scale;
        g.setColor(type == 0 ? 0x3060c0 : 0xc08030);
        // The body is 12 by 20 units with its bottom on y; the bar is 16 by 2 units, 2 units above
        // the body. All sizes are multiplied by scale.
        g.fillArc(x - 6 * s, y - 20 * s, 12 * s, 20 * s, 0, 360);
        g.setColor(0x202020);
        g.fillRect(x - 8 * s, y - 24 * s, 16 * s, 2 * s);
        g.setColor(0x30c030);
        // The filled width is proportional to health; for example, 50 percent at scale 2 fills 16
        // of 32 pixels.
        g.fillRect(x - 8 * s, y - 24 * s, 16 * s * hpPercent / 100, 2 * s);
        if (withName && name != null) {
            Engine.smallFont.drawString(g, label(), x, y - 26 * s - GameScreen.smallFontHeight, 2);
        }
    }

    public void addSkill(Skill skill) {
        skills.addElement(skill);
    }

    public void setMoney(int money) {
        stats[3] = money;
    }

    public void draw(Graphics g, int x, int y) {
        draw(g, x, y, false);
    }

    public void setName(String newName) {
        name = newName;
    }

    /** The local player's health, mana and energy; the health bar shows health of maxHealth. */
    public void setVitals(int newHealth, int newMp, int newEnergy) {
        health = newHealth;
        // A maxHealth of 0 or less gives 0 rather than dividing by zero; 30 of 120 gives 25. Call
        // setMaxHp first, because only this method recomputes hpPercent.
        hpPercent = maxHealth > 0 ? newHealth * 100 / maxHealth : 0;
        mp = newMp;
        energy = newEnergy;
    }

    public int mp;

    public int energy;

    public Vector skills = new Vector();

    public int classId;

    public void setPoints(int newPoints) {
        points = newPoints;
    }

    public int points;

    public void setMaxHp(int maxHp) {
        // hpPercent is not updated here; the bar changes at the next setVitals.
        maxHealth = maxHp;
    }

    public void setMaxMp(int newMaxMp) {
        maxMp = newMaxMp;
    }

    public int maxMp;

    public int moveState;

    public int rating;

    /** Puts the character at x, y at once (the binding of Mode2 58 is not used here). */
    public void setPosition(int newX, int newY, int binding) {
        // Both pairs are set so that readers of x/y see the new spot before the next updateLogic;
        // clearing walking cancels any walk.
        posX = x = newX;
        posY = y = newY;
        walking = false;
    }

    /** Where the character walks to while walking is set (WorldState.moveEntity). */
    public int targetX;

    public int targetY;

    public boolean walking;

    /** Walks speed pixels a frame toward the target, then mirrors posX/posY into x/y. */
    public void updateLogic() {
        if (walking) {
            posX = stepTo(posX, targetX);
            posY = stepTo(posY, targetY);
            // Walking ends once both axes have reached the target.
            walking = posX != targetX || posY != targetY;
        }
        x = posX;
        y = posY;
    }

    private int stepTo(int from, int to) {
        // At least one pixel a frame, so a speed of 0 or less still arrives. For example, speed 3
        // from 10 to 17 gives 13, 16, 17, with no overshoot.
        int step = Math.max(1, speed);
        if (from < to) {
            return Math.min(to, from + step);
        }
        return Math.max(to, from - step);
    }

    public void render(Graphics g) {
        // A map position times Entity.zoom gives scaled pixels.
        draw(g, posX * Entity.zoom, posY * Entity.zoom, true);
    }
}
