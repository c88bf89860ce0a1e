package com.game.input;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.utils.Array;

/**
 * Hands each input event to the processors in order until one of them takes it.
 */
public final class InputRouter implements InputProcessor {
	public Array<InputProcessor> processors = new Array<InputProcessor>();

	@Override
	public boolean keyDown(int keycode) {
		for (int i = 0; i < processors.size; i++) {
			if (processors.get(i).keyDown(keycode)) return true;
		}
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		for (int i = 0; i < processors.size; i++) {
			if (processors.get(i).keyUp(keycode)) return true;
		}
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		for (int i = 0; i < processors.size; i++) {
			if (processors.get(i).keyTyped(character)) return true;
		}
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		for (int i = 0; i < processors.size; i++) {
			if (processors.get(i).touchDown(screenX, screenY, pointer, button)) return true;
		}
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		for (int i = 0; i < processors.size; i++) {
			if (processors.get(i).touchUp(screenX, screenY, pointer, button)) return true;
		}
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		for (int i = 0; i < processors.size; i++) {
			if (processors.get(i).touchDragged(screenX, screenY, pointer)) return true;
		}
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		for (int i = 0; i < processors.size; i++) {
			if (processors.get(i).mouseMoved(screenX, screenY)) return true;
		}
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		for (int i = 0; i < processors.size; i++) {
			if (processors.get(i).scrolled(amountX, amountY)) return true;
		}
		return false;
	}
}
