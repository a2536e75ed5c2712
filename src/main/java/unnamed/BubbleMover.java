/*
 * A Mover that targets random grid spots and emits a small expanding ring from its side on a
 * timer, with an occasional random stun that plays a bobbing animation. updateLogic drives the
 * bubble Reward's timer and position, then picks the animation frame and bob offset before
 * deferring to Mover's logic. render draws the sprite and then the ring. onSpawn, respawn and
 * moveTowards set the target that movement heads for, and tryStep turns a step offset into dx and
 * dy.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class BubbleMover extends Mover
{
	public static int MAX_FRAMES = 5;
	private Reward bubble;
	private byte stunTicks = 0;

	public BubbleMover(int col, byte row)
	{
		super(col, row);
		this.targetId = 0;
		this.layer = 1;
		this.type = 7;
		// The bubble starts at x -10, which updateLogic treats as unplaced and repositions on the
		// first tick.
		this.bubble = new Reward(-10, 0, RandomUtil.nextInt(8));
	}

	public final void updateLogic()
	{
		// The bubble is re-anchored to the mover when its timer reaches 6 or it is unplaced. The x
		// offset is +3 only for level 2 facing 0, and -3 otherwise.
		if (this.bubble.timer == 6 || this.bubble.x == -10)
		{
			this.bubble.x = this.x + (this.level == 2 && this.facing == 0 ? 3 : -3);
			this.bubble.y = this.y + 2;
		}

		this.bubble.timer++;

		// The cycle shortens with level: level 0 wraps after the timer passes 51, level 1 after
		// 34, and level 2 after 17. While stunned the timer is held at 0. render only draws while
		// the timer is under 16.
		if (this.bubble.timer > 17 * (3 - this.level) || stunTicks > 0)
		{
			this.bubble.timer = 0;
		}

		animFrame = Refresher.findAnim(animSet).frameTable[pose][column];

		// About one chance in 100 per tick starts an 8-tick stun, and only when idle (pose 0) and
		// not already stunned.
		if (RandomUtil.nextInt(100) == 2 && this.stunTicks <= 0 && this.pose == 0)
		{
			this.stunTicks = 8;
		}

		if (this.stunTicks > 0)
		{
			// Frame trace: stunTicks 8 gives 8/3 = 2, so 2 - 2 + 2 = 2; stunTicks 1 gives frame 4.
			// After the decrement the remaining ticks 7..0 map to 1,2,3,4,3,2,1,0, so bobOffset
			// runs -6,-7,-8,-9,-8,-7,-6,-5.
			animFrame = (byte) (2 - this.stunTicks / 3 + 2);
			this.stunTicks--;
			bobOffset = this.stunTicks;

			if (bobOffset >= 4)
			{
				bobOffset = (byte) (4 - this.stunTicks % 4);
			}

			bobOffset += 5;
			bobOffset = (byte) (-bobOffset);
		}
		else
		{
			bobOffset = 0;
		}

		super.updateLogic();
	}

	public final void render(Graphics g)
	{
		super.render(g);

		// Only timers 0 to 15 draw. The ring widens with the timer: timer 8 gives an 8 by 4 unit
		// box whose corner is at (x-4, y-2), all multiplied by Entity.pixelScale.
		if (this.bubble.timer < 16)
		{
			g.setColor(RopeChain.COLORS[Map.colorIndex]);
			g.drawRoundRect((this.bubble.x - this.bubble.timer / 2) * Entity.pixelScale, (this.bubble.y - this.bubble.timer / 4) * Entity.pixelScale, this.bubble.timer * Entity.pixelScale, this.bubble.timer / 2 * Entity.pixelScale, this.bubble.timer * Entity.pixelScale, this.bubble.timer * Entity.pixelScale);
		}
	}

	public final void onSpawn()
	{
		this.target = new Reward();
		// Spawn puts the mover on a random column of the area, 24 units apart, and on one of two
		// rows 12 or 36 below the area top. Home, position and target all start at that point.
		this.target.x = homeX = x = Area.bounds.x + RandomUtil.nextInt(Area.columns - 1) * 24;
		this.target.y = homeY = y = Area.bounds.y + 12 + RandomUtil.nextInt(2) * 24;
		new StringBuffer(TextCodec.decode(new byte[]{6, 0, 0, 85, 85, 6, 6, 0, 0, 85, 85, 6, 6, 0, 0, 85, 85, 6, 6, 0, 0, 88, 66}, "177bb1", "UTF-8")).append(this.x).append("   ").append(this.y);
	}

	public final void respawn()
	{
		// respawn starts 30 units in and has one fewer column choice than onSpawn. It picks from
		// the same two rows.
		this.target = new Reward(Area.bounds.x + 30 + RandomUtil.nextInt(Area.columns - 2) * 24, Area.bounds.y + 12 + RandomUtil.nextInt(2) * 24);
	}

	public final void moveTowards(Reward target)
	{
		// The given point is jittered by nextInt(20) - 10, so from -10 to +9 on each axis.
		this.target = new Reward(target.x - 10 + RandomUtil.nextInt(20), target.y - 10 + RandomUtil.nextInt(20));
	}

	public final boolean tryStep(int x, int y)
	{
		// Pose -1, and any pose other than 0 or 1, stops movement and reports the step done. Poses
		// 0 and 1 switch to pose 1 and then test the spot relative to home.
		if (pose == -1)
		{
			dx = 0;
			dy = 0;

			return true;
		}
		else if (pose == 0 || pose == 1)
		{
			this.pose = 1;

			// If the spot is not clear, each non-zero axis gets plus or minus speed by its sign
			// and false is returned. If it is clear, movement stops and true is returned.
			if (!Map.isClear(this.homeX + x, this.homeY + y))
			{
				if (x != 0)
				{
					if (x > 0)
					{
						dx = speed;
					}
					else
					{
						dx = -speed;
					}
				}

				if (y != 0)
				{
					if (y > 0)
					{
						dy = speed;
					}
					else
					{
						dy = -speed;
					}
				}

				return false;
			}
			else
			{
				dx = 0;
				dy = 0;

				return true;
			}
		}
		else
		{
			dx = 0;
			dy = 0;
			return true;
		}
	}

	public final Collectible pickRandomMember()
	{
		Collectible member;
		member = (Collectible) Area.layers[layer].elementAt(RandomUtil.nextInt(Area.layers[layer].size()));
		// Returns null when the random member stands on a clear spot or has a non-zero state;
		// Mover.think then calls respawn. The layer must be non-empty, which think checks before
		// calling.
		return Map.isClear(member.x, member.y) || member.state != 0 ? null : member;
	}
}
