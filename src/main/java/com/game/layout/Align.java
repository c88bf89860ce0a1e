package com.game.layout;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.game.core.BaseScreen;
import com.game.ui.Actor;
import com.game.ui.ActorGroup;
import com.game.ui.Box;

public final class Align {
	public static Align instance;

	public static Align getInstance() {
		if (instance == null) {
			instance = new Align();
		}
		return instance;
	}

	private Align() {
	}

	/**
	 * Align position of a Sprite so it can be placed relative to the application window
	 */
	public static void setAlignedPosition(Sprite target, Anchor alignX,
			Anchor alignY, float offsetX, float offsetY, float x, float y) {
		// Both axes pass the offset as the size, so LEFT/BOTTOM give x - offset + x and RIGHT/TOP
		// give offset + offset + x; CENTER gives offset + x.
		target.setPosition(computeAlignedCoordinate(alignX, offsetX, offsetX, x), computeAlignedCoordinate(alignY, offsetY, offsetY, y));
	}

	/**
	 * Align position of a Sprite so it can be placed relative to the application window. 
	 * The position is also center aligned.
	 */
	public static void setAlignedCenteredPosition(Sprite target, Anchor alignX,
			Anchor alignY, float offsetX, float offsetY, float x, float y) {

		// Moves the target point back by half the sprite size before aligning, so the sprite's
		// middle lands on the aligned point; a 64x32 sprite at (100, 50) is placed from (68, 34).
		x -= target.getWidth() / 2;
		y -= target.getHeight() / 2;

		setAlignedPosition(target, alignX, alignY, offsetX, offsetY, x, y);
	}

	public static void alignActor(Actor target, Anchor alignX, Anchor alignY) {
		alignActorAt(target, alignX, alignY, BaseScreen.halfWidth, BaseScreen.halfHeight);
	}

	/**
	 * Align position of an Actor so it can be placed relative to the application window
	 */
	public static void alignActorAt(Actor target, Anchor alignX, Anchor alignY, float offsetX, float offsetY) {

		// The actor's local position is the value added after the anchor shift; only the drawn
		// position is set, so aligning again gives the same place.
		float x = computeAlignedCoordinate(alignX, offsetX, offsetX, target.getLocalX());
		float y = computeAlignedCoordinate(alignY, offsetY, offsetY, target.getLocalY());
		target.placeAt(x, y);
	}

	public static void alignGroup(ActorGroup target, Anchor alignX,
			Anchor alignY) {
		final float offsetX = BaseScreen.halfWidth;
		final float offsetY = BaseScreen.halfHeight;

		// Uses the camera's half size as both base and size; with halfWidth 427, LEFT gives 0 +
		// local x and RIGHT gives 854 + local x.
		float x = computeAlignedCoordinate(alignX, offsetX, offsetX, target.localPosition.x);
		float y = computeAlignedCoordinate(alignY, offsetY, offsetY, target.localPosition.y);

		target.position.set(x, y);
		final Vector2 nextPosition = target.position;

		// Each child is first reset to its base position and then shifted by the group position,
		// so repeated calls do not accumulate offsets.
		for (int i = 0; i < target.size; i++) {
			final Actor actor = target.actors.get(i);
			actor.placeAt(actor.getBasePosition());
			actor.translate(nextPosition);
		}
	}

	/**
	 * Align position of a Box so it can be placed relative to the application window
	 */
	public static void alignBox(Box target, Anchor alignX, Anchor alignY, float x, float y) {
		// Horizontal uses a fixed value of 100 as the added term and vertical uses 240 as base and
		// size, so the given x and y take different roles on each axis.
		float nextX = computeAlignedCoordinate(alignX, x, x, 100);
		float nextY = computeAlignedCoordinate(alignY, 240, 240, y);

		target.setPosition(nextX, nextY);
	}

	/**
	 * Align position of a Box so it can be placed relative to the application window, using the
	 * given size instead of the offset
	 */
	public static void alignBoxOffset(Box target, Anchor alignX, Anchor alignY, float offsetX, float offsetY, float scaledWidth, float scaledHeight) {

		// The scaled size takes the place of the offset as the anchor distance; LEFT with offset
		// 10 and width 50 gives -40.
		offsetX = computeAlignedCoordinate(alignX, offsetX, scaledWidth, 0);
		scaledHeight = computeAlignedCoordinate(alignY, offsetY, scaledHeight, 0);

		target.setPosition(offsetX, scaledHeight);
	}

	/**
	 * Vertical anchors match horizontal ones: TOP behaves like RIGHT and BOTTOM like LEFT, each
	 * adding or subtracting size from x before adding next.
	 */
	public static float computeAlignedCoordinate(Anchor align, float x,
			float size, float next) {

		switch (align) {
		case CENTER:
			return x + next;
		case LEFT:
			return x - size + next;
		case RIGHT:
			return x + size + next;
		case TOP:
			return x + size + next;
		case BOTTOM:
			return x - size + next;
		default:
			return x + next;
		}
	}

	public enum Anchor {
		LEFT, RIGHT, TOP, BOTTOM, CENTER
	}

}
