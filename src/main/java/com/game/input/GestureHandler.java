package com.game.input;

import com.badlogic.gdx.input.GestureDetector;
import com.game.core.BaseGame;

/**
 * Gesture listener of a screen; attach adds a detector for it to the game's input processors,
 * after the default handler.
 */
public class GestureHandler extends GestureDetector.GestureAdapter {

	public void attach(BaseGame game) {
		// Each call adds another detector, so call it once per handler.
		game.addInputProcessor(new GestureDetector(this));
	}
}
