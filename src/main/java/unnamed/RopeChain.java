/*
 * Simulates a chain of 7 to 10 segments attached to an owner Figure, with two tail markers near
 * its end. attachTo measures two anchors from parts 3 and 14 of the owner's animation card and
 * restarts the chain. update runs each frame: it relaxes segment distances, toggles the owner's
 * pose, handles retraction, drives the tip's slow wander, and mirrors x offsets around the owner
 * into screenSegments. stage becomes 1 once a frame moves no segment, which enables sinking,
 * swinging and the wander.
 */
package unnamed;

import main.GameMidlet;

public final class RopeChain
{
	/**
	 * The starting link length; speed holds the current link length, which update lowers to 7 once
	 * the chain settles.
	 */
	private static int DEFAULT_LENGTH = 10;
	private int facing = 1;
	public byte segmentCount = 9;
	public Figure owner;
	public Reward[] segments;
	public Reward[] screenSegments;
	private Reward[] anchors;
	private int ageTicks = 0;
	public int speed = DEFAULT_LENGTH;
	private int dropOffset = -8;
	public int stage = 0;
	public int animTick = -1;
	private int wobbleLimit = 25;
	public int phase = -1;
	private int waitTicks;
	public boolean retracting = false;
	public boolean reeled = false;
	public boolean pendingReset = false;
	private boolean swung = false;
	public Reward[] tails;
	private Reward target;
	private Reward pivot;
	private Reward tip;
	public static int[] COLORS = {12577266, 10341591};
	private int swingCounter = 0;
	private int swingDelay = 0;
	public int frameTick = 0;

	public RopeChain()
	{
		// nextInt(4) gives 7 to 10 segments. Every per-segment array is sized from this value here
		// and never resized.
		this.segmentCount = (byte) (7 + RandomUtil.nextInt(4));
		this.tails = new Reward[2];
		int i;

		for (i = 0; i < 2; ++i)
		{
			// Tails start unplaced at x -10 with timers 0 and 15, so they cycle out of step with
			// each other.
			this.tails[i] = new Reward(-10, 0, i * 15);
		}

		this.anchors = new Reward[2];
		this.anchors[0] = new Reward();
		this.anchors[1] = new Reward();
		this.segments = new Reward[this.segmentCount];
		this.screenSegments = new Reward[this.segmentCount];

		for (i = 0; i < this.segmentCount; ++i)
		{
			this.segments[i] = new Reward();
			this.screenSegments[i] = new Reward();
		}

		// A timer of -1 on target marks the tip wander as not yet set up.
		this.target = new Reward(0, 0, -1);
		this.pivot = new Reward(0, 0, -1);
		this.tip = new Reward();
	}

	public final void resetState()
	{
		this.ageTicks = 0;
		this.stage = 0;
		// dropOffset starts between -10 and -13 and rises by 1 each frame the chain end is above
		// the owner, so the vertical kick weakens and then reverses.
		this.dropOffset = -(10 + RandomUtil.nextInt(4));
		this.animTick = -1;
		this.retracting = false;
		this.reeled = false;
		this.swung = false;
	}

	public final void attachTo(Figure entity)
	{
		this.owner = entity;

		// Facing 0 maps to +1 and every other facing to -1; update uses this sign to mirror
		// offsets into screen x.
		if (entity.facing == 0)
		{
			this.facing = 1;
		}
		else
		{
			this.facing = -1;
		}

		this.resetState();
		this.animTick = 0;
		this.phase = 0;
		Card card;

		// A card with a positive redirectId is swapped for the card it names. The result is cast
		// to AnimationData, so it must be one.
		if ((card = Icons.getCard(entity.cardId, 70)).redirectId > 0)
		{
			card = Icons.getCard(card.redirectId);
		}

		AnimationData data = (AnimationData) card;
		Frame leftFrame = Icons.frames[data.partIds[3]];
		Frame rightFrame = Icons.frames[data.partIds[14]];
		int baseX = entity.x;
		int baseY = entity.y + entity.yOffset;
		// Each anchor is the owner position plus the part offset and the frame's anchorX, both
		// multiplied by GameScreen.scale. It is raised 5 units for each scale step above 1, so
		// scale 2 raises it by 5.
		this.anchors[0].x = baseX + data.partX[3] * GameScreen.scale + leftFrame.anchorX * GameScreen.scale;
		this.anchors[0].y = baseY + data.partY[3] * GameScreen.scale - 5 * (GameScreen.scale - 1);
		this.anchors[1].x = baseX + data.partX[14] * GameScreen.scale + rightFrame.anchorX * GameScreen.scale;
		this.anchors[1].y = baseY + data.partY[14] * GameScreen.scale - 5 * (GameScreen.scale - 1);
		this.target.timer = -1;

		// Only the player's own chain resets WorldState and shows its entry 13.
		if (entity.id == GameMidlet.player.id)
		{
			WorldState.reset();
			WorldState.show((byte) 13);
		}

	}

	public final void resetSegments()
	{
		// Making ageTicks non-zero is what enables the relaxation in update. Every segment
		// collapses onto the second anchor.
		this.ageTicks++;
		this.speed = DEFAULT_LENGTH;

		for (int i = 0; i < this.segmentCount; ++i)
		{
			this.segments[i].x = this.anchors[1].x;
			this.segments[i].y = this.anchors[1].y;
		}

	}

	public final void setPose(int idx)
	{
		this.segments[0].x = this.anchors[idx].x;
		this.segments[0].y = this.anchors[idx].y;

		// Anchor 1 pairs with pose 13 and anchor 0 with pose 2, the two poses update alternates.
		if (idx == 1)
		{
			this.owner.pose = 13;
		}
		else
		{
			this.owner.pose = 2;
		}

	}

	public final void update()
	{
		if (this.owner != null)
		{
			this.frameTick++;

			if (this.frameTick >= 6)
			{
				this.frameTick = 0;
			}

			if (this.ageTicks != 0)
			{
				int i;

				// In stage 1 the segments from index 1 up to, but not including, the last two sink
				// 6 units a frame before relaxation.
				if (this.stage == 1)
				{
					for (i = 1; i < this.segmentCount - 2; ++i)
					{
						this.segments[i].y += 6;
					}

					if (this.swung && this.phase > 0)
					{
						// Swing cycle: counter 1 shifts segments 6 left, counters 5 to 7 shift
						// them 6 right, and counters above 14 wait a random 0 to 19 frames before
						// restarting. Other counts do nothing.
						this.swingCounter++;

						if (this.swingCounter < 2)
						{
							for (i = 1; i < this.segmentCount; ++i)
							{
								this.segments[i].x -= 6;
							}
						}
						else if (this.swingCounter > 4 && this.swingCounter < 8)
						{
							for (i = 1; i < this.segmentCount; ++i)
							{
								this.segments[i].x += 6;
							}
						}
						else if (this.swingCounter > 14)
						{
							this.swingDelay--;

							if (this.swingDelay < 0)
							{
								this.swingCounter = 0;
								this.swingDelay = RandomUtil.nextInt(20);
							}
						}
					}
					else
					{
						this.swingDelay = RandomUtil.nextInt(20);
					}

					if (this.speed == DEFAULT_LENGTH)
					{
						this.speed = 7;
					}
				}

				int moved = 0;
				int last = this.segmentCount - 1;
				int tailFlag = 1;

				if (this.reeled)
				{
					tailFlag = 0;
				}

				// pull each segment towards the previous one
				for (i = 1; i < this.segmentCount - this.stage * tailFlag; ++i)
				{
					int dist;

					if ((dist = FixedTrig.distance(this.segments[i].x, this.segments[i].y, this.segments[i - 1].x, this.segments[i - 1].y)) > this.speed + 1)
					{
						moved = 1;
						final int excess = dist - this.speed;
						final int angle = FixedTrig.atan2(this.segments[i - 1].x - this.segments[i].x, -(this.segments[i - 1].y - this.segments[i].y));
						final int stepX = (excess * FixedTrig.cos(FixedTrig.normalizeAngle(angle))) >> 10;
						final int stepY = -(excess * FixedTrig.sin(FixedTrig.normalizeAngle(angle))) >> 10;
						this.segments[i].x += stepX;
						this.segments[i].y += stepY;
					}
				}

				// While the chain end is above the owner's y plus yOffset plus 5, it is kicked 10
				// right and by dropOffset vertically.
				if (this.segments[last].y < this.owner.y + this.owner.yOffset + 5)
				{
					this.segments[last].x += 10;
					this.segments[last].y += this.dropOffset;
					++this.dropOffset;
				}

				if (!this.reeled)
				{
					// pull each segment towards the next one
					for (i = last - 1; i > 0; --i)
					{
						int dist;

						if ((dist = FixedTrig.distance(this.segments[i].x, this.segments[i].y, this.segments[i + 1].x, this.segments[i + 1].y)) > this.speed + 1)
						{
							moved = 1;
							final int angle = FixedTrig.atan2(this.segments[i + 1].x - this.segments[i].x, -(this.segments[i + 1].y - this.segments[i].y));
							final int excess = dist - this.speed;
							final int stepX = (excess * FixedTrig.cos(FixedTrig.normalizeAngle(angle))) >> 10;
							final int stepY = -(excess * FixedTrig.sin(FixedTrig.normalizeAngle(angle))) >> 10;
							this.segments[i].x += stepX;
							this.segments[i].y += stepY;
						}
					}
				}

				// A frame in which neither pass moved anything marks the chain settled. Only
				// resetState sets stage back to 0.
				if (moved == 0)
				{
					this.stage = 1;
				}
			}

			if (this.animTick != -1)
			{
				++this.animTick;

				// Every fourth frame the owner toggles between poses 2 and 13. Once animTick
				// passes 16 at a switch to 13, the segments are reset and the toggling stops.
				if (Engine.frame % 4 == 2)
				{
					if (this.owner.pose == 2)
					{
						this.owner.pose = 13;

						if (this.animTick > 16)
						{
							this.resetSegments();
							this.animTick = -1;
						}
					}
					else
					{
						this.owner.pose = 2;
					}
				}
			}

			if (this.retracting)
			{
				// Retracting shortens the link by 1 every sixth frame, down to 4. For an owner
				// other than the player, setPose meanwhile toggles the pose and pins segment 0 to
				// the matching anchor.
				if (this.speed > 4 && Engine.frame % 6 == 3)
				{
					--this.speed;
				}

				if (!this.reeled && Engine.frame % 6 == 3 && this.owner != GameMidlet.player)
				{
					if (this.owner.pose == 2)
					{
						this.setPose(1);
					}
					else
					{
						this.setPose(0);
					}
				}

				if (this.reeled && this.speed <= 4)
				{
					this.speed = 2;
					int count = 0;

					// Once reeled and shortened to 4 or less, the chain counts neighbouring
					// segments more than 1 apart in x. When none are, it sets swung once and sets
					// target.timer to -2, which keeps the wander setup below from running again.
					if (!this.swung)
					{
						for (int i = 0; i < this.segmentCount - 1; ++i)
						{
							final Reward segment = this.segments[i];

							if (FixedTrig.abs(this.segments[i + 1].x - segment.x) > 1)
							{
								++count;
							}
						}
					}

					if (count == 0 && !this.swung)
					{
						this.target.timer = -2;
						this.swung = true;
					}
				}
			}

			// A pending reset waits until the owner is in pose 2 or 13 before re-attaching.
			if (this.pendingReset && (this.owner.pose == 2 || this.owner.pose == 13))
			{
				this.attachTo(this.owner);
				this.pendingReset = false;
			}

			if (this.stage != 0)
			{
				for (int t = 0; t < 2; ++t)
				{
					// Tails re-anchor to the second-to-last screen segment when their timer wraps
					// to 0 or they are unplaced. While retracting, their timers run twice as fast
					// up to a limit 10 higher (35 against 25).
					if (this.tails[t].timer == 0 || this.tails[t].x == -10)
					{
						this.tails[t].x = this.screenSegments[this.segmentCount - 2].x;
						this.tails[t].y = this.screenSegments[this.segmentCount - 2].y;
					}

					if (this.retracting)
					{
						this.tails[t].timer += 2;
					}
					else
					{
						this.tails[t].timer++;
					}

					if (this.tails[t].timer > this.wobbleLimit + (this.retracting ? 10 : 0))
					{
						this.tails[t].timer = 0;
					}
				}
			}

			if (!this.reeled && this.stage == 1)
			{
				// On the first settled frame, target, pivot and tip all start at the last segment,
				// and waitTicks -1 lets the tip move at once.
				if (this.target.timer == -1)
				{
					this.target.x = this.pivot.x = this.tip.x = this.segments[this.segmentCount - 1].x;
					this.target.y = this.pivot.y = this.tip.y = this.segments[this.segmentCount - 1].y;
					this.target.timer = 0;
					this.waitTicks = -1;
				}

				int tipDx = this.tip.x - this.pivot.x;
				int tipDy = this.tip.y - this.pivot.y;

				if (this.waitTicks > 0)
				{
					--this.waitTicks;
				}

				// move the tip one step towards the pivot
				if ((this.waitTicks <= 0 || this.retracting) && Engine.frame % 2 == 1)
				{
					if (FixedTrig.abs(tipDx) > 0)
					{
						if (tipDx > 0)
						{
							--this.tip.x;
						}
						else
						{
							++this.tip.x;
						}

						this.segments[this.segmentCount - 1].x = this.tip.x;
					}

					if (FixedTrig.abs(tipDy) > 0)
					{
						if (tipDy > 0)
						{
							--this.tip.y;
						}
						else
						{
							++this.tip.y;
						}

						this.segments[this.segmentCount - 1].y = this.tip.y;
					}
				}

				// tipDx and tipDy were measured before this frame's step, so arrival is seen one
				// frame later. The tip then waits 50 to 149 frames, and a new pivot is chosen from
				// -9 to +10 in x and 0 to 5 in y around target.
				if (FixedTrig.abs(tipDx) <= 0 && FixedTrig.abs(tipDy) <= 0)
				{
					this.waitTicks = 50 + RandomUtil.nextInt(100);
					this.pivot.x = this.target.x + 10 - RandomUtil.nextInt(20);
					this.pivot.y = this.target.y + RandomUtil.nextInt(6);
				}
			}

			if (this.owner.facing == 0)
			{
				this.facing = 1;
			}
			else
			{
				this.facing = -1;
			}

			for (int s = 0; s < this.segmentCount; ++s)
			{
				final int offset = this.segments[s].x - this.owner.x;

				// Screen x mirrors each segment's offset from the owner by facing. The
				// second-to-last segment, which anchors the tails, is updated only when it would
				// change by more than 1.
				if (s != this.segmentCount - 2 || FixedTrig.abs(this.screenSegments[s].x - (this.owner.x * GameScreen.scale + this.facing * offset)) > 1)
				{
					this.screenSegments[s].x = this.owner.x * GameScreen.scale + this.facing * offset;
				}

				this.screenSegments[s].y = this.segments[s].y;
			}

		}
	}
}
