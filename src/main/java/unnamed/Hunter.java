/*
 * Follower walker that trails a PlayerCharacter. When the target moves more than 40 px from the
 * last recorded point, it queues that position as a waypoint and then walks to the waypoints in
 * straight strides. update switches between two modes: outside state 1 it counts down idleTimer
 * and rolls random idle states, then takes the next waypoint and enters state 1; in state 1, chase
 * moves it until it passes range, and resetMove ends the stride. It is drawn with the target's own
 * animation over one of two static images, flipped by direction, and bobs vertically once alerted.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameMidlet;

public final class Hunter extends Walker {
	/**
	 * Two shared images drawn before the sprite: index 0 once alerted, index 1 before that.
	 */
	public static Image[] images = new Image[2];
	/**
	 * Queue of Reward points taken from the target's path; nextWaypoint consumes them from the
	 * front.
	 */
	private Vector waypoints = new Vector();
	/**
	 * Last target position queued as a waypoint, including any sideways offset.
	 */
	private int lastX, lastY;
	/**
	 * Copied from the target's animation; update advances the frame every 3 - speed ticks.
	 */
	private int speed;
	/**
	 * bobOffset swings between -4 and 4 and reverses direction once it passes 3 or -3.
	 */
	private int bobOffset, bobDirection;
	/**
	 * Set in paint once the first frame offset plus the frame height falls below -10; nothing here
	 * clears it.
	 */
	private boolean alerted;
	public PlayerCharacter target;

	// animation frame per movement state and tick
	private static final byte[][] FRAME_INDEX = { { 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3 },
			{ 0, 0, 0, 1, 1, 1, 0, 0, 0, 1, 1, 1 }, { 2, 2, 2, 3, 3, 3, 2, 2, 2, 3, 3, 3 } };

	/**
	 * Starts at a random point offset from the target by up to 40 px sideways and 20 px
	 * vertically; that point is also the start point and the first target point.
	 */
	public Hunter(PlayerCharacter target) {
		size = 4;
		this.target = target;
		targetPoint = new Reward();
		targetPoint.x = this.target.posX - 40 + RandomUtil.nextInt(80);
		targetPoint.y = this.target.posY - 20 + RandomUtil.nextInt(40);
		startX = posX = targetPoint.x;
		startY = posY = targetPoint.y;
		speed = Icons.getAnimation(this.target.animationId).speed;
	}

	/**
	 * Takes the oldest queued waypoint. With none queued, it nudges the target x by a random
	 * offset, dropping the offset if it would land 35 px or more from the player, and keeps the
	 * current row.
	 */
	public final void nextWaypoint() {
		if (waypoints.size() > 0) {
			Reward p = (Reward) waypoints.elementAt(0);
			targetPoint.x = p.x;
			targetPoint.y = p.y;
			waypoints.removeElementAt(0);
		} else {
			int offset = RandomUtil.nextInt(20) - 10;
			if (FixedTrig.abs(targetPoint.x + offset - GameMidlet.player.posX) >= 35) {
				offset = 0;
			}
			targetPoint.x += offset;
			targetPoint.y = posY;
		}
		// Pulls an out-of-map target point back inside; for example, an x of -3 becomes 5, and a y
		// past the last row becomes height*tileSize - 30.
		if (targetPoint.x < 0) {
			targetPoint.x = 5;
		} else if (targetPoint.x > Map.width * Map.tileSize) {
			targetPoint.x = Map.width * Map.tileSize - 5;
		} else if (targetPoint.y < 0) {
			targetPoint.y = 5;
		} else if (targetPoint.y > Map.height * Map.tileSize - Map.tileSize) {
			targetPoint.y = Map.height * Map.tileSize - 30;
		}
	}

	@Override
	public final void pickTarget() {
		nextWaypoint();
	}

	@Override
	public final void update() {
		// The frame advances every 3 - speed ticks: every 3rd tick at speed 0 and every tick at
		// speed 2.
		if (Engine.tick % (3 - speed) == 0) {
			frame++;
		}

		// Bobbing runs only while chasing (state 1), on the start row, and after alerted is set.
		if (super.state == 1 && posY == startY && alerted) {
			if (bobDirection == 1) {
				bobOffset++;
				if (bobOffset > 3) {
					bobDirection = -1;
				}
			} else {
				bobOffset--;
				if (bobOffset < -3) {
					bobDirection = 1;
				}
			}
		}

		// Each FRAME_INDEX row has twelve entries, so frame wraps at 12.
		if (frame >= 12)
			frame = 0;

		if (lastX != target.posX || lastY != target.posY) {
			// When the target is more than 40 px from the last recorded point, a waypoint is
			// queued 10 to 29 px to one side of it; the side depends on the target's direction.
			if (FixedTrig.distance(lastX, lastY, target.posX, target.posY) > 40) {
				int offset = 10 + RandomUtil.nextInt(20);
				if (target.direction == 0)
					offset = -(10 + RandomUtil.nextInt(20));

				// The sideways offset is kept only if the tile there has type 80; otherwise the
				// waypoint is the target's own position.
				if (Map.getTileType(target.posX + offset, target.posY) != 80) {
					offset = 0;
				}

				waypoints.addElement(new Reward(target.posX + offset, target.posY));
				lastX = target.posX + offset;
				lastY = target.posY;
			}
		}

		// Any state other than 1 is the idle phase. When idleTimer runs out, it loads the next
		// waypoint, sets direction 0 if the waypoint lies at larger x and 2 otherwise, and
		// switches to chasing.
		if (super.state != 1) {
			if (idleTimer <= 0) {
				nextWaypoint();
				if (targetPoint.x > posX)
					direction = 0;
				else
					direction = 2;

				faceTarget();
				super.state = 1;
				return;
			}

			// Each time frame wraps to 0, a random idle state is rolled. Only a roll of 2 is kept,
			// any other roll becomes 0, and an alerted hunter always takes 2.
			if (frame == 0) {
				super.state = ((byte) RandomUtil.nextInt(3 + (speed << 1)));
				if (super.state == 2) {
					direction = ((byte) RandomUtil.nextInt(0, 2));
				} else
					super.state = 0;

				if (alerted) {
					super.state = 2;
				}
			}

			idleTimer--;

			// Straying more than 35 px from the target ends idling at once. The base resetMove
			// runs instead of this class's override, idleTimer is zeroed so the next update picks
			// a waypoint, and the stride becomes 4.
			if (FixedTrig.distance(posX, posY, target.posX, target.posY) > 35) {
				super.resetMove();
				idleTimer = 0;
				stepSize = 4;
			}
		} else
			chase();
	}

	@Override
	public final void resetMove() {
		super.resetMove();
		idleTimer = 50 + RandomUtil.nextInt(100);
		if (waypoints.size() > 0) {
			nextWaypoint();
			if (targetPoint.x > posX)
				direction = 0;
			else
				direction = 2;

			faceTarget();
			super.state = 1;
			idleTimer = 0;
			super.step = 1;
			stepSize = 2 + speed;
		} else
			stepSize = 1 + RandomUtil.nextInt(speed);
	}

	@Override
	public final void paint(Graphics g) {
		// Drawing is skipped when the hunter is more than 15 px outside the camera horizontally,
		// when the target is hidden, or while an overlay is open over the Hud screen.
		if ((posX + 15) * zoom < Camera.getInstance().x || (posX - 15) * zoom > Camera.getInstance().x + Engine.screenWidth || target.hidden
				|| Engine.overlayCount > 0 && Engine.currentScreen == Hud.getInstance()) {
			return;
		}

		// Uses the target's animation; a spriteId of -1 means there is nothing to draw.
		AnimationData anim = Icons.getAnimation(target.animationId);
		if (anim.spriteId == -1) {
			return;
		}

		// A spriteId of 2000 or more means each frame is a separate image; below that, frames are
		// regions of a sheet in Icons.frames.
		if (anim.spriteId >= 2000) {
			ImageHolder img = Icons.getFrameImage(anim.frameIds[FRAME_INDEX[super.state][frame]]);
			if (img.imageIndex != -1) {
				if (!alerted && anim.offsetY[0] + img.height < -10 && img.height > 0) {
					alerted = true;
					bobDirection = 1;
				}

				int x = posX * zoom;
				int y = (posY - 1) * zoom;
				g.drawImage(images[alerted ? 0 : 1], x, y, Graphics.VCENTER | Graphics.HCENTER);

				// direction also serves as the drawRegion transform, and 2 is the MIDP mirror
				// transform. The mirrored sprite is shifted left by twice the scaled x offset plus
				// its width so it stays on the correct side of the anchor.
				int dst_x = x + (anim.offsetX[FRAME_INDEX[super.state][frame]]) * zoom
						- ((super.direction == 2) ? (anim.offsetX[FRAME_INDEX[super.state][frame]])
								* GameScreen.scale * 2 + img.width
								: 0);
				// bobOffset is added before scaling, so an offset of 4 moves the sprite by 4*zoom
				// pixels.
				int dst_y = (posY + bobOffset) * zoom + anim.offsetY[FRAME_INDEX[super.state][frame]] * zoom;

				g.drawRegion(img.image, 0, 0, img.width, img.height, super.direction, dst_x,
						dst_y, 0);
			}
		} else {
			Frame sheetFrame = Icons.frames[(anim.frameIds[FRAME_INDEX[super.state][frame]])];
			if (!alerted && anim.offsetY[0] + sheetFrame.height < -10 && sheetFrame.height > 0) {
				alerted = true;
				bobDirection = 1;
			}

			int x = posX * zoom;
			int y = (posY - 1) * zoom;
			g.drawImage(images[alerted ? 0 : 1], x, y, Graphics.VCENTER | Graphics.HCENTER);

			// Sheet source rectangles are stored unscaled and multiplied by zoom here.
			int src_x = sheetFrame.srcX * zoom;
			int src_y = sheetFrame.srcY * zoom;
			int src_width = sheetFrame.width * zoom;
			int src_height = sheetFrame.height * zoom;
			int dst_x = x + (anim.offsetX[FRAME_INDEX[super.state][frame]]) * zoom
					- ((super.direction == 2) ? (anim.offsetX[FRAME_INDEX[super.state][frame]])
							* GameScreen.scale * 2 + sheetFrame.width * GameScreen.scale
							: 0);
			int dst_y = (posY + bobOffset) * zoom + anim.offsetY[FRAME_INDEX[super.state][frame]] * zoom;
			g.drawRegion(Icons.getSheet(sheetFrame.sheetId).image, src_x, src_y, src_width, src_height, super.direction, dst_x, dst_y, 0);
		}
	}

	/**
	 * Draws the hunter at a given screen point with a 20 px health bar above it, treating health
	 * as a percentage; for example, 50 fills 10 px. Unlike paint, it does not set alerted.
	 */
	public final void drawElite(Graphics g, int x, int y, int health) {
		int src_x, src_y, src_width, src_height, dst_x, dst_y;
		AnimationData anim = Icons.getAnimation(target.animationId);
		if (anim.spriteId == -1) {
			return;
		}

		// The bar is placed 10 px above the current frame's y offset from the given point.
		int barY = y + anim.offsetY[FRAME_INDEX[super.state][this.frame]];

		Highlight.fill(x - 10, barY - 10, 20, 3, 11381824, g);
		g.setColor(11072024);
		g.drawRect(x - 10, barY - 10, 20, 3);
		Highlight.fill(x - 9, barY - 9, health * 20 / 100, 2, 16644608, g);

		if (anim.spriteId >= 2000) {
			ImageHolder img = Icons.getFrameImage(anim.frameIds[FRAME_INDEX[super.state][this.frame]]);
			if (img.imageIndex != -1) {
				g.drawImage(images[alerted ? 0 : 1], x, y - 1, Graphics.VCENTER | Graphics.HCENTER);

				dst_x = x + (anim.offsetX[FRAME_INDEX[super.state][this.frame]]) * zoom
						- ((super.direction == 2) ? (anim.offsetX[FRAME_INDEX[super.state][this.frame]])
								* GameScreen.scale * 2 + img.width
								: 0);
				dst_y = barY + bobOffset;
				g.drawRegion(img.image, 0, 0, img.width, img.height, super.direction, dst_x,
						dst_y, 0);

			}
		} else {
			Frame sheetFrame = Icons.frames[(anim.frameIds[FRAME_INDEX[super.state][this.frame]])];
			g.drawImage(images[alerted ? 0 : 1], x, y - 1, Graphics.VCENTER | Graphics.HCENTER);

			src_x = sheetFrame.srcX * zoom;
			src_y = sheetFrame.srcY * zoom;
			src_width = sheetFrame.width * zoom;
			src_height = sheetFrame.height * zoom;
			dst_x = x + (anim.offsetX[FRAME_INDEX[super.state][this.frame]]) * zoom
					- ((super.direction == 2) ? (anim.offsetX[FRAME_INDEX[super.state][this.frame]])
							* GameScreen.scale * 2 + sheetFrame.width * GameScreen.scale
							: 0);
			dst_y = barY + bobOffset;
			g.drawRegion(Icons.getSheet(sheetFrame.sheetId).image, src_x, src_y, src_width, src_height, super.direction, dst_x, dst_y, 0);
		}
	}

	public final void chase() {
		// Stride scales stepSize by the target's speedPercent, but 70 percent or more uses the
		// full stepSize, and the result is at least 1; for example, stepSize 4 at 50 percent gives
		// 2.
		int stride = stepSize * target.speedPercent / 100;
		if (target.speedPercent >= 70) {
			stride = stepSize;
		}

		if (stride <= 0) {
			stride = 1;
		}

		// Position is recomputed from the start point each step as stride*step along angle. The
		// fixed-point cos and sin are scaled by 1024, undone by the shift of 10, and y is negated
		// so that a positive sin moves up the screen.
		posX = startX + (stride * (super.step
				* FixedTrig.cos(FixedTrig.normalizeAngle(angle))) >> 10);
		posY = startY + (-stride * super.step
				* FixedTrig.sin(FixedTrig.normalizeAngle(angle)) >> 10);
		int dist = FixedTrig.distance(startX, startY, posX, posY);
		super.step++;
		// Once the distance from the start exceeds range, the stride ends and resetMove picks the
		// next move.
		if (dist > range) {
			resetMove();
		}
	}
}
