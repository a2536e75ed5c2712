package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;

public class PlayerCharacter extends Figure {
    public boolean busy;

    public int animationId;

    public int speedPercent;

    public int speed;

    public int[] stats;

    public int hpPercent;

    public String[] parts;

    public void refreshLook() {
    }

    public int level;

    public void setExperience(int a0) {
    }

    public int levelPercent;

    public String label() {
        return null;
    }

    public int rank;

    public int avatarId;

    public void draw(Graphics a0, int a1, int a2, boolean a3) {
    }

    public void addSkill(Skill a0) {
    }

    public void setMoney(int a0) {
    }

    public void draw(Graphics a0, int a1, int a2) {
    }

    public void setName(String a0) {
    }

    public void setVitals(int a0, int a1, int a2) {
    }

    public Vector skills;

    public int classId;

    public void setPoints(int a0) {
    }

    public void setMaxHp(int a0) {
    }

    public void setMaxMp(int a0) {
    }

    public int moveState;

    public int rating;

    public void setPosition(int a0, int a1, int a2) {
    }
}
