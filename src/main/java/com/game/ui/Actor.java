package com.game.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.game.core.BaseScreen;

/**
 * A sprite button or label, placed by its centre. The position a screen gives it (setPosition)
 * is kept as its local position; Align and groups only move where it is drawn (placeAt), so
 * laying it out again gives the same place.
 */
public class Actor {
	public String name;
	private Sprite sprite, pressedSprite;
	private float width, height;
	/** the position the screen gave, read by Align */
	private final Vector2 localPosition = new Vector2();
	/** where the centre is drawn */
	private final Vector2 position = new Vector2();
	private boolean down;
	private boolean animated;
	private float animationTime;

	public Actor(Sprite sprite, String name) {
		this.sprite = sprite;
		this.name = name;
		pack();
	}

	/** Sizes the actor to its sprite. */
	public void pack() {
		// Uses the sprite's unscaled size, so setScale and the pulse never change the area that
		// contains tests.
		width = sprite.getWidth();
		height = sprite.getHeight();
	}

	public void setSprite(Sprite sprite) {
		// Does not repack. Width, height and so the hit area stay as they were until pack is
		// called.
		this.sprite = sprite;
	}

	/** Art drawn while the actor is pressed. */
	public void setPressedSprite(Sprite pressedSprite) {
		this.pressedSprite = pressedSprite;
	}

	public void setDownSprite(Sprite downSprite) {
		setPressedSprite(downSprite);
	}

	// position given by the screen

	public void setPosition(float x, float y) {
		localPosition.set(x, y);
		// Sets both the local and the drawn position. placeAt alone would change only the drawn
		// one.
		placeAt(x, y);
	}

	public void setPosition(Vector2 position) {
		setPosition(position.x, position.y);
	}

	public void setLocation(float x, float y) {
		setPosition(x, y);
	}

	public void setOffset(float x, float y) {
		setPosition(x, y);
	}

	// drawn position only

	public void placeAt(float x, float y) {
		position.set(x, y);
	}

	public void placeAt(Vector2 position) {
		placeAt(position.x, position.y);
	}

	public void moveTo(float x, float y) {
		placeAt(x, y);
	}

	public void moveTo(Vector2 position) {
		placeAt(position.x, position.y);
	}

	public void step(float x, float y) {
		// Relative to the drawn position. The local position is unchanged.
		placeAt(position.x + x, position.y + y);
	}

	public void translate(Vector2 offset) {
		step(offset.x, offset.y);
	}

	public Vector2 getBasePosition() {
		// Returns the field itself, so changing the vector moves the local position without moving
		// the drawn one.
		return localPosition;
	}

	public float getLocalX() {
		return localPosition.x;
	}

	public float getLocalY() {
		return localPosition.y;
	}

	public Vector2 getPosition() {
		// Returns the field itself, so changing it moves the drawn position.
		return position;
	}

	public float getX() {
		return position.x;
	}

	public float getY() {
		return position.y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setScale(float scale) {
		sprite.setScale(scale);
	}

	public float getScale() {
		return sprite.getScaleX();
	}

	public void centerOrigin() {
		sprite.setOriginCenter();
	}

	public void flip() {
		sprite.flip(true, false);
	}

	/** A gentle pulse of the sprite's scale while drawn. */
	public void enableAnimation() {
		animated = true;
	}

	public void disableAnimation() {
		animated = false;
		// Resets only sprite. The pulse may have scaled pressedSprite, which keeps its last scale.
		sprite.setScale(1f);
	}

	public boolean contains(float x, float y) {
		// Edges count as inside. A 100x40 actor at (0, 0) holds x in [-50, 50] and y in [-20, 20].
		return Math.abs(x - position.x) <= width / 2 && Math.abs(y - position.y) <= height / 2;
	}

	// press

	public boolean touchDown(float x, float y, int pointer) {
		// A press outside also clears any earlier press.
		down = contains(x, y);
		return down;
	}

	public boolean pressed() {
		// Reads the point from BaseScreen.tmp, which must already hold world coordinates.
		// touchDown ignores the pointer.
		return touchDown(BaseScreen.tmp.x, BaseScreen.tmp.y, BaseScreen.invalidIndex);
	}

	public boolean checkPress() {
		return pressed();
	}

	public boolean isActivated() {
		return pressed();
	}

	// click: released inside after a press

	public boolean touchUp(float x, float y, int pointer) {
		// Needs a press inside and a release inside. The press is cleared either way, so one press
		// gives at most one click.
		final boolean clicked = down && contains(x, y);
		down = false;
		return clicked;
	}

	public boolean releaseAt(float x, float y, int pointer) {
		return touchUp(x, y, pointer);
	}

	public boolean clicked() {
		return touchUp(BaseScreen.tmp.x, BaseScreen.tmp.y, BaseScreen.invalidIndex);
	}

	public boolean checkRelease() {
		return clicked();
	}

	public boolean isTouchedUp() {
		return clicked();
	}

	// drag: the press is dropped once the pointer leaves the actor

	public boolean touchDragged(float x, float y, int pointer) {
		if (down && !contains(x, y)) {
			// Coming back inside later does not restore the press.
			down = false;
		}
		return down;
	}

	public boolean dragAt(float x, float y, int pointer) {
		return touchDragged(x, y, pointer);
	}

	public boolean release() {
		return touchDragged(BaseScreen.tmp.x, BaseScreen.tmp.y, BaseScreen.invalidIndex);
	}

	public boolean checkDrag() {
		return release();
	}

	public boolean isReleased() {
		return release();
	}

	public void draw() {
		// Falls back to sprite when no pressed art is set.
		final Sprite art = down && pressedSprite != null ? pressedSprite : sprite;

		if (animated) {
			animationTime += Gdx.graphics.getDeltaTime();
			// Scale swings between 0.95 and 1.05 with a period of 2π/5, about 1.26 s.
			art.setScale(1f + 0.05f * MathUtils.sin(animationTime * 5f));
		}
		// The pulse scales about the sprite's origin, so centerOrigin keeps it centred on
		// position.
		art.setCenter(position.x, position.y);
		art.draw(BaseScreen.batch);
	}

	public void render() {
		draw();
	}
}
