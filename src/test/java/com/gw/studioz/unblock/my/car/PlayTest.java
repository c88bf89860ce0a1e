/*
 * Plays levels through Host and checks the rules of the game. Cars move on a grid of 66-unit
 * cells, stop where blocked and snap to a cell on release, and each drag counts one move.
 * Completion results are saved to Prefs and read back after a restart, and they unlock levels,
 * maps and achievement tiers. The tests also cover the popup and side buttons, ads, the tutorial,
 * and whether every layout builds. showLevel sets a LevelScreen directly, while openFirstLevel
 * reaches one by tapping through the menus. complete skips play by writing the private moves field
 * and calling setState(2), the state the tests wait for once the target car has driven off. Grid
 * cells are converted to game units through config.offsetX and config.offsetY.
 */
package com.gw.studioz.unblock.my.car;

import com.badlogic.gdx.math.Rectangle;
import com.game.ads.Game;
import com.game.core.BaseScreen;
import com.game.core.Prefs;
import com.game.core.Settings;
import com.game.ui.Actor;
import com.gw.studioz.unblock.my.car.level.Car;
import com.gw.studioz.unblock.my.car.level.LevelBuilder;
import com.gw.studioz.unblock.my.car.screen.HelpScreen;
import com.gw.studioz.unblock.my.car.screen.LevelScreen;
import com.gw.studioz.unblock.my.car.screen.LevelListScreen;
import com.gw.studioz.unblock.my.car.screen.LevelSelectScreen;
import com.gw.studioz.unblock.my.car.screen.MenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	/**
	 * Each call to start replaces host, and config is fetched again afterwards, so it always
	 * refers to the running game's GameConfig.
	 */
	private Host host;
	private GameConfig config;

	static Object get(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	private void start() throws Exception {
		host = Host.start();
		// Every test calls start first; it fails if the menu does not show within 60 s.
		host.until(MenuScreen.class, 60);
		assertTrue(host.screen() instanceof MenuScreen);
		config = GameConfig.getInstance();
	}

	/** Map 0's first level through the menu, the map select and the level list. */
	private LevelScreen openFirstLevel() {
		// Each step waits 1.2 s so the screen transition ends before the next tap; (400, 240) is
		// the centred map 0 card and (160, 420) is level button 0.
		host.tap(125, 270).until(LevelSelectScreen.class, 10).wait(1.2f);
		host.tap(400, 240).until(LevelListScreen.class, 10).wait(1.2f);
		host.tap(160, 420).until(LevelScreen.class, 10).wait(1.2f);
		return (LevelScreen) host.screen();
	}

	/** A level shown directly, for the rules. */
	private LevelScreen showLevel(int map, int level) {
		LevelScreen screen = new LevelScreen(map, level);
		BaseScreen.game.setScreen(screen, true);
		// Two frames let the new screen lay out before any input reaches it.
		host.frames(2);
		return screen;
	}

	private static Car piece(LevelScreen screen, int index) throws Exception {
		return ((LevelBuilder) get(screen, "board")).pieces.get(index);
	}

	/** Drags from the centre of grid cell (x, y) by dx, dy units. */
	private void drag(int x, int y, float dx, float dy) {
		// A cell's centre is offset + 66·cell + 33; cell (5, 1), for example, is offsetX + 363,
		// offsetY + 99. The extra frame lets the release snap finish.
		float fromX = config.offsetX + 66 * x + 33, fromY = config.offsetY + 66 * y + 33;
		host.drag(fromX, fromY, fromX + dx, fromY + dy).frames(1);
	}

	private void tap(Object screen, String button) throws Exception {
		Actor actor = (Actor) get(screen, button);
		host.tap(actor.getX(), actor.getY());
	}

	private static int moves(LevelScreen screen) throws Exception {
		return (Integer) get(screen, "moves");
	}

	/**
	 * Checks the bounds corner and that position.x is the horizontal centre, x + width/2;
	 * position.y is not checked.
	 */
	private static void assertAt(Car car, float x, float y) {
		assertEquals(x, car.bounds.x, 0);
		assertEquals(y, car.bounds.y, 0);
		assertEquals(x + car.width / 2, car.position.x, 0);
	}

	/** Ends the level as its solved check does: the popup state with the given move count. */
	private static void complete(LevelScreen screen, int moves) throws Exception {
		Field field = LevelScreen.class.getDeclaredField("moves");
		field.setAccessible(true);
		// moves is written before setState is called, so the completion records this count as the
		// result.
		field.set(screen, moves);
		Method setState = LevelScreen.class.getDeclaredMethod("setState", int.class);
		setState.setAccessible(true);
		setState.invoke(screen, 2);
	}

	@Test
	public void playDragsPiecesUntilTheCarDrivesOffAndSavesTheResult() throws Exception {
		start();
		LevelScreen screen = openFirstLevel();
		Car target = piece(screen, 0), blocker = piece(screen, 9);

		// Piece 3 starts at column 4, row 1; a 140-unit drag to the left (about 2.1 cells) leaves
		// it at column 2.
		drag(5, 1, -140, 0);
		assertAt(piece(screen, 3), config.offsetX + 66 * 2, config.offsetY + 66);
		assertEquals(1, moves(screen));

		// With piece 3 gone from column 4, piece 9 slides down to row 0, clearing row 3 for the
		// target.
		drag(4, 3, 0, -140);
		assertAt(blocker, config.offsetX + 66 * 4, config.offsetY);
		assertEquals(2, moves(screen));
		assertTrue(Assets.instance.engineSound.isPlaying());
		assertEquals(config.offsetX, target.bounds.x, 0);

		// The target drives off, which takes up to 1500 frames; afterwards it is above y = 450 and
		// the state is 2.
		for (int i = 0; i < 1500 && (Integer) get(screen, "state") != 2; i++) host.frames(1);
		assertEquals(2, get(screen, "state"));
		assertTrue(target.position.y > 450);
		assertEquals("2", get(get(screen, "bestMoveLabel"), "text"));
		assertEquals("2", get(get(screen, "movesLabel"), "text"));
		assertEquals(2, Prefs.getInt("MOVE_M0_L0", 0));
		// Completing level 0 unlocks up to level 4 of map 0.
		assertEquals(4, Prefs.getInt("MAP_0_MAX_UN_LEVEL", 0));
		assertEquals(1, Prefs.getInt("NO_OF_COMPLETION", 0));

		tap(screen, "nextButton");
		assertEquals(1, get(host.screen(), "levelIndex"));
	}

	@Test
	public void tutorialPointsAtPieceOneThenTwoAndReturnsToTheMenu() throws Exception {
		start();
		tap(host.screen(), "helpButton");
		host.until(HelpScreen.class, 10).wait(1.2f);
		HelpScreen help = (HelpScreen) host.screen();
		LevelBuilder board = (LevelBuilder) get(help, "board");
		Actor hand = (Actor) get(help, "handButton");
		assertEquals(board.pieces.get(1).position.y + 100, hand.getY(), 0);

		drag(5, 1, -140, 0);
		assertEquals(2, get(help, "activeCarIndex"));
		host.frames(1);
		assertEquals(board.pieces.get(2).position.x + 60, hand.getX(), 0);

		drag(4, 3, 0, -140);
		assertTrue(Assets.instance.engineSound.isPlaying());
		// The tutorial returns to the menu by itself once the target car has left the board.
		for (int i = 0; i < 1500 && !(host.screen() instanceof MenuScreen); i++) host.frames(1);
		host.until(MenuScreen.class, 10);
		assertTrue(board.target.position.y > 450);
		assertTrue(host.screen() instanceof MenuScreen);

		tap(host.screen(), "helpButton");
		host.until(HelpScreen.class, 10).wait(1.2f);
		tap(host.screen(), "closeButton");
		host.until(MenuScreen.class, 10);
		assertTrue(host.screen() instanceof MenuScreen);

		tap(host.screen(), "helpButton");
		host.until(HelpScreen.class, 10).wait(1.2f);
		// The close button and the back key each leave the tutorial for the menu.
		host.back().until(MenuScreen.class, 10);
		assertTrue(host.screen() instanceof MenuScreen);
	}

	@Test
	public void savedStateIsReadBackAfterARestartOfTheActivity() throws Exception {
		start();
		LevelScreen screen = openFirstLevel();
		tap(screen, "musicButton");
		complete(screen, 2);
		// Completing level 29 of map 0 also unlocks map 1, which is read back after the restart.
		config.unlockLevels[0] = 29;
		complete(showLevel(0, 29), 7);

		// A full activity teardown; start then builds a new launcher that must read everything
		// back from Prefs.
		host.controller.pause().stop().destroy();
		start();
		assertFalse(Settings.soundEnabled || Settings.musicEnabled);
		assertFalse(Assets.instance.musicTrack.isPlaying());
		assertEquals(2, config.moveCounts[0][0]);
		assertEquals(7, config.moveCounts[0][29]);
		assertEquals(29, config.unlockLevels[0]);
		assertEquals(1, config.maxUnlockedMap);
		// Two completions were recorded before the restart: level 0 with 2 moves and level 29 with
		// 7.
		assertEquals(2, Settings.completionCount);

		BaseScreen.game.setScreen(new LevelListScreen(1), true);
		// (540, 420) is map 1's level 4, which is locked, so the list stays; (445, 420) is level
		// 3, which opens.
		host.frames(2).tap(540, 420).frames(2);
		assertTrue(host.screen() instanceof LevelListScreen);
		host.tap(445, 420).until(LevelScreen.class, 10).frames(1);
		screen = (LevelScreen) host.screen();
		assertEquals(1, get(screen, "mapIndex"));
		assertEquals(3, get(screen, "levelIndex"));
		assertEquals(Assets.instance.menuOffSprites[0], get(get(screen, "musicButton"), "sprite"));
	}

	@Test
	public void blockedDragsLeaveThePieceAtTheObstacle() throws Exception {
		start();
		LevelScreen screen = showLevel(0, 0);
		float x0 = config.offsetX, y0 = config.offsetY;
		// Pieces that move toward a wall or a neighbour don't move at all, and the move count
		// stays 0.
		drag(5, 1, 140, 0);
		assertAt(piece(screen, 3), x0 + 66 * 4, y0 + 66);
		drag(0, 3, -140, 0);
		assertAt(piece(screen, 0), x0, y0 + 66 * 3);
		drag(1, 5, 0, 140);
		assertAt(piece(screen, 6), x0 + 66, y0 + 66 * 4);
		drag(4, 3, 0, 140);
		drag(4, 3, 0, -140);
		assertAt(piece(screen, 9), x0 + 66 * 4, y0 + 66 * 2);
		drag(4, 1, 0, -140);
		drag(4, 1, 0, 140);
		assertAt(piece(screen, 3), x0 + 66 * 4, y0 + 66);
		drag(5, 5, 140, 0);
		assertAt(piece(screen, 7), x0 + 66 * 5, y0 + 66 * 4);
		assertEquals(0, moves(screen));

		// A 300-unit drag to the right stops the target at column 2, where it is blocked, and
		// counts as a single move.
		drag(0, 3, 300, 0);
		assertAt(piece(screen, 0), x0 + 66 * 2, y0 + 66 * 3);
		assertEquals(1, moves(screen));
	}

	@Test
	public void releaseSnapsToTheNextCellInTheDragDirectionAndCountsOneMove() throws Exception {
		start();
		LevelScreen screen = showLevel(0, 0);
		float x0 = config.offsetX, y0 = config.offsetY;
		Car target = piece(screen, 0), side = piece(screen, 7);
		// A 47-unit drag is less than one 66-unit cell, yet the release snaps the piece one cell
		// in the drag direction.
		drag(0, 3, 47, 0);
		assertAt(target, x0 + 66, y0 + 66 * 3);
		drag(1, 3, -47, 0);
		assertAt(target, x0, y0 + 66 * 3);
		drag(5, 5, 0, -47);
		assertAt(side, x0 + 66 * 5, y0 + 66 * 3);
		drag(5, 4, 0, 47);
		assertAt(side, x0 + 66 * 5, y0 + 66 * 4);
		assertEquals(4, moves(screen));

		// A tap that does not move the target adds no move; the 150-unit drag then moves the side
		// piece two rows and counts as one move, for 5 in all.
		host.tap(x0 + 33, y0 + 66 * 3 + 33).frames(1);
		drag(5, 5, 0, -150);
		assertAt(side, x0 + 66 * 5, y0 + 66 * 2);
		assertEquals(5, moves(screen));
		assertEquals("5", get(get(screen, "moveCounter"), "text"));
	}

	@Test
	public void completionKeepsTheLowestBestAndUnlocksLevelsAndMapsAtTheirEdges() throws Exception {
		start();
		LevelScreen screen = showLevel(0, 0);
		complete(screen, 5);
		assertEquals(5, Prefs.getInt("MOVE_M0_L0", 0));
		assertEquals(4, Prefs.getInt("MAP_0_MAX_UN_LEVEL", 0));
		// A worse result keeps the stored best of 5 but shows 6 as the current count; a better
		// result of 4 replaces the best.
		complete(screen, 6);
		assertEquals(5, Prefs.getInt("MOVE_M0_L0", 0));
		assertEquals("5", get(get(screen, "bestMoveLabel"), "text"));
		assertEquals("6", get(get(screen, "movesLabel"), "text"));
		complete(screen, 4);
		assertEquals(4, config.moveCounts[0][0]);
		assertEquals(4, Prefs.getInt("MOVE_M0_L0", 0));

		config.unlockLevels[0] = 9;
		// The cases fit an unlock of completed level + 4 that never lowers the value: level 5
		// gives 9, which keeps 9, and level 6 gives 10.
		complete(showLevel(0, 5), 3);
		assertEquals(9, config.unlockLevels[0]);
		complete(showLevel(0, 6), 3);
		assertEquals(10, Prefs.getInt("MAP_0_MAX_UN_LEVEL", 0));
		assertTrue(config.canPlayLevel(10, 0));
		assertFalse(config.canPlayLevel(11, 0));

		config.unlockLevels[0] = 28;
		// Level 20 gives 24, below 28, so nothing changes and no map opens; level 25 gives 29.
		complete(showLevel(0, 20), 3);
		assertEquals(28, config.unlockLevels[0]);
		assertEquals(0, Prefs.getInt("MAX_UN_MAP", 0));
		complete(showLevel(0, 25), 3);
		assertEquals(29, Prefs.getInt("MAP_0_MAX_UN_LEVEL", 0));
		// Level 29 of map 0 keeps the level unlock at 29 and opens map 1.
		complete(showLevel(0, 29), 3);
		assertEquals(29, Prefs.getInt("MAP_0_MAX_UN_LEVEL", 0));
		assertEquals(1, Prefs.getInt("MAX_UN_MAP", 0));
		assertTrue(config.isMapAvailable(1));

		config.maxUnlockedMap = 2;
		config.unlockLevels[2] = 29;
		// Finishing the last level of map 2 leaves maxUnlockedMap at 2.
		complete(showLevel(2, 29), 3);
		assertEquals(2, config.maxUnlockedMap);
		assertEquals(2, Prefs.getInt("MAX_UN_MAP", 0));
		// Nine complete calls in this test: three on level 0, then levels 5, 6, 20, 25 and 29 of
		// map 0, and level 29 of map 2.
		assertEquals(9, Prefs.getInt("NO_OF_COMPLETION", 0));
	}

	@Test
	public void sideAndPopupButtonsRebuildReturnAndToggleMusic() throws Exception {
		start();
		LevelScreen screen = showLevel(0, 0);
		drag(5, 1, -140, 0);
		tap(screen, "replayButton");
		assertEquals(0, moves(screen));
		assertEquals(config.offsetX + 66 * 4, piece(screen, 3).bounds.x, 0);
		assertEquals("0", get(get(screen, "moveCounter"), "text"));

		tap(screen, "musicButton");
		assertFalse(Settings.soundEnabled || Settings.musicEnabled || Prefs.getBool("MUSIC_ENABLE", true));
		assertFalse(Assets.instance.musicTrack.isPlaying());
		assertEquals(Assets.instance.menuOffSprites[0], get(get(screen, "musicButton"), "sprite"));
		tap(screen, "musicButton");
		assertTrue(Settings.soundEnabled && Settings.musicEnabled && Prefs.getBool("MUSIC_ENABLE", false));
		assertTrue(Assets.instance.musicTrack.isPlaying());

		drag(5, 1, -140, 0);
		complete(screen, 1);
		tap(screen, "restartButton");
		assertEquals(1, get(screen, "state"));
		assertEquals(0, moves(screen));
		assertEquals(config.offsetX + 66 * 4, piece(screen, 3).bounds.x, 0);

		complete(screen, 1);
		tap(screen, "menuButton");
		assertTrue(host.screen() instanceof LevelListScreen);
		// the back key closes the ad that the menu button showed, and the next one is cached
		host.launcher.onBackPressed();
		host.frames(1);

		screen = showLevel(0, 29);
		// Clears older log lines, so only the lines from the levels tap are searched.
		host.newLogs();
		tap(screen, "levelsButton");
		assertTrue(host.screen() instanceof LevelListScreen);
		host.frames(2);
		assertTrue(host.newLogs().contains("Chartboost: interstitial shown Default"));
		screen = showLevel(0, 29);
		Settings.completionCount = 0;
		complete(screen, 1);
		// Next on the last level, 29, goes to the level list.
		tap(screen, "nextButton");
		assertTrue(host.screen() instanceof LevelListScreen);
		screen = showLevel(0, 0);
		complete(screen, 1);
		tap(screen, "rateButton");
		assertTrue(Assets.instance.rateDialog.active);
	}

	@Test
	public void completionsShowTheAdAndOnTheFourthOfEveryFiveTheMoreGamesScreenToo() throws Exception {
		start();
		LevelScreen screen = showLevel(0, 0);
		complete(screen, 1);
		// The first completion makes one retry on the platform helper but shows no interstitial.
		assertEquals(1, config.platformHelper.retries);
		assertFalse(Game.getInstance().interstitial.isShowing());
		// With 3 completions already counted, the next completion is the fourth; it shows the
		// interstitial and brings the count to 4.
		Settings.completionCount = 3;
		complete(screen, 1);
		assertTrue(Game.getInstance().interstitial.isShowing());
		assertEquals(2, config.platformHelper.retries);
		assertEquals(4, Settings.completionCount);
	}

	@Test
	public void grantRewardsUnlocksEveryTierReachedAtItsThreshold() throws Exception {
		start();
		// Each row is {maxUnlockedMap, map 0 level, map 1 level, map 2 level, tiers expected}; the
		// tiers start at map 0 level 9, map 0 level 24, map 1 level 19, map 2 level 14 and map 2
		// level 29.
		int[][] cases = {{0, 8, 0, 0, 0}, {0, 9, 0, 0, 1}, {0, 23, 0, 0, 1}, {0, 24, 0, 0, 2}, {1, 29, 18, 0, 2},
				{1, 29, 19, 0, 3}, {2, 29, 29, 13, 3}, {2, 29, 29, 14, 4}, {2, 29, 29, 28, 4}, {2, 29, 29, 29, 5}};
		// Discards the startup log lines, so each later call sees only what one grantRewards call
		// logged.
		host.newLogs();
		for (int[] c : cases) {
			config.maxUnlockedMap = c[0];
			config.unlockLevels = new int[]{c[1], c[2], c[3]};
			config.grantRewards();
			host.frames(1);
			List<String> logs = host.newLogs();
			logs.removeIf(line -> !line.startsWith("Games: achievement unlocked"));
			// The count covers every tier reached, not only newly reached ones, because each row
			// expects the earlier tiers to be logged again.
			assertEquals(java.util.Arrays.toString(c), c[4], logs.size());
			for (int i = 0; i < c[4]; i++) {
				assertTrue(logs.get(i).endsWith(new String[]{"AQ", "Ag", "Aw", "BA", "BQ"}[i]));
			}
		}
	}

	@Test
	public void everyLayoutBuildsWithTheTargetInRowThreeAndNoOverlap() throws Exception {
		start();
		int built = 0;
		for (int group = 0; group < 3; group++) {
			// Map group 2 also builds level -1, so 30 + 30 + 31 = 91 layouts are checked.
			for (int level = group == 2 ? -1 : 0; level < 30; level++) {
				LevelBuilder board = new LevelBuilder(group, level);
				String name = group + "/" + level;
				assertNotNull(name, board.target);
				assertEquals(name, config.offsetY + 66 * 3, board.target.bounds.y, 0);
				assertFalse(name, board.target.vertical);
				for (Car car : board.pieces) {
					Rectangle in = config.bounds, r = car.bounds;
					// Every piece lies inside config.bounds, and no two distinct pieces overlap.
					assertTrue(name, r.x >= in.x && r.y >= in.y && r.x + r.width <= in.x + in.width && r.y + r.height <= in.y + in.height);
					for (Car other : board.pieces) {
						assertTrue(name, car == other || !car.bounds.overlaps(other.bounds));
					}
				}
				built++;
			}
		}
		assertEquals(91, built);
	}
}
