/*
 * Shows one map's levels as a grid of buttons, draws a lock over each level that canPlayLevel
 * rejects, and opens a LevelScreen when a touch is released on a playable level. The constructor
 * builds 30 button actors in levelGroup and a parallel array of number labels, so index i in both
 * always names the same level. onResize centres the group first and then places each label on its
 * button, so the labels follow the button layout. The back button returns to LevelSelectScreen,
 * and the second corner button shows an interstitial.
 */
package com.gw.studioz.unblock.my.car.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.game.core.GameScreen;
import com.game.layout.Align;
import com.game.layout.Align.Anchor;
import com.game.ui.Actor;
import com.game.ui.ActorGroup;
import com.game.ui.Box;
import com.gw.studioz.unblock.my.car.Assets;
import com.gw.studioz.unblock.my.car.GameConfig;
import com.gw.studioz.unblock.my.car.platform.PlatformHelper;

/**
 * Screen listing the 30 levels of one map in a 5-row by 6-column grid; mapIndex is the map
 * passed to canPlayLevel and LevelScreen.
 */
public final class LevelListScreen extends GameScreen
{
	private GameConfig gameData = GameConfig.getInstance();
	private Assets resources;

	private int mapIndex;
	private ActorGroup levelGroup;
	/**
	 * Number labels, one per button. The grid loop writes indices 0 to 29, so
	 * gameData.levelsPerMap must be at least 30.
	 */
	private Box[] levelButtons;

	private Actor backButton;
	private Actor moreGamesButton;

	public LevelListScreen(final int mapIndex)
	{
		resources = Assets.instance;
		this.mapIndex = mapIndex;

		levelGroup = new ActorGroup();

		levelButtons = new Box[gameData.levelsPerMap];

		for (int i = 0; i < 5; i++)
		{
			// Rows go downward, 72 apart: row 0 sits at y 180 and row 4 at y -108. These positions
			// are set before onResize aligns the group.
			int offsetY = 180 - i * 72;
			for (int j = 0; j < 6; j++)
			{
				// Row-major index: row 1, column 1 gives idx 7, placed at x -145, y 108 and
				// labelled "8". The labels count from 1, while the actor name keeps the 0-based
				// index.
				int idx = i * 6 + j;

				Actor button = new Actor(resources.modeButton, "" + idx);
				button.setDownSprite(resources.modeButtonDisabled);
				button.setPosition(-240 + j * 95, offsetY);

				levelGroup.add(button);
				levelButtons[idx] = new Box(resources.defaultFont, (idx + 1) + "");
			}
		}

		backButton = new Actor(resources.back, "back");
		backButton.setPosition(50.0F, 50.0F);
		backButton.setDownSprite(resources.backDisabled);

		moreGamesButton = new Actor(resources.minigameSprite, "moreGames");
		moreGamesButton.setPosition(-50.0F, 50.0F);
		moreGamesButton.flip();

		// defaultFont belongs to the shared Assets.instance, so this black colour also applies to
		// every later draw with that font until something changes it.
		resources.defaultFont.setColor(Color.BLACK);

		resources.musicTrack.togglePlayback();
	}

	@Override
	public final void onHide()
	{
		resources.musicTrack.pause();
	}

	@Override
	public final void onDestroy()
	{
		resources.musicTrack.stop();
	}

	@Override
	public final void update(float deltaTime)
	{
		batch.begin();
		batch.draw(resources.modeBg, 0.0F, 0.0F, 800.0F, 480.0F);

		levelGroup.draw();

		// This relies on levelGroup and levelButtons sharing indices; the same index is also the
		// level number passed to canPlayLevel.
		for (int i = 0, size = levelGroup.size; i < size; i++)
		{
			Actor button = levelGroup.get(i);
			levelButtons[i].draw();

			if (!gameData.canPlayLevel(i, mapIndex))
			{
				// One lock icon serves every locked button: it is moved to each button's position
				// right before its draw call.
				resources.lockIcon.setPosition(button.getPosition().x, button.getPosition().y);
				resources.lockIcon.draw(batch);
			}
		}

		backButton.draw();

		if (moreGamesButton != null)
			moreGamesButton.draw();

		batch.end();
	}

	@Override
	public final boolean handleBack()
	{
		game.transitionTo(new LevelSelectScreen());
		return false;
	}

	@Override
	public final void onResize()
	{
		Align.alignActor(backButton, Anchor.LEFT, Anchor.BOTTOM);
		Align.alignActor(moreGamesButton, Anchor.RIGHT, Anchor.BOTTOM);
		Align.alignGroup(levelGroup, Anchor.CENTER, Anchor.CENTER);

		// Labels are placed after alignGroup so they use the positions it just set. Each label is
		// offset from its button's x and y by half the button's width and height, which is the
		// button's centre.
		for (int i = 0; i < levelGroup.size; i++)
		{
			Actor levelActor = levelGroup.get(i);
			Align.alignBoxOffset(levelButtons[i], Anchor.CENTER, Anchor.CENTER,
					levelActor.getX(), levelActor.getY(),
					levelActor.getWidth() / 2.0F, levelActor.getHeight() / 2.0F);
		}
	}

	@Override
	public final boolean shouldShowAds()
	{
		return PlatformHelper.canShowAds();
	}

	@Override
	public final boolean shouldShowBanner()
	{
		return false;
	}

	@Override
	public final boolean onTouchDragged(int pointer) {

		ActorGroup group = levelGroup;
		// tmp holds the dragged point, unprojected by the input handler before this call.
		float touchX = tmp.x;
		float touchY = tmp.y;
		// Drag hit tests pass invalidIndex as the pointer id instead of the pointer argument.
		int pointerId = invalidIndex;
		int index = 0;
		// remember the level button under the dragged pointer, -1 if none
		while (true)
		{
			if (index >= group.size)
			{
				group.selectedIndex = -1;
				break;
			}
			if (group.actors.get(index).dragAt(touchX, touchY, pointerId))
			{
				group.selectedIndex = index;
				break;
			}
			index++;
		}

		// The corner buttons track the drag separately from the grid, so one drag can update both.
		backButton.checkDrag();

		if (moreGamesButton != null)
			moreGamesButton.checkDrag();
		return false;
	}

	@Override
	public final boolean onTouchDown(int pointer) {

		if (levelGroup.pressAt(tmp.x, tmp.y, invalidIndex))
			resources.clickSound.play();

		if (backButton.checkPress())
			resources.clickSound.play();

		if (moreGamesButton != null && moreGamesButton.checkPress())
			resources.clickSound.play();

		return false;
	}

	@Override
	public final boolean onTouchUp(int pointer) {
		// Converts screen pixels to world coordinates in tmp, which the other touch handlers also
		// read later.
		camera.unproject(tmp.set(Gdx.input.getX(), Gdx.input.getY(), 0.0F));

		ActorGroup group = levelGroup;
		float touchX = tmp.x;
		float touchY = tmp.y;
		int pointerId = invalidIndex;
		boolean released = false;
		int index = 0;
		// find the level button released under the pointer, -1 if none
		while (true)
		{
			if (index >= group.size)
			{
				group.selectedIndex = -1;
				break;
			}
			if (group.actors.get(index).releaseAt(touchX, touchY, pointerId))
			{
				group.selectedIndex = index;
				released = true;
				break;
			}
			index++;
		}

		// A locked level still records the release in selectedIndex; only the transition is
		// skipped when canPlayLevel rejects it.
		if (released && gameData.canPlayLevel(levelGroup.selectedIndex, mapIndex)) {
			game.transitionTo(new LevelScreen(mapIndex, levelGroup.selectedIndex));
		}

		// Releasing the back button reuses handleBack, so both paths lead to a new
		// LevelSelectScreen.
		if (backButton.checkRelease())
			handleBack();

		if (moreGamesButton != null && moreGamesButton.checkRelease())
			PlatformHelper.showInterstitial();

		return false;
	}
}
