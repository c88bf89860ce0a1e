/*
 * A sliding-block puzzle screen. It builds a board for one map and level and lets pan gestures
 * drag pieces along their single axis, stopping any step that would overlap another piece or leave
 * the board. It counts moves, and once the target piece's lane is clear it drives that piece off
 * and switches to a solved popup that stores the best move count, unlocks levels and maps, and
 * picks between a rate dialog and ads. The touch handlers and the pan callback read the pointer
 * from tmp, which lateUpdate fills by unprojecting the current input position. Background traffic
 * and decorations are chosen by map and left as they are on reset.
 */
package com.gw.studioz.unblock.my.car.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.game.ads.Game;
import com.game.core.Collisions;
import com.game.core.GameScreen;
import com.game.core.Prefs;
import com.game.core.Settings;
import com.game.input.GestureHandler;
import com.game.layout.Align;
import com.game.layout.Align.Anchor;
import com.game.ui.Actor;
import com.game.ui.ActorGroup;
import com.game.ui.Box;
import com.gw.studioz.unblock.my.car.Assets;
import com.gw.studioz.unblock.my.car.GameConfig;
import com.gw.studioz.unblock.my.car.level.Car;
import com.gw.studioz.unblock.my.car.level.LevelBuilder;
import com.gw.studioz.unblock.my.car.level.Vehicle;
import com.gw.studioz.unblock.my.car.level.VehicleGroup;
import com.gw.studioz.unblock.my.car.platform.PlatformHelper;

import java.util.Random;

public final class LevelScreen extends GameScreen {
	/**
	 * Set by onTouchDown while playing so the gesture's touchDown can grab the piece under the
	 * pointer; lateUpdate clears it while another piece is grabbed.
	 */
	private boolean waitingForTouch;
	/**
	 * The piece grabbed in the current drag; a move is counted once through it, by isSolved or
	 * onTouchUp, and both then clear it.
	 */
	private Car selectedBlock;
	private int moves;
	/**
	 * Becomes true the first time isSolved finds the lane clear; from then on lateUpdate re-checks
	 * isSolved every frame.
	 */
	private boolean hasMoved;
	private boolean solved;
	private float labelX;
	private float labelY;
	private int state;
	/**
	 * Sign of the last pan on each axis, always 1 or -1 and never 0, passed to clampToLane on
	 * release.
	 */
	private float dirX;
	private float dirY;
	private final int playingState = 1;
	private final int solvedState = 2;
	private GameConfig config = GameConfig.getInstance();
	private Assets assets = Assets.instance;
	private int mapIndex;
	private int levelIndex;
	private LevelBuilder board;
	private Rectangle boardBounds;
	private Actor replayButton;
	private Actor levelsButton;
	private Actor musicButton;
	private Actor menuButton;
	private Actor restartButton;
	private Actor nextButton;
	private Actor rateButton;
	private Actor moreButton;
	private Box moveCounter;
	private Box bestMoveLabel;
	private Box movesLabel;
	private VehicleGroup carList;
	private ActorGroup decorations;
	private GestureHandler gestureListener;
	private Vector2 dragStart;


	public LevelScreen(int map, int level) {
		mapIndex = map;
		levelIndex = level;
		board = new LevelBuilder(map, level);
		boardBounds = this.config.bounds;

		// In the playing state setState only syncs services; the solved branch would reach
		// bestMoveLabel before it is built here.
		setState(playingState);

		replayButton = new Actor(assets.restartIconSprites[0], "replay");
		replayButton.setOffset(-38, 210);
		replayButton.setPressedSprite(assets.restartIconSprites[1]);

		levelsButton = new Actor(assets.menuFrame, "toLevels");
		levelsButton.setOffset(-38, 140);

		musicButton = new Actor(Settings.soundEnabled ? assets.menuOnSprites[0]
				: assets.menuOffSprites[0], "music");
		musicButton.setOffset(-38, 70);
		musicButton.setPressedSprite(Settings.soundEnabled ? assets.menuOnSprites[1] : assets.menuOffSprites[1]);
		
		menuButton = new Actor(assets.menuSprites[0], "menu");
		menuButton.setOffset(-142, -137);
		menuButton.setPressedSprite(assets.menuSprites[1]);

		restartButton = new Actor(assets.restartSprites[0], "restart");
		restartButton.setOffset(-1, -137);
		restartButton.setPressedSprite(assets.restartSprites[1]);

		nextButton = new Actor(assets.nextSprites[0], "next");
		nextButton.setOffset(139, -137);
		nextButton.setPressedSprite(assets.nextSprites[1]);

		rateButton = new Actor(assets.rateSpriteA, "rate");
		rateButton.setOffset(90, 0);
		rateButton.setPressedSprite(assets.rateSpriteB);

		moreButton = new Actor(assets.moreSpriteA, "more");
		moreButton.setOffset(-90, 0);
		moreButton.setPressedSprite(assets.moreSpriteB);

		// moves is still 0 here, so all three labels start as "0".
		moveCounter = new Box(assets.defaultFont, moves + "");
		moveCounter.setPosition(720, 420);

		bestMoveLabel = new Box(assets.ariFont, moves + "");
		bestMoveLabel.setPosition(500, 285);

		movesLabel = new Box(assets.ariFont, moves + "");
		movesLabel.setPosition(500, 195);

		decorations = new ActorGroup();
		carList = new VehicleGroup();

		// Each case adds traffic with random spacing, e.g. in map 0 the second vehicle starts at y
		// 800 + nextInt(3) * 100, so at 800, 900 or 1000. A map other than 0 to 2 gets no traffic
		// or decorations.
		Random random = new Random();
		switch (map) {
		case 0:
			carList.add(new Vehicle(random, new Vector2(655, 550), false));
			carList.add(new Vehicle(random, new Vector2(655,
							800 + random.nextInt(3) * 100), false));

			carList.add(new Vehicle(random, new Vector2(585, -150), true));
			carList.add(new Vehicle(random, new Vector2(585,
					-450 - random.nextInt(2) * 100), true));

			
			Actor hBar1 = new Actor(assets.horizontalBar, "l0");
			hBar1.setPosition(740, 450);
			decorations.add(hBar1);

			Actor hBar2 = new Actor(assets.horizontalBar, "l0");
			hBar2.setPosition(740, 350);
			decorations.add(hBar2);

			Actor hBar3 = new Actor(assets.horizontalBar, "l0");
			hBar3.setPosition(740, 150);
			hBar3.flip();
			decorations.add(hBar3);

			Actor hBar4 = new Actor(assets.horizontalBar, "l0");
			hBar4.setPosition(740, 50);
			hBar4.flip();
			decorations.add(hBar4);

			Actor vBar1 = new Actor(assets.verticalBar, "l1");
			vBar1.setPosition(580, 450);
			decorations.add(vBar1);

			Actor vBar2 = new Actor(assets.verticalBar, "l1");
			vBar2.setPosition(580, 350);
			decorations.add(vBar2);

			Actor vBar3 = new Actor(assets.verticalBar, "l1");
			vBar3.setPosition(580, 150);
			vBar3.flip();
			decorations.add(vBar3);

			Actor vBar4 = new Actor(assets.verticalBar, "l1");
			vBar4.setPosition(580, 50);
			vBar4.flip();
			decorations.add(vBar4);

			Actor entrance = new Actor(assets.enterSprite, "l1");
			entrance.setPosition(555, 270);
			decorations.add(entrance);

			break;
		case 1:
			carList.add(new Vehicle(random, new Vector2(620, -150), true));
			carList.add(new Vehicle(random, new Vector2(620,
					-450 - random.nextInt(3) * 100), true));

			Actor light1 = new Actor(assets.lightSpriteA, "l1");
			light1.setPosition(610, 380);
			decorations.add(light1);

			Actor light2 = new Actor(assets.lightSpriteA, "l1");
			light2.setPosition(610, 70);
			light2.flip();
			decorations.add(light2);
			break;
		case 2:
			carList.add(new Vehicle(random, new Vector2(725, 550), false));
			carList.add(new Vehicle(random, new Vector2(725,
					850 + random.nextInt(3) * 100), false));

			carList.add(new Vehicle(random, new Vector2(640, -150), true));
			carList.add(new Vehicle(random, new Vector2(640,
					-400 - random.nextInt(3) * 100), true));

			Actor light3 = new Actor(assets.lightSpriteBg2B, "l1");
			light3.setPosition(615, 405);
			decorations.add(light3);

			Actor light4 = new Actor(assets.lightSpriteBg2B, "l1");
			light4.setPosition(615, 50);
			light4.flip();
			decorations.add(light4);
			break;
		}
		gestureListener = new GestureHandler() {
			@Override
			public boolean touchDown(float x, float y, int pointer, int button) {
				// A zero-length drag, so a piece under the pointer is grabbed and marked at its
				// start position without moving.
				dragCars(0, 0);
				return super.touchDown(x, y, pointer, button);
			}

			@Override
			public boolean pan(float x, float y, float deltaX, float deltaY) {
				if (state == playingState) {
					// Each step is clamped to 50 and only the larger axis is kept, with ties going
					// to x. For deltaX 70 and deltaY -20: deltaX becomes 50, deltaY becomes 0,
					// dirX is 1 and dirY is -1, because a zero delta counts as negative.
					float maxS = 50;
					if (deltaX > maxS)
						deltaX = maxS;
					if (deltaX < -maxS)
						deltaX = -maxS;

					if (deltaY > maxS)
						deltaY = maxS;
					if (deltaY < -maxS)
						deltaY = -maxS;

					if (Math.abs(deltaX) >= Math.abs(deltaY)) {
						deltaY = 0;
					} else {
						deltaX = 0;
					}

					if (deltaX > 0) {
						dirX = 1;
					} else {
						dirX = -1;
					}

					if (deltaY > 0) {
						dirY = 1;
					} else {
						dirY = -1;
					}
					dragCars(deltaX, deltaY);
				}
				return super.pan(x, y, deltaX, deltaY);
			}

			private void dragCars(float deltaX, float deltaY) {
				// Once the lane is clear no piece can be dragged any further.
				solved = isSolved();
				if (!solved) {
					for (Car mb : board.pieces) {
						// A piece is grabbed when the touch lands inside it while waitingForTouch
						// is set, and once grabbed it keeps following the pan even if the pointer
						// leaves its bounds.
						if ((Collisions
								.containsPoint(mb.bounds, tmp.x, tmp.y) && waitingForTouch)
								|| mb.grabbed) {
							if (!mb.grabbed) {
								selectedBlock = mb;
								// Taken only on the first step of a grab, so onTouchUp can compare
								// the final position with where the drag began.
								dragStart = mb.position.cpy();
							}
							mb.grabbed = true;
							Vector2 oldPos = new Vector2(mb.position);
							Rectangle futureBound = new Rectangle(mb.bounds);

							// A piece that is not vertical follows deltaX, a vertical one
							// follows -deltaY, because pan deltas grow downwards while world y
							// grows upwards.
							if (!mb.vertical) {
								futureBound.x += deltaX;
							} else {
								futureBound.y += -deltaY;
							}

							boolean b = false;
							for (Car mb2 : board.pieces) {
								if (mb2 == mb)
									continue;
								// Testing the current bounds as well as the projected ones also
								// freezes a piece that already overlaps another.
								if (Collisions.intersects(futureBound,
										mb2.bounds)
										|| Collisions.intersects(mb.bounds,
												mb2.bounds)) {
									b = true;
									break;
								}
							}

							if (!b) {
								// When resolveCollision reports a hit against boardBounds, the
								// position goes back to the copy taken before the step and the
								// bounds take futureBound, and the plain advance below is skipped.
								b = Car.resolveCollision(futureBound, boardBounds,
										oldPos, mb);

								if (b) {
									mb.position.set(oldPos);
									mb.bounds.set(futureBound);
								}
							}

							// Only a step that nothing blocked moves the piece, by the same
							// clamped delta used for the projection.
							if (!b) {
								if (!mb.vertical) {
									mb.position.add(deltaX, 0);
								} else {
									mb.position.add(0, -deltaY);
								}

							}

							// Runs for every grabbed piece, whether or not it moved.
							mb.syncBounds();
						}
					}
				}
			}
		};
	}

	/**
	 * Reports solved only when no other piece overlaps the target's lane and the engine sound has
	 * stopped. It also has side effects: it counts a pending move and, on its first clear result,
	 * toggles the engine sound.
	 */
	private boolean isSolved() {
		for (Car mb : board.pieces) {
			if (mb == board.target) {
				continue;
			}
			// the target is blocked while any other piece overlaps its exit lane
			float x = board.target.bounds.x;
			float y = board.target.bounds.y;
			Rectangle bounds = mb.bounds;
			// The lane is the target's x and y with width 800 and height cellSize. With the target
			// at (100, 200) and cellSize 80, the lane covers x 100..900 and y 200..280, so a piece
			// at (500, 250) sized 80x160 overlaps it and blocks the solve.
			if (x < bounds.x + bounds.width && x + 800 > bounds.x
					&& y < bounds.y + bounds.height && y + config.cellSize > bounds.y) {
				return false;
			}
		}

		// A drag that clears the lane is counted here and selectedBlock is cleared, so onTouchUp
		// does not count it again.
		if (selectedBlock != null) {
			moves++;
			moveCounter.setText(moves + "");
			selectedBlock = null;
		}

		if (!hasMoved) {
			assets.engineSound.togglePlayback();
		}

		hasMoved = true;
		// After the first clear check, solved stays false until the sound toggled above stops
		// playing.
		return !assets.engineSound.isPlaying();
	}

	/**
	 * A fresh LevelBuilder puts every piece back at its starting place; traffic, decorations,
	 * labelX and labelY are kept.
	 */
	private void reset() {
		setState(playingState);
		board = new LevelBuilder(mapIndex, levelIndex);
		moves = 0;
		hasMoved = false;
		solved = false;
		moveCounter.setText(moves + "");
	}

	@Override
	public void lateUpdate(float delta) {
		// tmp now holds the pointer in world coordinates for this frame's touch handling and
		// dragging.
		camera.unproject(tmp.set(Gdx.input.getX(), Gdx.input.getY(), 0));

		if (state == playingState) {
			// While the target is below y 400 the traffic receives the solved flag; above that it
			// receives false.
			if (board.target.position.y < 400) {
				carList.updateAll(solved);
			} else {
				carList.updateAll(false);
			}
		} else {
			// oncoming vehicles are sent round again only once all of them have passed the top
			boolean allPassed = true;
			// After solving, vehicles that are not oncoming keep moving, and each oncoming vehicle
			// stops updating once it passes y 550.
			for (int n = 0; n < carList.size; n++) {
				Vehicle vehicle = carList.vehicles.get(n);
				if (!vehicle.oncoming) {
					vehicle.update(false);
				} else if (vehicle.position.y <= 550) {
					vehicle.update(false);
					allPassed = false;
				}
			}
			if (allPassed) {
				for (int n = 0; n < carList.size; n++) {
					if (carList.vehicles.get(n).oncoming) {
						carList.vehicles.get(n).reset();
					}
				}
			}
		}

		if (hasMoved)
			solved = isSolved();

		if (solved) {
			// Called every frame while solved, which carries the target up until the check below
			// changes state.
			board.target.move();
		} else {
			// While any other piece is still marked grabbed, this one is released and
			// waitingForTouch is cleared, so a second piece cannot be grabbed during a drag.
			for (Car movable : board.pieces) {
				for (Car movable2 : board.pieces) {
					if (movable2 == movable)
						continue;
					if (movable2.grabbed) {
						movable.grabbed = false;
						waitingForTouch = false;
					}
				}
				movable.syncBounds();
			}
		}

		if (state == playingState) {
			// A solved target that has moved past y 450 switches the screen to solvedState once,
			// since the state test then fails.
			if (board.target.position.y > 450) {
				setState(solvedState);
			}
		}

	}

	@Override
	public void update(float delta) {
		clearScreen();
		batch.begin();

		// mapIndex picks the background, so it must stay within the range of bgSprites.
		batch.draw(assets.bgSprites[mapIndex], 0, 0);
		int s = board.pieces.size();
		for (int n = 0; n < s; n++) {
			board.pieces.get(n).draw(batch);
		}
		
		for (int n = 0; n < carList.size; n++) {
			carList.vehicles.get(n).sprite.draw(batch);
		}
		decorations.draw();
		assets.movesPanel.draw(batch);
		assets.sidePanel.draw(batch);

		musicButton.draw();
		replayButton.draw();
		levelsButton.draw();
		moveCounter.draw();

		// Drawn last, so the popup in solvedState covers the board, the side panel and the
		// buttons.
		switch (state) {
		case playingState:
			break;

		case solvedState:
			// The mask covers the whole 800 by 480 view.
			batch.draw(assets.popMask, 0, 0, 800, 480);
			assets.popUp.draw(batch);
			menuButton.draw();
			restartButton.draw();
			nextButton.draw();
			assets.ariFont.draw(batch, "BEST", labelX, labelY);
			assets.ariFont.draw(batch, "MOVES", labelX - 40, labelY - 90);

			bestMoveLabel.draw();
			movesLabel.draw();

			rateButton.draw();
			moreButton.draw();

			break;
		}

		batch.end();
	}

	@Override
	public void clearEntities() {
		super.clearEntities();
		// Re-attaching the listener after the base class clears its entities keeps pan gestures
		// reaching dragCars.
		gestureListener.attach(game);
	}

	@Override
	public boolean shouldShowAds() {
		// Ads are allowed only after the level is solved, and only when the platform helper
		// permits them.
		return state != playingState && PlatformHelper.canShowAds();
	}

	@Override
	public boolean shouldShowInterstitial() {
		return shouldShowAds();
	}

	@Override
	public boolean onTouchDown(int pointer) {
		switch (state) {
		case playingState:
			waitingForTouch = true;
			// The three checks run independently; the indentation does not nest them, so each
			// button gets the touch.
			if (musicButton.touchDown(tmp.x, tmp.y, pointer))
				assets.clickSound.play();
				if (replayButton.touchDown(tmp.x, tmp.y, pointer))
					assets.clickSound.play();
					if (levelsButton.touchDown(tmp.x, tmp.y, pointer))
						assets.clickSound.play();

			break;
		case solvedState:
			if (nextButton.touchDown(tmp.x, tmp.y, pointer))
				assets.clickSound.play();
				if (restartButton.touchDown(tmp.x, tmp.y, pointer))
					assets.clickSound.play();
					if (menuButton.touchDown(tmp.x, tmp.y, pointer))
						assets.clickSound.play();


			// The rate and more buttons take the touch without playing the click sound.
			rateButton.touchDown(tmp.x, tmp.y, pointer);
			moreButton.touchDown(tmp.x, tmp.y, pointer);

			break;
		}
		return false;
	}

	@Override
	public boolean onTouchUp(int pointer) {
		// This first check may count the drag that cleared the lane before the pieces are snapped.
		solved = isSolved();

		if (!solved) {
			// On release every piece is let go and snapped into its lane in the last drag
			// direction, and the lane is checked again, as the snap may clear it.
			for (Car m : board.pieces) {
				m.grabbed = false;
				m.clampToLane(dirX, dirY);
			}
			solved = isSolved();
		}

		// A drag is counted only when the piece ends somewhere other than dragStart; a tap that
		// leaves it in place adds nothing.
		if (selectedBlock != null) {
			if ((dragStart.x != selectedBlock.position.x || dragStart.y != selectedBlock.position.y)) {
				moves++;
				moveCounter.setText(moves + "");

			}
			selectedBlock = null;
		}

		switch (state) {
		case playingState:
			if (musicButton.touchUp(tmp.x, tmp.y, pointer)) {
				// Sound and music are switched together, stored under MUSIC_ENABLE, and both
				// button sprites are swapped to match.
				Settings.soundEnabled = Settings.musicEnabled = !Settings.soundEnabled;
				Prefs.putBool("MUSIC_ENABLE", Settings.soundEnabled);

				musicButton.setSprite(Settings.soundEnabled ? assets.menuOnSprites[0] : assets.menuOffSprites[0]);
				musicButton.setPressedSprite(Settings.soundEnabled ? assets.menuOnSprites[1] : assets.menuOffSprites[1]);
				assets.musicTrack.togglePlayback();
			}
			if (replayButton.touchUp(tmp.x, tmp.y, pointer))
				reset();
				if (levelsButton.touchUp(tmp.x, tmp.y, pointer)) {
					this.config.platformHelper.showFullscreenAd();
					game.setScreen(new LevelListScreen(mapIndex), true);
				}

			break;
		case solvedState:
			if (menuButton.touchUp(tmp.x, tmp.y, pointer)) {
				this.config.platformHelper.showFullscreenAd();
				game.setScreen(new LevelListScreen(mapIndex), true);
			}

			if (restartButton.touchUp(tmp.x, tmp.y, pointer))
				reset();

			if (nextButton.touchUp(tmp.x, tmp.y, pointer)) {
				// When the next level cannot be played, the player goes back to the level list
				// instead.
				if (this.config.canPlayLevel(levelIndex + 1, mapIndex)) {
					game.setScreen(new LevelScreen(mapIndex, levelIndex + 1), true);
				} else {
					game.setScreen(new LevelListScreen(mapIndex), true);
				}
			}

			if (rateButton.touchUp(tmp.x, tmp.y, pointer)) {
				assets.rateDialog.setActive(true);
			}

			if (moreButton.touchUp(tmp.x, tmp.y, pointer)) {
				PlatformHelper.showInterstitial();
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchDragged(int pointer) {
		switch (state) {
		case playingState:
			musicButton.touchDragged(tmp.x, tmp.y, pointer);
			replayButton.touchDragged(tmp.x, tmp.y, pointer);	
			levelsButton.touchDragged(tmp.x, tmp.y, pointer);	
			break;
		case solvedState:
			menuButton.touchDragged(tmp.x, tmp.y, pointer);	
			restartButton.touchDragged(tmp.x, tmp.y, pointer);
			nextButton.touchDragged(tmp.x, tmp.y, pointer);
			rateButton.touchDragged(tmp.x, tmp.y, pointer);
			moreButton.touchDragged(tmp.x, tmp.y, pointer);
			break;
		}
		return false;
	}

	/**
	 * State is stored before syncServices so that ad checks such as shouldShowAds see the new
	 * value. Entering solvedState records the result as well.
	 */
	private void setState(int next) {
		this.state = next;
		syncServices();

		if (state == solvedState) {
			PlatformHelper helper = this.config.platformHelper;
			checkInterstitial: {
				// Every third level, where the rate prompt is allowed, the rate dialog replaces the ad
				// for that completion.
				if (helper.config.canPromptRating()
						&& Settings.completionCount % 3 == 2) {
					GameConfig.incrementCompletion();
					Assets.instance.rateDialog
							.setActive(true);
					break checkInterstitial;
				}
				if (Settings.completionCount % 5 == 3) {
					PlatformHelper.showInterstitial();
					if (Game.getInstance().settings.noAds) {
						GameConfig.incrementCompletion();
					} else {
						GameConfig.incrementCompletion();
						helper.platform.showAd(helper.retries);
						helper.retries++;
					}
				} else {
					GameConfig.incrementCompletion();
					helper.platform.showAd(helper.retries);
					helper.retries++;
				}
			}

			this.assets.victorySound.play();

			// store the best move count and unlock further levels and maps
			int map = mapIndex;
			int level = levelIndex;
			// A lower move count becomes the new best and is stored under a key such as MOVE_M1_L4
			// for map 1, level 4.
			if (moves < config.moveCounts[map][level]) {
				config.moveCounts[map][level] = moves;
				Prefs.putInt("MOVE_M" + map + "_L" + level, config.moveCounts[map][level]);
			}
			// This uses the unlock count from before this completion, so the next map opens on the
			// first solve after the map reaches 29. The map index is capped at 2.
			if (config.unlockLevels[map] >= 29) {
				if (config.maxUnlockedMap < map + 1) {
					config.maxUnlockedMap = map + 1;
					if (config.maxUnlockedMap > 2) {
						config.maxUnlockedMap = 2;
					}
					Prefs.putInt("MAX_UN_MAP", config.maxUnlockedMap);
				}
			}
			// With 5 levels unlocked, finishing level 2 gives 2 + 3 = 5 and raises the count to 6,
			// but finishing level 1 gives 4 and changes nothing. The count is capped at 29.
			if (level + 3 >= config.unlockLevels[map]) {
				config.unlockLevels[map]++;
				if (config.unlockLevels[map] > 29) {
					config.unlockLevels[map] = 29;
				}
				Prefs.putInt("MAP_" + map + "_MAX_UN_LEVEL", config.unlockLevels[map]);
			}
			// Flushed once, after all the keys for this completion are written.
			Prefs.prefs.flush();

			// Set after the best count may have been lowered, so a new record shows at once.
			bestMoveLabel.setText(this.config.moveCounts[mapIndex][levelIndex] + "");
			movesLabel.setText(moves + "");
		}
	}

	@Override
	public void onResize() {
		// The three side buttons get the same anchor arguments; the constructor gave them offsets
		// of y 210, 140 and 70.
		Align.alignActorAt(musicButton, Anchor.RIGHT, Anchor.BOTTOM,
				halfWidth, 240);

		Align.alignActorAt(replayButton, Anchor.RIGHT, Anchor.BOTTOM,
				halfWidth, 240);

		Align.alignActorAt(levelsButton, Anchor.RIGHT, Anchor.BOTTOM,
				halfWidth, 240);

		Align.alignActorAt(menuButton, Anchor.CENTER, Anchor.CENTER, halfWidth,
				240);

		Align.alignActorAt(restartButton, Anchor.CENTER, Anchor.CENTER,
				halfWidth, 240);

		Align.alignActorAt(nextButton, Anchor.CENTER, Anchor.CENTER, halfWidth,
				240);

		Align.alignActorAt(rateButton, Anchor.LEFT, Anchor.CENTER, halfWidth,
				240);

		Align.alignActorAt(moreButton, Anchor.RIGHT, Anchor.CENTER, halfWidth,
				240);

		Align.setAlignedPosition(assets.movesPanel,
				Anchor.RIGHT, Anchor.TOP, halfWidth, halfHeight, -150, -80);

		Align.setAlignedPosition(assets.sidePanel,
				Anchor.RIGHT, Anchor.BOTTOM, halfWidth, 240, -50, 30);

		// The counter is centred on the moves panel, whose centre is its x and y plus half its
		// width and height.
		Align.alignBoxOffset(moveCounter, Anchor.CENTER, Anchor.CENTER,
				assets.movesPanel.getX() + (assets.movesPanel.getWidth() / 2),
				assets.movesPanel.getY() + (assets.movesPanel.getHeight() / 2),
				assets.movesPanel.getWidth() / 2, assets.movesPanel.getHeight() / 2);

		Align.setAlignedPosition(assets.popUp, Anchor.CENTER,
				Anchor.CENTER, halfWidth, 240, -233, -194);

		// BEST is drawn at labelX and labelY; MOVES is drawn 40 to the left and 90 below.
		labelX = Align.computeAlignedCoordinate(Anchor.CENTER, halfWidth,
				halfWidth, -130);
		labelY = Align.computeAlignedCoordinate(Anchor.CENTER, 240, 240,
				60);

		// These values sit 45 above and 45 below the reference point, so they are 90 apart,
		// matching the gap between the BEST and MOVES captions.
		Align.alignBox(bestMoveLabel, Anchor.CENTER, Anchor.CENTER,
				halfWidth, 45);
		Align.alignBox(movesLabel, Anchor.CENTER, Anchor.CENTER, halfWidth,
				-45);

		assets.rateDialog.layout(halfWidth, halfHeight);
	}
}
