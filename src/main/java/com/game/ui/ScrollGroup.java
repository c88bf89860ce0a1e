package com.game.ui;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.game.core.GameScreen;

/**
 * A horizontal row of actors inside a clipped board, scrolled by dragging and snapped so the
 * current actor sits on the centre; the screen runs the snap glide from the fields below.
 */
public class ScrollGroup {
	public ActorGroup group;
	public Rectangle bounds;
	public Vector2 center = new Vector2();
	/** how far the row is scrolled to the left */
	public float offset;
	public int currentIndex;
	/** snap glide: distance of the current actor from the centre, its direction and what is left */
	public boolean animating;
	public float distance, direction, remaining, step;
	public float scale = 1f;
	/** the board in screen pixels, for glScissor */
	public int clipX, clipY, clipWidth, clipHeight;

	public ScrollGroup(ActorGroup group, Rectangle bounds, int currentIndex) {
		this.group = group;
		this.bounds = bounds;
		this.currentIndex = currentIndex;
	}

	public void updateBounds() {
		// project gives window pixels with y up from the bottom, as glScissor takes them. The int
		// casts drop fractions.
		final Vector3 min = GameScreen.camera.project(new Vector3(bounds.x, bounds.y, 0));
		final Vector3 max = GameScreen.camera.project(new Vector3(bounds.x + bounds.width, bounds.y + bounds.height, 0));
		clipX = (int) min.x;
		clipY = (int) min.y;
		clipWidth = (int) (max.x - min.x);
		clipHeight = (int) (max.y - min.y);
	}

	public void setCenter(Vector2 center) {
		this.center.set(center);
	}

	/** Places every actor at its own position in the group, shifted by the scroll. */
	public void arrange() {
		// Order matters: reset to the local position, then add the group position, then the
		// scroll. Starting from the local position keeps repeated calls from adding up.
		for (int i = 0; i < group.size; i++) {
			final Actor actor = group.get(i);
			actor.placeAt(actor.getBasePosition());
			actor.translate(group.position);
			actor.step(-offset, 0);
		}
	}

	/** Scrolls the row along x; the board does not move vertically. */
	public void scroll(float x, float y) {
		// Only x is used. Positive x moves the row left: after scroll(30, 0) every actor is drawn
		// 30 units further left.
		offset += x;
		arrange();
		// Follows the drag. direction and remaining keep their values until snap.
		distance = Math.abs(group.get(currentIndex).getX() - center.x);
	}

	/** Starts the glide that brings the current actor to the centre. */
	public void snap() {
		final float x = group.get(currentIndex).getX();
		distance = Math.abs(x - center.x);
		// 1 when the actor is right of the centre, else -1, including when it sits exactly on it
		// with distance 0.
		direction = x > center.x ? 1 : -1;
		remaining = distance;
		animating = true;
	}

	/** Ends a drag: the actor nearest the centre becomes current and is snapped to it. */
	public void release() {
		for (int i = 0; i < group.size; i++) {
			// Only a strictly nearer actor takes over, so on a tie the earlier one stays current.
			if (Math.abs(group.get(i).getX() - center.x) < Math.abs(group.get(currentIndex).getX() - center.x)) {
				currentIndex = i;
			}
		}
		// Clears any selection made during the drag.
		group.selectedIndex = -1;
		snap();
	}
}
