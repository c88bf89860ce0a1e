package com.game.scene.transition;

import com.game.core.GameScreen;
import com.game.scene.transition.effect.Effect;

import java.util.ArrayList;

/**
 * Plays the effects one after another, drawing the two screens, then hands over to the new
 * screen, which then takes the input.
 */
public final class ScreenTransition extends GameScreen {
	private final GameScreen from, to;
	private final ArrayList<Effect> effects;
	private float duration, elapsed;

	public ScreenTransition(GameScreen from, GameScreen to, ArrayList<Effect> effects) {
		this.from = from;
		this.to = to;
		this.effects = effects;

		for (Effect effect : effects) {
			// The total is the sum of the effects. For example, 0.3 and 0.5 give 0.8.
			duration += effect.duration;
		}
	}

	@Override
	public void lateUpdate(float deltaTime) {
		elapsed += deltaTime;

		// elapsed is not clamped, so the switch happens on the first frame at or past the total.
		if (elapsed >= duration) {
			game.setScreen(to, true);
		}
	}

	@Override
	public void update(float deltaTime) {
		// Finds the effect whose window holds elapsed. With effects of 0.3 and 0.5 and elapsed
		// 0.4, the second effect renders at 0.1 / 0.5 = 0.2.
		float time = elapsed;

		for (Effect effect : effects) {
			if (time < effect.duration) {
				effect.render(from, to, time / effect.duration, deltaTime);
				// Only one effect renders per frame.
				return;
			}
			time -= effect.duration;
		}
	}

	/** Both screens are laid out for the current size, so they draw in place during the effects. */
	@Override
	public void onResize() {
		from.resize();
		to.resize();
	}

	/** Ends the transition: the screen it leaves is disposed only now, after its last frame. */
	@Override
	public void disposeScreen() {
		from.disposeScreen();
		for (Effect effect : effects) {
			// The effects are disposed together with the transition.
			effect.dispose();
		}
	}
}
