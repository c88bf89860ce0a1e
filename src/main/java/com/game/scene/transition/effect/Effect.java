package com.game.scene.transition.effect;

import com.game.core.GameScreen;

/**
 * One step of a screen transition, lasting duration seconds.
 */
public abstract class Effect {
	public final float duration;

	/**
	 * Does nothing by default. FadeEffect overrides it to free the texture it owns.
	 */
	public Effect(float duration) {
		this.duration = duration;
	}

	/** Draws the step; progress runs from 0 to 1 over the duration. */
	public abstract void render(GameScreen from, GameScreen to, float progress, float delta);

	public void dispose() {
	}
}
