/*
 * Scripted runner that moves along x through a list of segments, each giving a per-tick step and a
 * tick count, and takes a finishing place from PlayerState once the list is used up. update
 * advances the animation counters and, unless PlayerState's pauseTimer is positive, applies the
 * current segment. Entering some segments starts a hit flash, stun or freeze effect. paint draws
 * one row of a five-row sprite strip, then adds overlays for the value, the effects and a bobbing
 * arrow over the camera target.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Minion extends Actor2 {
	/**
	 * Index into durations and steps; it reaches durations.length once the script is finished.
	 */
	public byte segment;
	public short variant;
	/**
	 * Remaining ticks for each segment, counted down in place.
	 */
	public short[] durations;
	/**
	 * Per-tick x step for each segment; 0 sets state 2 and any other value sets state 1.
	 */
	public short[] steps;
	public short[] pathX, pathY;
	public short spriteId;
	public byte kind;

	public int displayValue;

	/**
	 * Both timers are -1 when off and count down from 20 to -1 once started; each starts only
	 * while it is off.
	 */
	private byte stunTimer;
	private byte freezeTimer;

	private byte slot;

	/** The finishing place taken, from 0; 10 while not finished. */
	public byte getSlot() {
		return slot;
	}

	/**
	 * animTick cycles through 0..9 and selects a freeze image as animTick/2.
	 */
	private byte animTick;
	/**
	 * Runs from 0 to 9, where 9 means no flash and lower values show hitImages[hitFlash/3].
	 */
	private byte hitFlash;
	/**
	 * Cycles through 0..5; bobTick/2 raises the arrow by 0, 1 or 2 px.
	 */
	private int bobTick;

	public Minion() {
		this.slot = 10;
		this.stunTimer = -1;
		this.freezeTimer = -1;
		// hitFlash starts at 6, so the last hit image shows for three ticks before the flash
		// clears.
		this.hitFlash = 6;
		this.bobTick = 0;
	}

	public final void update() {
		++this.animTick;
		if (this.animTick >= 10) {
			this.animTick = 0;
		}

		if (this.hitFlash < 9) {
			++this.hitFlash;
		}

		++this.bobTick;
		if (this.bobTick >= 6) {
			this.bobTick = 0;
		}

		++this.frame;
		if (this.frame == 12) {
			this.frame = 0;
		}

		// Movement stops once posX reaches one tile past the map's right edge, while the counters
		// above keep running.
		if (this.posX < ((Map.width + 1) * Map.tileSize)) {
			if (this.durations != null && this.segment < this.durations.length
					&& PlayerState.getInstance().pauseTimer <= 0) {
				this.posX += this.steps[this.segment];
				if (this.steps[this.segment] == 0) {
					this.state = 2;
				} else {
					this.state = 1;
				}

				// When a segment's ticks run out, the next segment's step decides which effect
				// starts: 0 starts a hit flash if none is showing, 2 a stun and 5 a freeze. The
				// checks run in that order, so at most one effect starts.
				--this.durations[this.segment];
				if (this.durations[this.segment] <= 0) {
					++this.segment;
					if (this.segment < this.steps.length) {
						if (this.hitFlash == 9 && this.steps[this.segment] == 0) {
							this.hitFlash = 0;
						} else if (this.stunTimer == -1
								&& this.steps[this.segment] == 2) {
							this.stunTimer = 20;
						} else if (this.freezeTimer == -1
								&& this.steps[this.segment] == 5) {
							this.freezeTimer = 20;
						}

					}
				}
			} else {
				// After the script ends, the minion keeps moving by the last step on each unpaused
				// tick, and it takes the next place from PlayerState.nextSlot while slot is still
				// 10.
				this.state = 0;
				if (this.steps != null && PlayerState.getInstance().pauseTimer <= 0) {
					this.posX += this.steps[this.steps.length - 1];
				}

				if (this.slot == 10 && this.durations != null
						&& this.segment >= this.durations.length) {
					this.slot = PlayerState.getInstance().nextSlot++;
				}
			}

			if (this.stunTimer >= 0) {
				--this.stunTimer;
			}

			if (this.freezeTimer >= 0) {
				--this.freezeTimer;
			}
		}
	}

	public final void paint(Graphics g) {
		ImageHolder img = Icons.getImage(this.spriteId);
		if (img.imageIndex != -1) {
			// The sprite strip holds five rows of equal height, and frameTable maps state and
			// frame to a row.
			int rowHeight = img.height / 5;
			g.drawRegion(img.image, 0, rowHeight * PlayerState.frameTable[this.state][this.frame],
					img.width, rowHeight, 0, this.posX * Entity.zoom, this.posY * Entity.zoom, 33);

			if (PlayerState.getInstance().showValues && this.displayValue > 0) {
				Engine.valueFont.drawString(
						g,
						new StringBuffer().append(this.displayValue).toString(),
						this.posX * Entity.zoom - img.width / 2 - (8 * Entity.zoom),
						this.posY * Entity.zoom - GameScreen.smallFontHeight / 2 - (3 * Entity.zoom),
						1);
			}

			if (this.stunTimer >= 0) {
				g.drawImage(PlayerState.stunImage, this.posX * Entity.zoom + img.width / 2,
						this.posY * Entity.zoom - rowHeight, 33);
			}

			if (this.hitFlash < 9) {
				g.drawImage(PlayerState.hitImages[this.hitFlash / 3], this.posX
						* Entity.zoom, this.posY * Entity.zoom, 3);
			}

			if (this.freezeTimer >= 0) {
				g.drawImage(PlayerState.freezeImage, this.posX * Entity.zoom + img.width / 2,
						this.posY * Entity.zoom - rowHeight, 33);
				g.drawImage(PlayerState.freezeImages[this.animTick / 2], this.posX
						* Entity.zoom - img.width / 2, this.posY * Entity.zoom, 3);
			}

			// The arrow is drawn only over the minion whose entityId matches the camera target's.
			if (entityId == ((Actor2) Camera.getInstance().target).entityId) {
				g.drawImage(WorldState.arrowImage, this.posX * Entity.zoom, this.posY
						* Entity.zoom - rowHeight - this.bobTick / 2 - (10 * Entity.zoom), 3);
			}
		}
	}
}
