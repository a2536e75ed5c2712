/*
 * Plays a sprite's frames once and then removes itself from the map list chosen by listKind.
 * updateLogic advances frameIndex each tick, and once it reaches the sprite's frame count, or the
 * sprite can't be found, removeFromList drops the actor. render draws the current frame; for
 * listKind 0 it first moves to a host entity's position plus an offset.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ActorSprite extends Actor
{
	public short spriteId;
	public short offsetX;
	public short offsetY = 0;
	public int hostId;
	public byte listKind;
	private byte frameIndex;

	public ActorSprite()
	{
		this.offsetX = 0;
		type = 6;
		this.frameIndex = 0;
	}

	public final void updateLogic()
	{
		Sprite sprite;

		// The index is advanced before the check. With a 4-frame sprite, ticks that set it to 1 to
		// 3 keep the actor, and the tick that sets it to 4 removes it. Frame 0 is drawn only
		// before the first update.
		if ((sprite = Icons.getSprite(spriteId)) != null)
		{
			frameIndex++;

			if (frameIndex < sprite.frames.length)
			{
				return;
			}
		}

		removeFromList();
	}

	public final void render(Graphics g)
	{
		Entity host;
		Sprite sprite;

		// Drawing is skipped only while Engine.blockTicks is positive and the current HUD is
		// Hud.get() at the same time.
		if ((Engine.blockTicks <= 0 || Engine.currentHud != Hud.get()) && (sprite = Icons.getSprite(spriteId)) != null)
		{
			// List kind 0 follows a host entity whose id is kept in hostId; when the host is gone
			// the effect removes itself.
			if (this.listKind == 0)
			{
				if ((host = Map.findById(this.hostId)) == null)
				{
					removeFromList();
					return;
				}

				this.x = host.x + this.offsetX;
				this.y = host.y + this.offsetY;
			}

			sprite.draw(g, this.x, this.y, frameIndex);
		}
	}

	private void removeFromList()
	{
		// A listKind outside 0 to 3 matches no case, so this method leaves such an actor in place.
		switch (this.listKind)
		{
			case 0:
				Map.entities.removeElement(this);
				break;

			case 1:
				Map.sprites.removeElement(this);
				break;

			case 2:
				Map.rewards.removeElement(this);
				break;

			case 3:
				Map.effects.removeElement(this);
				break;
		}
	}
}
