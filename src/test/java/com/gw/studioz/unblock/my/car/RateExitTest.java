/*
 * Robolectric tests that bring the game up to its menu through Host, tap screen points and the
 * back key, and check the rate dialog, the exit and the outside links. They read back the dialog's
 * fields, the Settings flags, the Prefs keys and the intents the launcher starts. Several tests
 * set shared static state first, such as GameConfig's unlockLevels[0] and the Settings flags, so
 * that the rating prompt is allowed or blocked before they act.
 */
package com.gw.studioz.unblock.my.car;

import android.content.Intent;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.game.ads.Game;
import com.game.ads.screens.RewardPopup;
import com.game.core.BaseScreen;
import com.game.core.Prefs;
import com.game.core.Settings;
import com.gw.studioz.unblock.my.car.screen.LevelScreen;
import com.gw.studioz.unblock.my.car.screen.LevelSelectScreen;
import com.gw.studioz.unblock.my.car.screen.MenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7 (the rate dialog), the exit and the platform's links, through AndroidLauncher in the host. */
@RunWith(RobolectricTestRunner.class)
public class RateExitTest {
	/**
	 * Both store checks expect this prefix followed by the game's package name.
	 */
	static final String STORE = "http://play.google.com/store/apps/details?id=";

	/** The game up to the menu. */
	static Host menu() throws Exception {
		// Runs the host until MenuScreen is current and then waits a little longer, so each test
		// starts from a settled menu.
		return Host.start().until(MenuScreen.class, 40).wait(0.3f);
	}

	/** The address of the next activity started, checked to be a view intent. */
	static String opened(Host host) {
		// Robolectric pops the next started intent from its queue, so each call consumes one; a
		// later call gives null when nothing more was started, and the first test relies on that.
		Intent intent = shadowOf(host.launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	static void waitFor(Host host, java.util.function.BooleanSupplier condition, float seconds) {
		// The deadline is in wall-clock nanoseconds, e.g. 60 seconds gives 60e9. On timeout the
		// loop simply returns, so each caller asserts the condition itself.
		long end = System.nanoTime() + (long) (seconds * 1e9);
		while (!condition.getAsBoolean() && System.nanoTime() < end) host.wait(0.1f);
	}

	static boolean bannersShown() {
		// True only when both the top and the bottom banner are active.
		return Game.getInstance().topBanner.active && Game.getInstance().bottomBanner.active;
	}

	@Test
	public void menuRateButtonOpensTheDialogWhoseCloseOpensTheStorePageAndTheRatingSurvivesARestart() throws Exception {
		Host host = menu();
		RewardPopup dialog = Assets.instance.rateDialog;
		assertTrue(bannersShown());

		host.tap(165, 20);
		assertTrue(dialog.active);
		// The dialog must be the last of the entities counted, i.e. the one added most recently.
		assertSame(dialog, BaseScreen.game.getEntities().items.get(BaseScreen.game.getEntities().count - 1));
		// Both banners hide while the dialog is open and come back once it closes.
		assertFalse(Game.getInstance().topBanner.active || Game.getInstance().bottomBanner.active);
		// the dialog takes the touches beside its controls: the menu's play button under it stays shut
		assertTrue(host.tap(125, 270).wait(1.5f).screen() instanceof MenuScreen);

		host.tap(400, 240);
		assertEquals(STORE + "com.gw.studioz.unblock.my.car", opened(host));
		assertFalse(dialog.active);
		// The close button both marks the prompt as shown and saves the rating under ISRATED.
		assertTrue(Settings.ratingPrompted);
		assertTrue(Prefs.getBool("ISRATED", false));
		assertTrue(bannersShown());
		// a closed dialog no longer answers at its close button
		host.tap(400, 240);
		assertNull(shadowOf(host.launcher).getNextStartedActivity());

		// Clearing only the in-memory flag and restarting shows that isRated is reloaded from the
		// saved preference, and unlocking level 9 would otherwise allow a prompt.
		Settings.isRated = false;
		host = menu();
		GameConfig.getInstance().unlockLevels[0] = 9;
		assertTrue(Settings.isRated);
		assertFalse(GameConfig.getInstance().canPromptRating());
	}

	@Test
	public void theDialogBouncesSparklesShowsItsMessageAfterTheDelayAndOnlyItsCloseButtonSavesTheRating() throws Exception {
		Host host = menu();
		RewardPopup dialog = Assets.instance.rateDialog;
		ParticleEmitter sparkles = dialog.sparkles.getEmitters().first();
		host.tap(165, 20);
		// right after opening the mascot rests, and shows
		List<float[]> drawn = new ArrayList<>();
		SpriteBatch batch = BaseScreen.batch;
		// Swaps in a batch that records every vertex array drawn for one frame, then restores the
		// original. contains compares arrays by identity, so it passes only if the mascot's own
		// vertex array was drawn.
		BaseScreen.batch = new SpriteBatch() {
			@Override
			public void draw(Texture texture, float[] vertices, int offset, int count) {
				drawn.add(vertices);
				super.draw(texture, vertices, offset, count);
			}
		};
		host.frames(1);
		BaseScreen.batch = batch;
		assertTrue("mascot", drawn.contains(dialog.mascot.getVertices()));
		// the message (top left) answers only after readyDelay
		host.tap(60, 450);
		assertTrue(dialog.active);
		float badgeY = dialog.badge.getY(), lowest = badgeY;
		int particles = 0;
		long start = System.nanoTime();
		// Runs frames for two wall-clock seconds, tracking the badge's lowest y and the most
		// sparkle particles alive at one time.
		while (System.nanoTime() - start < 2e9) {
			host.frames(1);
			lowest = Math.min(lowest, dialog.badge.getY());
			particles = Math.max(particles, sparkles.getActiveCount());
		}
		assertTrue("bounce", lowest < badgeY - 5);
		assertTrue("sparkles", particles > 0);

		// Counting the two-second loop as time already passed, this puts the tap about 0.3 after
		// readyDelay; e.g. a readyDelay of 3 gives a wait of 1.3.
		host.wait(RewardPopup.readyDelay - 2f + 0.3f).tap(60, 450);
		assertFalse(dialog.active);
		assertTrue(Settings.ratingPrompted);
		// The message closes the dialog and marks it prompted, but opens no page and saves no
		// rating.
		assertNull(shadowOf(host.launcher).getNextStartedActivity());
		assertFalse(Prefs.getBool("ISRATED", false));
		assertFalse(Settings.isRated);
	}

	@Test
	public void canPromptRatingNeedsSignInNoRatingNoPromptAndLevelNineOfMapZero() throws Exception {
		menu();
		GameConfig config = GameConfig.getInstance();
		// Each flag below is flipped on its own while the others keep their passing values, so
		// every condition is shown to block the prompt.
		assertFalse("level 9 locked", config.canPromptRating());
		config.unlockLevels[0] = 9;
		assertTrue(config.canPromptRating());
		Settings.signedIn = false;
		assertFalse("not signed in", config.canPromptRating());
		Settings.signedIn = true;
		Settings.isRated = true;
		assertFalse("rated", config.canPromptRating());
		Settings.isRated = false;
		Settings.ratingPrompted = true;
		assertFalse("prompted", config.canPromptRating());
	}

	@Test
	public void menuExitWithoutARatingPromptEndsTheGameOnceTheAdCloses() throws Exception {
		Host host = menu();
		// With level 9 locked there is no prompt, so the exit button shows an interstitial instead
		// of the dialog, and the game ends only after that ad closes.
		host.tap(125, 130);
		assertFalse(Assets.instance.rateDialog.active);
		assertTrue(host.newLogs().contains("Chartboost: interstitial shown Default"));
		// the device's back key closes the ad
		host.launcher.onBackPressed();
		host.frames(2);
		assertTrue(host.exited);
		assertTrue(host.launcher.isFinishing());
	}

	@Test
	public void backKeyWithARatingPromptOpensTheDialogAndClosingItExits() throws Exception {
		Host host = menu();
		GameConfig.getInstance().unlockLevels[0] = 9;
		host.back();
		RewardPopup dialog = Assets.instance.rateDialog;
		assertTrue(dialog.active);
		// pendingExit makes the dialog's close lead to the exit rather than back to the menu.
		assertTrue(dialog.pendingExit);
		assertFalse(host.exited);

		host.tap(400, 240);
		assertEquals(STORE + "com.gw.studioz.unblock.my.car", opened(host));
		assertTrue(Prefs.getBool("ISRATED", false));
		// The exit is requested but waits for the ad to close, as the next lines show.
		assertTrue(AndroidLauncher.exitGame);
		// the device's back key closes the ad
		host.launcher.onBackPressed();
		host.frames(2);
		assertTrue(host.exited);
	}

	@Test
	public void facebookButtonOnTheMenuOpensTheStudiosSocialPage() throws Exception {
		Host host = menu();
		host.tap(125, 60);
		assertEquals("http://social.example/studio", opened(host));
	}

	@Test
	public void everyThirdCompletionWithARatingPromptOpensTheDialogInsteadOfTheAd() throws Exception {
		Host host = menu();
		GameConfig.getInstance().unlockLevels[0] = 9;
		// Starting at 2, the completion below brings the count to 3, a multiple of three, which
		// checks the third completion.
		Settings.completionCount = 2;
		host.tap(125, 270).until(LevelSelectScreen.class, 10).wait(1f);
		host.tap(400, 240).wait(2f).tap(160, 420).until(LevelScreen.class, 10).wait(1.2f);
		// level 0 of map 0: the lower right piece aside, the long one down, then the lane is clear
		host.drag(392, 139, 260, 139).wait(0.5f);
		host.drag(392, 271, 392, 139).wait(0.5f);
		// Discards the logs so far, so the check below sees only lines written after the level is
		// solved.
		host.newLogs();
		RewardPopup dialog = Assets.instance.rateDialog;
		waitFor(host, () -> dialog.active, 60);
		assertTrue(dialog.active);
		assertEquals(3, Prefs.getInt("NO_OF_COMPLETION", 0));
		String logs = host.newLogs().toString();
		// No interstitial, whether from AdMob or Facebook, may appear when the dialog takes its
		// place.
		assertFalse(logs, logs.contains("INTERSTITIAL") || logs.contains("showFbFull"));

		host.tap(400, 240);
		assertFalse(dialog.active);
		host.tap(90, 240);
		assertTrue(dialog.active);
	}
}
