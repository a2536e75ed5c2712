/*
 * Game actor that holds combat stats, spawn origin and display state, and passes its per-frame
 * update and painting to its Behavior object.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Actor extends Entity {
	public int health, maxHealth, attack, defense;
	public short tier;
	public int ticks;
	public int timer = 0;

	public Behavior behavior;
	public byte faction = 0;

	public boolean active, hidden;

	public short originY, originX;
	public short variant;

	public int cooldown;
	public int id;
	public String name;
	public byte facing, pose;
	public int seat;
	public SpeechBubble speech;
	public Actor() {
	}

	public Actor(int x, int y) {
		this.posX = x;
		this.posY = y;
	}

	/**
	 * Records the spawn point as the origin, narrowed to short, together with the tier.
	 */
	public Actor(int x, int y, int tier) {
		this.posX = x;
		this.posY = y;
		this.originX = ((short)x);
		this.originY = ((short)y);
		this.tier = ((short)tier);
	}

	/**
	 * Both update and paint dereference behavior, so it must be assigned before the first frame.
	 */
	public void update() {
		this.behavior.update();
	}

	public void paint(Graphics g) {
		this.behavior.paint(g);
	}
}
