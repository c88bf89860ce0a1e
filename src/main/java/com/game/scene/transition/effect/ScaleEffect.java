/*
 * Clears the view and runs the new screen with the shared batch's transform scaled by progress
 * about the view's centre, so the screen grows from a point at 0 to full size at 1.
 */
package com.game.scene.transition.effect;

import com.badlogic.gdx.math.Matrix4;
import com.game.core.BaseScreen;
import com.game.core.GameScreen;

/**
 * Grows the new screen from the middle of the view to its full size.
 */
public final class ScaleEffect extends Effect {
	private final Matrix4 transform = new Matrix4();

	public ScaleEffect(float duration) {
		super(duration);
	}

	@Override
	public void render(GameScreen from, GameScreen to, float progress, float delta) {
		BaseScreen.clearScreen();

		// Translating, scaling and translating back keeps the centre fixed; at progress 0.5 the
		// corner at (0, 0) is drawn halfway to the centre.
		transform.idt().translate(BaseScreen.halfWidth, BaseScreen.halfHeight, 0)
				.scale(progress, progress, 1).translate(-BaseScreen.halfWidth, -BaseScreen.halfHeight, 0);
		BaseScreen.batch.setTransformMatrix(transform);
		to.update(delta);
		// idt resets the reused matrix, so later users of the batch draw unscaled.
		BaseScreen.batch.setTransformMatrix(transform.idt());
	}
}
