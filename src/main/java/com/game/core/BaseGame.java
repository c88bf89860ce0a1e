/*
 * Base application listener that owns the current GameScreen, a shared EntityList of overlay
 * entities and an InputRouter, and forwards libGDX lifecycle calls to them. create must run first:
 * it builds the router with a DefaultInputHandler as its first processor and asks the subclass for
 * the initial screen. Each render frame runs the screen's lateUpdate and then update. It then
 * walks the entities in list order, updating each and drawing the active on-top ones inside one
 * batch begin/end.
 */
package com.game.core;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.game.input.DefaultInputHandler;
import com.game.input.InputRouter;
import com.game.scene.transition.ScreenTransition;
import com.game.scene.transition.effect.Effect;
import com.game.scene.transition.effect.FadeEffect;
import com.game.scene.transition.effect.ScaleEffect;

import java.util.ArrayList;

public abstract class BaseGame implements ApplicationListener {
	// screen
	protected GameScreen screen;
	// entities
	public EntityList entities;
	// input
	InputRouter inputRouter;
	// services
	public PlatformServices platform;
	// time
	public float transitionDuration = 1.0f;
	/**
	 * About one frame at 60 fps; deltaTime holds this until the first render replaces it.
	 */
	public final float fixedDelta = 0.016f;
	public float deltaTime = fixedDelta;
	
	// state
	public boolean active = true; 

	public BaseGame(final PlatformServices platform) {
		this.platform = platform;
		// Static back-reference that lets screens and entities reach the game; constructing
		// another game replaces it.
		GameScreen.game = this;
	}

	public final void setScreen(final GameScreen newScreen, boolean preserve) {
		// Requires a current screen; calling before create has set one throws. A transition
		// disposes the screen it leaves when it ends.
		if (!(newScreen instanceof ScreenTransition))
			screen.disposeScreen();
		screen = newScreen;
		// With preserve set, clearEntities trims the input router back to its first processor and
		// reruns resize on the new screen.
		if(preserve)
			screen.clearEntities();
		
		screen.onShow();
	}
	
	public static void startScreen(final GameScreen newScreen) {
		// Applies the same input trimming and resize without swapping the current screen.
		newScreen.clearEntities();
	}
	
	public final void transitionTo(final GameScreen screen) {
		// The whole transition takes transitionDuration seconds, split evenly between fade and scale.
		final float duration = transitionDuration;
		final ArrayList<Effect> effects = new ArrayList<Effect>();
		
		effects.add(new FadeEffect(duration / 2));
		effects.add(new ScaleEffect(duration / 2));
		
		final GameScreen transition= new ScreenTransition(this.screen, screen, effects);
		// Passing true also runs clearEntities on the transition, and because it is a
		// ScreenTransition the outgoing screen is not disposed here.
		this.setScreen(transition, true);
	}

	public final GameScreen getScreen() {
		return screen;
	}

	public final EntityList getEntities() {
		// Created lazily; the Entity constructor calls this, so the first entity built creates the
		// list.
		if (entities == null) {
			entities = new EntityList();
		}

		return entities;
	}

	public final void addInputProcessor(InputProcessor processor) {
		// inputRouter is null until create runs, so this needs create first.
		inputRouter.processors.add(processor);
	}

	@Override
	public void create() {
		inputRouter = new InputRouter();
		addInputProcessor(new DefaultInputHandler());
		// All input reaches the router; the DefaultInputHandler added above sits at index 0, which
		// clearEntities keeps.
		Gdx.input.setInputProcessor(inputRouter);
		Gdx.input.setCatchBackKey(true);
		screen = createInitialScreen();
	}

	@Override public void resume() {
		GameScreen.resumeAll();

		if (entities != null) {
			final EntityList entities = this.entities;
			for (int i = 0; i < entities.count; i++) {
				entities.items.get(i);			
				Entity.resumeAll();
			}
		}
	}

	@Override public void render() {
		this.deltaTime = Gdx.graphics.getDeltaTime();
		this.screen.lateUpdate(this.deltaTime);
		this.screen.update(this.deltaTime);

		if (this.entities != null) {
			final EntityList     entities = this.entities;
			final float deltaTime = this.deltaTime;

			// Recomputed each frame; the scan stops at the first on-top entity it finds.
			entities.anyOnTop = false;

			for (int i = 0; i < entities.count; i++) {
				if (entities.items.get(i).onTop) {
					entities.anyOnTop = true;
					break;
				}
			}

			if (entities.anyOnTop) {
				// One begin/end wraps all entity drawing, opened only when some entity is on top.
				BaseScreen.batch.begin();
			}

			// List order is draw order, so an entity moved to the end by setOnTop updates and
			// draws last.
			for (int i = 0; i < entities.count; i++) {
				entities.items.get(i).lateUpdate(deltaTime);
				entities.items.get(i).update(deltaTime);
				if (entities.items.get(i).active && entities.items.get(i).onTop) {
					entities.items.get(i).render(deltaTime);
				}
			}

			if (entities.anyOnTop) {
				BaseScreen.batch.end();
			}
			
		}
	}

	@Override public void resize(int width, int height) {
		// Unlike render and dispose, this checks for a null screen.
		if (screen != null) screen.resize();

		if (this.entities != null) {
			final EntityList  entities = this.entities;
			for (int i = 0; i < entities.count; i++) {
				entities.items.get(i).resize();
			}
		}
	}

	@Override public void pause() {
		GameScreen.pauseAll();

		if (this.entities != null) {
			final EntityList  entities = this.entities;
			for (int i = 0; i < entities.count; i++) {
				entities.items.get(i);
				Entity.pauseAll();
			}
		}
	}

	@Override public void dispose() {
		screen.disposeScreen();

		if (this.entities != null) {
			final EntityList  entities = this.entities;
			for (int i = 0; i < entities.count; i++) {
				entities.items.get(i).disposeScreen();
			}
		}
	}

	public abstract GameScreen createInitialScreen();

	public final boolean isScreenReady() {
		// Defaults to shouldShowAds in GameScreen, which returns true unless a screen overrides
		// it.
		return screen.shouldShowInterstitial();
	}
	
	public final void restartScreen() {
		// Only re-reports the current screen's name and tag to the platform services.
		screen.syncServices();
	}
}
