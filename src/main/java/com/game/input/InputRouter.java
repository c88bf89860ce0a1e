package com.game.input;

import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.utils.Array;

/**
 * Hands each input event to the processors in order until one of them takes it.
 */
public final class InputRouter extends InputMultiplexer {
	/**
	 * This is the multiplexer's own array, so changing it changes the routing order.
	 */
	public Array<InputProcessor> processors = getProcessors();
}
