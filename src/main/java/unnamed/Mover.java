/*
 * A Walker that either heads for a random collectible in its Area layer or follows the Mover whose
 * id equals targetId, picking up collectibles it reaches. think chooses the target point, while
 * respawn and moveTowards are hooks that subclasses fill. collectNearby removes a collectible
 * within 2 units and reports it to Area. refreshAvailability keeps hasTarget in step with the
 * layer's contents.
 */
package unnamed;

public class Mover extends Walker
{
	public int targetId = 0;
	public byte layer;

	public Mover(int col, byte row)
	{
		super(col, row);
	}

	public void updateLogic()
	{
		super.updateLogic();
	}

	public final void clampEnergy()
	{
		super.clampEnergy();

		// Only a mover that follows itself (targetId equals id) and has no target is capped at 150
		// energy.
		if (!hasTarget && this.id == this.targetId && energy > 150)
		{
			energy = 150;
		}
	}

	public void onSpawn()
	{
	}

	public Collectible pickRandomMember()
	{
		return (Collectible) Area.layers[layer].elementAt(RandomUtil.nextInt(Area.layers[layer].size()));
	}

	public final void think()
	{
		Reward point;
		Entity member;
		Actor followed;
		int count;
		int i;

		// A mover with no target whose targetId is its own id has no one to follow, so it
		// respawns.
		if (!hasTarget && this.targetId == this.id)
		{
			respawn();

			return;
		}

		point = new Reward();

		if (hasTarget && Area.layers[layer].size() > 0)
		{
			if ((member = pickRandomMember()) != null)
			{
				point.x = member.x;
				point.y = member.y;
				this.speed = 2;
				target = point;
			}
			else
			{
				respawn();
			}
		}
		else
		{
			// The first Mover whose id matches targetId supplies the point. If none matches, point
			// stays the default Reward built above, and that point is passed on.
			for (count = Map.entities.size(), i = 0; i < count; ++i)
			{
				if (Map.entities.elementAt(i) instanceof Mover && (followed = (Actor) Map.entities.elementAt(i)).id == this.targetId)
				{
					point = new Reward(followed.x, followed.y);

					break;
				}
			}

			// Outside layer 1, a mover standing on a spot that is not clear respawns instead of
			// following.
			if (this.layer != 1 && !Map.isClear(this.x, this.y))
			{
				respawn();
			}
			else
			{
				moveTowards(point);
			}
		}
	}

	public void moveTowards(Reward p)
	{
	}

	public final void collectNearby()
	{
		Collectible member;
		int count;
		int i;
		count = Area.layers[layer].size();

		if (this.carrying && hasTarget && count > 0)
		{
			for (i = 0; i < count; ++i)
			{
				// A pickup needs both axes within 2 units. The first match is removed from the
				// layer and from Map.minions, carrying and hasTarget are cleared, speed drops to
				// 1, and Area.collect receives the kind and this mover's id.
				if (FixedTrig.abs((member = (Collectible) Area.layers[layer].elementAt(i)).x - this.x) <= 2 && FixedTrig.abs(member.y - this.y) <= 2)
				{
					Area.layers[layer].removeElement(member);
					Map.minions.removeElement(member);
					this.carrying = false;
					hasTarget = false;
					this.speed = 1;
					Area.clear();
					Area.collect(member.kind, this.id);

					break;
				}
			}
		}

		super.collectNearby();
		// Delay is 100 for a self-following mover. Others subtract layer times nextInt(70); for
		// example, layer 1 gives 31 to 100.
		delay = 100 - (this.targetId != this.id ? layer * RandomUtil.nextInt(70) : 0);
	}

	public final void refreshAvailability()
	{
		// An empty layer always clears hasTarget. Otherwise hasTarget is switched on only while
		// carrying.
		if (Area.layers[layer].size() == 0)
		{
			hasTarget = false;
		}
		else if (this.carrying && !hasTarget)
		{
			hasTarget = true;
		}
	}
}
