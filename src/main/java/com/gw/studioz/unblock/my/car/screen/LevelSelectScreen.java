/*
 * Shows the maps as a horizontally scrolling row of cards, clipped to the board area, with lock
 * icons on maps that isMapAvailable rejects. A tap on an available map opens its LevelListScreen.
 * Pans and taps arrive through an anonymous GestureHandler that scrolls the ScrollGroup or
 * hit-tests the cards, while the screen's own touch handlers only give press feedback and drive
 * the two corner buttons. lateUpdate turns a new selectedIndex into a snap and then glides the
 * board there in per-frame steps. The chosen map is saved under "MAP" and becomes the board's
 * starting index the next time this screen is built.
 */
package com.gw.studioz.unblock.my.car.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.game.core.GameScreen;
import com.game.core.Prefs;
import com.game.input.GestureHandler;
import com.game.layout.Align;
import com.game.layout.Align.Anchor;
import com.game.ui.Actor;
import com.game.ui.ActorGroup;
import com.game.ui.ScrollGroup;
import com.gw.studioz.unblock.my.car.Assets;
import com.gw.studioz.unblock.my.car.GameConfig;
import com.gw.studioz.unblock.my.car.MainGame;
import com.gw.studioz.unblock.my.car.platform.PlatformHelper;

public final class LevelSelectScreen extends GameScreen
{
	/**
	 * Declared before lockedCount, because field initialisers run in textual order and lockedCount
	 * reads gameData.
	 */
	private GameConfig gameData = GameConfig.getInstance();
	private final int unlockedCount;
	/**
	 * Two extra cards appear everywhere except iOS, so the card count is 5 or 3 and modeSprites needs
	 * that many entries.
	 */
	private final int lockedCount = gameData.isIos ? 0 : gameData.extraCount;
	private Assets resources;

	private Actor lockIcon;
	private Actor moreGamesButton;
	private ActorGroup levelGroup;
	private GestureHandler gestureHandler;
    private Actor backButton;
    private ScrollGroup levelBoard;

	public LevelSelectScreen()
	{
		super();
		// Cards below unlockedCount are real maps; the extra cards after them are handled
		// separately in tap.
		unlockedCount = gameData.mapCount;
		resources = Assets.instance;

		lockIcon = new Actor(resources.modeLockIcon, "levelLock");
		moreGamesButton = new Actor(resources.minigameSprite, "moreGames");
		moreGamesButton.setPosition(-50.0F, 50.0F);
		moreGamesButton.flip();

		// Select scheme
		levelGroup = new ActorGroup();
		for (int i = 0; i < unlockedCount + lockedCount; i++)
		{
			Actor button = new Actor(resources.modeSprites[i], String.valueOf(i));
			// Cards sit 400 units apart starting at x 150: card 0 at 150, card 1 at 550, card 2 at
			// 950. Only part of the row fits the 800-wide board, and scrolling reaches the rest.
			button.setPosition(150 + 400 * i, 230.0F);
			levelGroup.add(button);
		}

		backButton = new Actor(resources.back, "back");
		backButton.setPosition(50.0F, 50.0F);
		backButton.setDownSprite(resources.backDisabled);

		// Starts the board on the map saved by the last tap that opened one, or 0 if none was
		// saved.
		final int startLevel = Prefs.getInt("MAP", 0);
		levelBoard = new ScrollGroup(
				levelGroup,
				new Rectangle(0.0F, 0.0F, 800.0F, 480.0F), startLevel);
		levelBoard.updateBounds();

		gestureHandler = new GestureHandler()
		{

			@Override
			public final boolean pan(float x, float y, float deltaX,
					float deltaY) {
				levelBoard.scroll(-deltaX, deltaY); // offset
				return super.pan(x, y, deltaX, deltaY);
			}

			@Override
			public final boolean tap(float x, float y, int count,
					int button) {

				boolean hit = false;
				// Ends any drag on the board before testing the tap.
				levelBoard.release();

				ScrollGroup board = levelBoard;
				// The hit test reads the shared tmp point, not the tap's x and y.
				float touchX = tmp.x;
				float touchY = tmp.y;
				ActorGroup group = board.group;
				int index = 0;
				// find the map card under the tap, -1 if none
				while (true) {
					if (index >= group.size) {
						group.selectedIndex = -1;
						break;
					}
					if (group.actors.get(index).contains(touchX, touchY)) {
						group.selectedIndex = index;
						hit = true;
						break;
					}
					index++;
				}

				if (hit) {
					int result = levelGroup.selectedIndex;
					// An available map is saved and opened, and returning true skips the base tap
					// handling.
					if (gameData.isMapAvailable(result)) {
						Prefs.putInt("MAP", result);
						game.transitionTo(new LevelListScreen(result));

						return true;
					}
					// Cards past the real maps link out: index 3 or 4 asks platformService to open
					// a separate app tagged "mapselection", and any other such index does nothing.
					if (result >= unlockedCount) {

						// Install other apps
						switch (result) {
						case 3:
							MainGame.platformService.openApp("com.gw.moto.racing.stunt", "mapselection");
							break;

						case 4:
							MainGame.platformService.openApp("com.gw.monster.truck.stunt.lite", "mapselection");
							break;

						default:
							break;
						}
					}
				}

				return super.tap(x, y, count, button);
			}
		};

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
	public final void lateUpdate(float deltaTime)
	{
		ScrollGroup board = levelBoard;
		// Adopts a new selection once; -1 means nothing is selected, so the current card stays.
		if (board.currentIndex != board.group.selectedIndex && board.group.selectedIndex != -1)
		{
			board.currentIndex = board.group.selectedIndex;
			board.snap();
		}
		// glide towards the selected card, at least one unit per frame
		if (board.animating)
		{
			if (board.remaining > 0.0F)
			{
				// The step is proportional to distance. Distance 400 at scale 1 gives 16, so 400
				// remaining units take 25 frames. Distance 10 gives 0.4, which is raised to 1, so
				// remaining drops by at least 1 each frame and reaches zero.
				board.step = board.distance / (25.0F * board.scale);
				if (board.step < 1.0F)
				{
					board.step = 1.0F;
				}
				// The same step, multiplied by direction, goes to both axes.
				board.scroll(board.step * board.direction, board.step * board.direction);
				board.remaining -= board.step;
			}
			else
			{
				board.animating = false;
			}
		}
	}

	@Override
	public final void update(float deltaTime)
	{
		batch.begin();
		batch.draw(resources.modeBg, 0.0F, 0.0F);

		ScrollGroup board = levelBoard;
		Matrix4 combined = camera.combined;
		batch.setProjectionMatrix(combined);
		// clip the map cards to the board area
		Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);
		Gdx.gl.glScissor(board.clipX, board.clipY, board.clipWidth, board.clipHeight);
		board.group.draw();
		// SpriteBatch buffers draws, so the flush sends the cards while scissoring is still
		// enabled; without it they would render unclipped at batch.end.
		batch.flush();
		Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);

		for (int i = 0, size = levelGroup.size; i < size; i++)
		{
			Actor button = levelGroup.get(i);
			lockIcon.setLocation(button.getX(), button.getY());

			// Extra cards at the end never get a lock: with 5 cards and lockedCount 2, only
			// indices 0 to 2 can show the icon.
			if (!gameData.isMapAvailable(i) && i < size - lockedCount)
			{
				lockIcon.setScale(button.getScale());
				lockIcon.draw();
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
		game.transitionTo(new MenuScreen());
		return false;
	}

	@Override
	public final void onResize()
	{
        // Bounds are refreshed, the row is aligned and arranged, and only then is the board
        // recentred at y 240 and snapped, so the snap uses the new layout.
        levelBoard.updateBounds();
        ScrollGroup board = levelBoard;
        Align.alignGroup(board.group, Anchor.CENTER, Anchor.BOTTOM);
        board.arrange();
        levelBoard.setCenter(new Vector2(halfWidth, 240.0F));
        levelBoard.snap();

		Align.alignActorAt(backButton, Anchor.LEFT, Anchor.BOTTOM, halfWidth, halfHeight);
		Align.alignActorAt(moreGamesButton, Anchor.RIGHT, Anchor.BOTTOM, halfWidth, halfHeight);
	}

	@Override
	public final boolean shouldShowAds()
	{
		return PlatformHelper.canShowAds();
	}

	@Override
	public final void clearEntities() {
		super.clearEntities();

		// The gesture handler is built in the constructor but attached only here, after the base
		// class clearing.
		gestureHandler.attach(game);
	}

	@Override
	public final boolean onTouchDragged(int pointer) {
		// Card dragging goes through pan, so only the corner buttons track drags here.
		backButton.checkDrag();
		if (moreGamesButton != null)
			moreGamesButton.checkDrag();
		return false;
	}

	@Override
	public final boolean onTouchDown(int pointer) {

		if (levelBoard.group.pressAt(tmp.x, tmp.y, invalidIndex))
			resources.clickSound.play();

		if (backButton.checkPress())
			resources.clickSound.play();

		if (moreGamesButton != null && moreGamesButton.checkPress())
			resources.clickSound.play();

		return false;
	}

    @Override
    public final boolean onTouchUp(int pointer) {
        // Releases the board drag on every touch up, whether or not a gesture tap follows.
        levelBoard.release();

        if (backButton.checkRelease())
            handleBack();

        if (moreGamesButton != null && moreGamesButton.checkRelease())
            PlatformHelper.showInterstitial();
        return false;
    }
}
