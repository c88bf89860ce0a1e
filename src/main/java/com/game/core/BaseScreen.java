/*
 * Common base for screens and entities, holding static state that every instance shares: the game,
 * the SpriteBatch, half of the visible size and a scratch vector. Most hooks are empty defaults
 * for subclasses. clearEntities trims the game's input processors and then calls resize, which
 * runs onResize.
 */
package com.game.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

public abstract class BaseScreen {
	public static int invalidIndex = -1;
	/** utility reference */
	public static BaseGame game;
	public static SpriteBatch batch;
	/** half of the camera's visible width / height */
	public static float halfWidth, halfHeight;
	/** temporary vector */
	public static Vector3 tmp = new Vector3();
	
	public void clearEntities() {
		// keep only the first input processor
		for(int i = game.inputRouter.processors.size - 1; i >= 1; i--) {
			game.inputRouter.processors.removeIndex(i);
		}
		resize();
	}
	
	/**
	 * Being static, these resolve by declared type, so subclasses can hide them but not override
	 * them.
	 */
	public static boolean canExit() { return false;	};
	public static boolean canRate() { return false; };
	public static boolean canShare() { return false; };
	public static boolean canPurchase() { return false; };
	public static boolean canShowAds() { return false; };

	public boolean handleBack() { return false; };

	public boolean onTouchDown(int pointer) {
		return false;
	}

	public boolean onTouchDragged(int pointer) {
		return false;
	}

	public boolean onTouchUp(int pointer) {
		return false;
	}

	public static void pauseAll() {
	}

	public static void resumeAll() {
	}

	public void disposeScreen() {
	}

	public static void clearScreen() {
		// Clears the color buffer to transparent black.
		Gdx.gl.glClearColor(0, 0, 0, 0);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	}

	public static void onShow() {
	}

	public void onDestroy() {
	}

	public void onHide() {
	}

	/**
	 * GameScreen overrides this to refit the camera before this hook runs.
	 */
	public void resize() {
		onResize();
	}

	public abstract void update(float deltaTime);

	public void lateUpdate(float deltaTime) {
	}
	
	public void onResize() {}
}
