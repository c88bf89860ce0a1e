package com.game.input;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.game.core.BaseScreen;
import com.game.core.EntityList;
import com.game.core.GameScreen;

/**
 * The game's first input processor: unprojects the pointer into BaseScreen.tmp, gives touches to
 * the overlay entities (topmost first; each answers only while active, or to swallow a release
 * it owns) and then to the current screen: touch down, up and drag to its onTouchDown, onTouchUp
 * and onTouchDragged; the back key to handleBack.
 */
public final class DefaultInputHandler extends InputAdapter {

	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Keys.BACK) {
			// The back key goes only to the current screen, never to overlays.
			return BaseScreen.game.getScreen().handleBack();
		}
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Unprojected into the shared tmp first, because entities get only the pointer and read
		// tmp.
		GameScreen.camera.unproject(BaseScreen.tmp.set(screenX, screenY, 0));

		final EntityList entities = BaseScreen.game.getEntities();
		// The topmost entity is last in the list, so the loop runs backwards. The first one that
		// takes the event stops the loop.
		for (int i = entities.count - 1; i >= 0; i--) {
			if (entities.items.get(i).touchDown(pointer)) return true;
		}
		// The screen gets the event only when no overlay took it.
		return BaseScreen.game.getScreen().onTouchDown(pointer);
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		GameScreen.camera.unproject(BaseScreen.tmp.set(screenX, screenY, 0));

		final EntityList entities = BaseScreen.game.getEntities();
		for (int i = entities.count - 1; i >= 0; i--) {
			// Releases follow the same order, so an overlay can swallow a release it owns.
			if (entities.items.get(i).touchUp(pointer)) return true;
		}
		return BaseScreen.game.getScreen().onTouchUp(pointer);
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		GameScreen.camera.unproject(BaseScreen.tmp.set(screenX, screenY, 0));

		final EntityList entities = BaseScreen.game.getEntities();
		for (int i = entities.count - 1; i >= 0; i--) {
			// Drags go through the same overlays first.
			if (entities.items.get(i).touchDragged(pointer)) return true;
		}
		return BaseScreen.game.getScreen().onTouchDragged(pointer);
	}
}
