/*
 * Drives the real launcher through Host from the menu to the map select and the level list, using
 * taps, drags, the back key and resizes in 800x480 game units with y up. The screens keep their
 * state in private fields such as showingCredits, levelBoard, currentIndex and mapIndex, so get
 * reads them by reflection. Each test starts a new Host and plays frames on the wall clock until
 * the expected screen class shows. Before any card position is checked, settle waits for the map
 * board to stop animating. Links to other apps are checked by reading the next intent the launcher
 * started.
 */
package com.gw.studioz.unblock.my.car;

import android.content.Intent;

import com.game.core.BaseScreen;
import com.game.core.Prefs;
import com.game.core.Settings;
import com.game.ui.Actor;
import com.game.ui.ActorGroup;
import com.game.ui.ScrollGroup;
import com.gw.studioz.unblock.my.car.screen.LevelScreen;
import com.gw.studioz.unblock.my.car.screen.LevelListScreen;
import com.gw.studioz.unblock.my.car.screen.LevelSelectScreen;
import com.gw.studioz.unblock.my.car.screen.MenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screens, navigation and input: the menu, the map select and the level list. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	/**
	 * getDeclaredField looks only at the runtime class itself, so a field declared on a superclass
	 * throws NoSuchFieldException here.
	 */
	private static Object get(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	/**
	 * Waits up to 60 s for the menu, then plays 0.3 real seconds more before any input is sent.
	 */
	private static Host menu() throws Exception {
		return Host.start().until(MenuScreen.class, 60).wait(0.3f);
	}

	/**
	 * Works only while the current screen declares levelBoard; on any other screen get throws.
	 */
	private static ScrollGroup board(Host host) throws Exception {
		return (ScrollGroup) get(host.screen(), "levelBoard");
	}

	/** Plays frames until the map cards stop gliding. */
	private static ScrollGroup settle(Host host) throws Exception {
		// Plays one frame first so the input just sent is handled before animating is read.
		ScrollGroup board = board(host.frames(1));
		// A 30 s wall-clock cap keeps a board that never settles from hanging the test; the board
		// is returned either way and the caller's assertions decide.
		long end = System.nanoTime() + 30_000_000_000L;
		while (board.animating && System.nanoTime() < end) host.frames(1);
		return board;
	}

	private static void assertCentred(ScrollGroup board, int card) {
		assertEquals(card, board.currentIndex);
		// A centred card has its X at 400, the middle of the 800-wide stage, with 1.5 units
		// allowed for the glide's last step.
		assertEquals(400, board.group.get(card).getX(), 1.5f);
	}

	private static void assertOpened(Host host, String pkg) {
		// getNextStartedActivity consumes the intent, so successive calls check launches in order;
		// if nothing was started it returns null and getAction throws.
		Intent intent = shadowOf(host.launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertTrue(intent.getDataString(), intent.getDataString().endsWith("id=" + pkg));
	}

	@Test
	public void menuCreditsOpenAndCloseByTheirButtonAndByTheBackKeyWithoutExiting() throws Exception {
		Host host = menu();
		MenuScreen menu = (MenuScreen) host.screen();

		host.tap(85, 15).wait(0.3f);
		assertTrue((Boolean) get(menu, "showingCredits"));
		// While the credits show, a tap on the play button's spot must not leave the menu, even
		// after 1.5 s.
		host.tap(125, 270).wait(1.5f);
		assertSame(menu, host.screen());
		host.tap(645, 360).wait(0.3f);
		assertFalse((Boolean) get(menu, "showingCredits"));

		// The back key closes the credits instead of quitting, so exitGame stays false.
		host.tap(85, 15).wait(0.3f).back().wait(0.3f);
		assertFalse((Boolean) get(menu, "showingCredits"));
		assertFalse(AndroidLauncher.exitGame);
	}

	@Test
	public void mapSelectPansSnapsOpensMapsAndAppsAndReturnsToTheMenu() throws Exception {
		Host host = menu();
		// Only maps 0 and 1 are open, so card 2 and the cards after it don't open a level list.
		GameConfig.getInstance().maxUnlockedMap = 1;
		// Sound and music are off, so entering the map select must leave the music stopped.
		Settings.soundEnabled = Settings.musicEnabled = false;
		host.tap(125, 270).until(LevelSelectScreen.class, 15);
		assertFalse(Assets.instance.musicTrack.isPlaying());
		assertCentred(settle(host), 0);

		host.drag(600, 240, 300, 240);
		assertCentred(settle(host), 1);
		// A tap on the right-hand card centres it; from card 2 onward the same tap also opens
		// another app's store page.
		host.tap(750, 230);
		assertCentred(settle(host), 2);
		assertTrue(host.screen() instanceof LevelSelectScreen);
		host.tap(750, 230);
		assertOpened(host, "com.gw.moto.racing.stunt");
		assertCentred(settle(host), 3);
		host.tap(750, 230);
		assertOpened(host, "com.gw.monster.truck.stunt.lite");
		assertCentred(settle(host), 4);
		// MAP is still unset because no map has been opened yet.
		assertEquals(-1, Prefs.getInt("MAP", -1));

		Settings.soundEnabled = Settings.musicEnabled = true;
		host.tap(50, 50).until(MenuScreen.class, 15);
		assertTrue(host.screen() instanceof MenuScreen);
		assertTrue(Assets.instance.musicTrack.isPlaying());

		host.wait(0.3f).tap(125, 270).until(LevelSelectScreen.class, 15);
		settle(host);
		// Back on card 0 after returning to the menu, the right-hand tap lands on map 1, which is
		// open, so it opens its level list and stores MAP.
		host.tap(750, 230).until(LevelListScreen.class, 15);
		assertEquals(1, get(host.screen(), "mapIndex"));
		assertEquals(1, Prefs.getInt("MAP", -1));
		host.back().until(LevelSelectScreen.class, 15);
		assertCentred(settle(host), 1);
		host.back().until(MenuScreen.class, 15);
		assertTrue(host.screen() instanceof MenuScreen);
	}

	@Test
	public void levelListOpensPlayableLevelsOnlyAndGoesBackToTheMaps() throws Exception {
		Host host = menu();
		// Levels 0 to 5 of map 0 become playable.
		GameConfig.getInstance().unlockLevels[0] = 5;
		host.tap(125, 270).until(LevelSelectScreen.class, 15);
		settle(host);
		host.tap(400, 230).until(LevelListScreen.class, 15);
		assertEquals(30, ((ActorGroup) get(host.screen(), "levelGroup")).size);

		// Buttons sit at x = 160 + 95·column and y = 420 − 72·row, so (160, 348) is row 1, column
		// 0, which is level 6 and locked; the list stays.
		host.wait(0.3f).tap(160, 348).wait(1.5f);
		assertTrue(host.screen() instanceof LevelListScreen);
		host.tap(50, 50).until(LevelSelectScreen.class, 15);
		assertTrue(host.screen() instanceof LevelSelectScreen);

		settle(host);
		host.tap(400, 230).until(LevelListScreen.class, 15).wait(0.3f).back().until(LevelSelectScreen.class, 15);
		assertTrue(host.screen() instanceof LevelSelectScreen);

		settle(host);
		// (635, 420) is row 0, column 5, which is level 5 and playable, so it opens.
		host.tap(400, 230).until(LevelListScreen.class, 15).wait(0.3f).tap(635, 420).until(LevelScreen.class, 15);
		assertEquals(0, get(host.screen(), "mapIndex"));
		assertEquals(5, get(host.screen(), "levelIndex"));
	}

	@Test
	public void resizingTwiceLeavesEveryControlWhereOnceDid() throws Exception {
		Host host = menu();
		assertStaysOnResize(host, "playButton", 125, 270);
		assertStaysOnResize(host, "creditsCloseButton", 645, 360);

		host.tap(125, 270).until(LevelSelectScreen.class, 15);
		settle(host);
		assertStaysOnResize(host, "backButton", 50, 50);
		assertStaysOnResize(host, "moreGamesButton", 750, 50);
		// Resizing twice at the same size must leave the board centred on card 0.
		BaseScreen.game.resize(800, 480);
		BaseScreen.game.resize(800, 480);
		assertCentred(settle(host), 0);

		host.tap(400, 230).until(LevelListScreen.class, 15);
		assertStaysOnResize(host, "backButton", 50, 50);
		ActorGroup levels = (ActorGroup) get(host.screen(), "levelGroup");
		BaseScreen.game.resize(800, 480);
		BaseScreen.game.resize(800, 480);
		// Button 17 is row 2, column 5: x = 160 + 95·5 = 635 and y = 420 − 72·2 = 276.
		assertEquals(160 + 95 * 5, levels.get(2 * 6 + 5).getX(), 0);
		assertEquals(420 - 72 * 2, levels.get(2 * 6 + 5).getY(), 0);
	}

	private static void assertStaysOnResize(Host host, String control, float x, float y) throws Exception {
		Actor actor = (Actor) get(host.screen(), control);
		// Checking after each of the two resizes catches a layout that shifts a control again on
		// every resize.
		for (int i = 0; i < 2; i++) {
			BaseScreen.game.resize(800, 480);
			assertEquals(x, actor.getX(), 0);
			assertEquals(y, actor.getY(), 0);
		}
	}
}
