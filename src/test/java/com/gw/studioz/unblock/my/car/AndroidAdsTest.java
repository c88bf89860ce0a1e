/*
 * Robolectric tests of the Android views and SDK calls around the game view, run through
 * AndroidLauncher inside Host. They cover the layout and visibility of the banner, native and +1
 * views, how lifecycle calls reach the ad and analytics SDKs, the interstitial chain that showAd
 * walks, how exitGame ends the game once the last ad closes, and how AchievementConfig reads the
 * ids file. The SDK classes have static fail switches that make their loads fail. Each test sets
 * the switches it needs and the @After method clears them, along with exitGame, so none of this
 * static state carries into the next test. Checks read the SDK log lines through host.newLogs.
 */
package com.gw.studioz.unblock.my.car;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.chartboost.sdk.Chartboost;
import com.facebook.ads.NativeAd;
import com.game.core.AchievementConfig;
import com.google.android.gms.ads.AdRequest;
import com.gw.studioz.unblock.my.car.screen.LevelSelectScreen;
import com.gw.studioz.unblock.my.car.screen.MenuScreen;
import com.sollarel.android.GBANDFullAdActivity;
import com.sollarel.android.FullAd;
import com.sollarel.fb.FBNativeFullAdActivity;
import com.sollarel.fb.NativeBannerAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 10 (the Android ads around the game view) and the games service of job 9, through AndroidLauncher in the host. */
@RunWith(RobolectricTestRunner.class)
public class AndroidAdsTest {
	/**
	 * Compared exactly in the chain test, to tell an AdMob interstitial apart from the GB full ad.
	 */
	static final String ADMOB_SHOWN = "AdMob: interstitial shown YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";

	/** The fail switches and exitGame are static: a new process would start with none set. */
	@After
	public void newProcess() {
		AndroidLauncher.exitGame = false;
		Chartboost.fail = false;
		NativeAd.fail = false;
		AdRequest.fail = false;
		FullAd.fail = false;
	}

	static Host start() throws Exception {
		// exitGame is cleared before start as well, so the new launcher begins with no exit
		// pending.
		AndroidLauncher.exitGame = false;
		return Host.start();
	}

	static Host menu() throws Exception {
		// Waits for the menu with a limit of 40, then runs 0.3 s more of game time.
		return start().until(MenuScreen.class, 40).wait(0.3f);
	}

	/**
	 * getDeclaredField sees only fields declared on the object's own class, not inherited ones.
	 */
	static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	static View plusOne(Host host) throws Exception {
		return (View) field(host.launcher, "plusOneButton");
	}

	static RelativeLayout adView(NativeBannerAd banner) throws Exception {
		return (RelativeLayout) field(banner, "adView");
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** The activity the launcher started last, checked to be of the given class, run through its start. */
	static Activity started(Host host, Class<? extends Activity> type) {
		// getNextStartedActivity takes the next started intent off the queue, so each call sees a
		// later one.
		Intent intent = shadowOf(host.launcher).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// setup runs the activity through create, start, post-create, resume and visible, so its
		// views exist.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The GB full ad's close button. */
	static void close(Activity gbAd) {
		((ViewGroup) gbAd.findViewById(android.R.id.content)).getChildAt(0).performClick();
	}

	static void assertHiddenAt(View view, int... rules) {
		// The view's grandparent must be the content view; its parent is a RelativeLayout, as the
		// cast of the layout params requires.
		assertSame(view.getRootView().findViewById(android.R.id.content), view.getParent().getParent());
		assertEquals(View.GONE, view.getVisibility());
		// getRules holds RelativeLayout.TRUE for each rule that was set, so every listed rule must
		// be on.
		for (int rule : rules) assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) view.getLayoutParams()).getRules()[rule]);
	}

	@Test
	public void startLaysOutHiddenAdViewsAndTheLifecycleReachesTheSdks() throws Exception {
		Host host = start();
		AndroidLauncher launcher = host.launcher;
		// start runs the launcher's create, start and resume, and each SDK logs the call it
		// received.
		assertTrue(host.newLogs().containsAll(Arrays.asList("Chartboost: start YOUR_CHARTBOOST_APP_ID", "Flurry: onStartSession",
				"GameHelper: onStart AndroidLauncher", "Chartboost: onResume", "AdMob: banner resume YOUR_ADMOB_BANNER_AD_UNIT_ID",
				"PlusOne: initialize https://play.google.com/store/apps/details?id=com.gw.studioz.unblock.my.car")));
		assertHiddenAt(launcher.bannerAd, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL);
		assertHiddenAt(launcher.secondBannerAd, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT);
		assertHiddenAt(adView(launcher.fbBannerAd), RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL);
		assertHiddenAt(adView(launcher.fbBannerAdSecond), RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT);
		assertHiddenAt(plusOne(host), RelativeLayout.CENTER_VERTICAL, RelativeLayout.ALIGN_PARENT_RIGHT);
		// The native banner is two thirds of the 800-pixel width: 1600 / 3 is 533 in integer
		// division.
		assertEquals(800 * 2 / 3, adView(launcher.fbBannerAd).getLayoutParams().width);

		AndroidLauncher.logFlurryEvent("solved");
		AndroidLauncher.logFlurryEventWithParams("solved", Collections.singletonMap("level", "4"));
		// RESULT_OK is -1, which is why the forwarded result logs as 9001 -1.
		launcher.onActivityResult(9001, Activity.RESULT_OK, null);
		// Pausing, stopping and destroying the activity must reach every SDK; containsAll checks
		// that each line is present, not their order.
		host.controller.pause().stop().destroy();
		assertTrue(host.newLogs().containsAll(Arrays.asList("Flurry: event solved", "Flurry: event solved {level=4}",
				"GameHelper: onActivityResult 9001 -1", "AdMob: banner pause YOUR_ADMOB_BANNER_AD_UNIT_ID", "Chartboost: onPause",
				"GameHelper: onStop", "Flurry: onEndSession", "Chartboost: onStop",
				"AdMob: banner destroy YOUR_ADMOB_BANNER_AD_UNIT_ID", "Chartboost: onDestroy")));
	}

	@Test
	public void aBannerThatFailsToLoadGivesItsPlaceInTheLayoutToTheLargeBanner() throws Exception {
		// With AdRequest.fail set before start, both AdMob banners fail and are destroyed. The
		// large-banner unit then takes their places, and pausing pauses it twice.
		AdRequest.fail = true;
		Host host = start();
		AndroidLauncher launcher = host.launcher;
		assertHiddenAt(launcher.bannerAd, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL);
		assertHiddenAt(launcher.secondBannerAd, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT);
		assertEquals(2, Collections.frequency(host.newLogs(), "AdMob: banner destroy YOUR_ADMOB_BANNER_AD_UNIT_ID"));
		host.controller.pause();
		assertEquals(2, Collections.frequency(host.newLogs(), "AdMob: banner pause YOUR_ADMOB_LARGE_BANNER_AD_UNIT_ID"));
	}

	@Test
	public void nativeBannerBindsItsViewsWhenLoadedAndAClickReloadsIt() throws Exception {
		Host host = start();
		NativeBannerAd banner = host.launcher.fbBannerAd;
		RelativeLayout view = adView(banner);
		// The loaded native ad's title, body and call to action fill the layout's text views.
		assertEquals("Native ad YOUR_FB_BANNER_PLACEMENT_ID", text(view, R.id.native_ad_title));
		assertEquals("Ad body", text(view, R.id.native_ad_body));
		assertEquals("Install Now", text(view, R.id.native_ad_call_to_action));
		assertEquals(NativeBannerAd.bodyTextColor, ((TextView) view.findViewById(R.id.native_ad_body)).getCurrentTextColor());
		assertEquals(Color.parseColor("#4CAF50"), ((ColorDrawable) view.findViewById(R.id.native_ad_call_to_action).getBackground()).getColor());
		// Setting the banner visible shows its ad view once an ad is loaded.
		banner.setVisibility(View.VISIBLE);
		assertEquals(View.VISIBLE, view.getVisibility());

		host.newLogs();
		// A click drops adLoaded at once; one frame later the reload has finished and logged its
		// events.
		view.performClick();
		assertFalse(banner.adLoaded);
		host.frames(1);
		assertTrue(banner.adLoaded);
		assertTrue(host.newLogs().containsAll(Arrays.asList("FBAds: native ad YOUR_FB_BANNER_PLACEMENT_ID clicked",
				"FBAds: native ad YOUR_FB_BANNER_PLACEMENT_ID loaded", "FBAds: native ad YOUR_FB_BANNER_PLACEMENT_ID shown")));

		// a reload that fails hides the banner, and it stays hidden until a load succeeds
		NativeAd.fail = true;
		view.performClick();
		host.frames(1);
		// After the failed reload, setVisibility(VISIBLE) leaves the view GONE.
		banner.setVisibility(View.VISIBLE);
		assertEquals(View.GONE, view.getVisibility());
	}

	@Test
	public void plusOneShowsOnTheMenuAndHidesWhenTheMenuHandsOver() throws Exception {
		Host host = menu();
		assertEquals(View.VISIBLE, plusOne(host).getVisibility());
		// Moving on to level select hides the +1 button.
		host.tap(125, 270).until(LevelSelectScreen.class, 10);
		assertEquals(View.GONE, plusOne(host).getVisibility());
	}

	@Test
	public void achievementsButtonHandsTheEarnedIdsToTheGamesService() throws Exception {
		Host host = menu();
		// With unlockLevels[0] at 24, tapping (205, 60) hands both earned ids to Games.unlock.
		GameConfig.getInstance().unlockLevels[0] = 24;
		host.newLogs();
		host.tap(205, 60);
		assertTrue(host.newLogs().containsAll(Arrays.asList("Games: achievement unlocked CgkI0000000001EAIQAQ",
				"Games: achievement unlocked CgkI0000000001EAIQAg")));
	}

	@Test
	public void showAdShowsChartboostWhichBackClosesThenTheFacebookFullAd() throws Exception {
		Host host = start();
		host.newLogs();
		// Chartboost, the first link of the chain, shows its interstitial.
		MainGame.platformService.showAd(0);
		assertTrue(host.newLogs().contains("Chartboost: interstitial shown Default"));
		// With Chartboost failing, back closes its interstitial and the launcher stays open; the
		// next showAd falls through to the Facebook full ad.
		Chartboost.fail = true;
		host.launcher.onBackPressed();
		host.frames(1);
		assertTrue(host.newLogs().contains("Chartboost: interstitial closed Default"));
		assertFalse(host.launcher.isFinishing());

		MainGame.platformService.showAd(0);
		Activity ad = started(host, FBNativeFullAdActivity.class);
		assertEquals("Native ad YOUR_FB_FULL_AD_PLACEMENT_ID", text(ad.getWindow().getDecorView(), R.id.native_ad_title));
		assertEquals("Ad body", text(ad.getWindow().getDecorView(), R.id.native_ad_body));
		assertEquals("Install Now", text(ad.getWindow().getDecorView(), R.id.native_ad_call_to_action));
		// Closing the full ad finishes its activity and drops adLoaded. One frame later it has
		// reloaded, and with exitGame unset the game goes on.
		ad.findViewById(R.id.close).performClick();
		assertTrue(ad.isFinishing());
		assertFalse(host.launcher.fbNativeFullAd.adLoaded);
		host.frames(1);
		assertTrue(host.launcher.fbNativeFullAd.adLoaded);
		assertFalse(host.exited);
	}

	@Test
	public void eachLinkOfTheChainFallsThroughToTheNextAndWithNothingLeftTheExitEndsAtOnce() throws Exception {
		Chartboost.fail = true;
		NativeAd.fail = true;
		Host host = menu();
		// AdMob fails only after the menu, so the interstitial loaded at start is still shown, and
		// the next showAd falls through to the GB full ad.
		AdRequest.fail = true;
		MainGame.platformService.showAd(0);
		host.frames(1);
		assertTrue(host.newLogs().contains(ADMOB_SHOWN));

		MainGame.platformService.showAd(0);
		Activity gbAd = started(host, GBANDFullAdActivity.class);
		// FullAd is failed before the close, so the GB ad's reload fails. AdMob is then allowed to
		// load again.
		FullAd.fail = true;
		close(gbAd);
		host.frames(1);
		AdRequest.fail = false;
		host.newLogs();
		MainGame.platformService.showAd(0);
		host.frames(1);
		// The third showAd logs that the GB full ad failed to load, and no activity is started.
		assertTrue(host.newLogs().contains("UMC: GBFull failToLoaded false"));
		assertNull(shadowOf(host.launcher).getNextStartedActivity());

		// AdMob has an ad again, but not while the rate dialog shows
		Assets.instance.rateDialog.setActive(true);
		MainGame.platformService.showAd(0);
		// With the rate dialog active, neither AdMob nor the GB ad is shown and the game goes on.
		assertFalse(host.newLogs().stream().anyMatch(line -> line.equals(ADMOB_SHOWN) || line.startsWith("UMC: showGBFull")));
		assertFalse(host.exited);

		// exitGame with no ad to show ends the game within one frame.
		MainGame.platformService.exitGame();
		host.frames(1);
		assertTrue(host.exited);
	}

	@Test
	public void backOnTheMenuEndsTheGameWhenTheFacebookAdCloses() throws Exception {
		Chartboost.fail = true;
		Host host = menu();
		// Back on the menu sets exitGame and, with Chartboost failing, opens the Facebook full ad.
		// The game ends only when that ad is closed.
		host.back();
		assertTrue(AndroidLauncher.exitGame);
		Activity ad = started(host, FBNativeFullAdActivity.class);
		host.frames(1);
		assertFalse(host.exited);
		ad.findViewById(R.id.close).performClick();
		host.frames(1);
		assertTrue(host.exited);
	}

	@Test
	public void exitEndsTheGameWhenTheGbFullAdCloses() throws Exception {
		Chartboost.fail = true;
		NativeAd.fail = true;
		Host host = start();
		// With Chartboost and Facebook failing, the exit reaches the GB full ad, and the game ends
		// only when its close button is pressed.
		MainGame.platformService.exitGame();
		Activity gbAd = started(host, GBANDFullAdActivity.class);
		host.frames(1);
		assertFalse(host.exited);
		close(gbAd);
		host.frames(1);
		assertTrue(host.exited);
	}

	/**
	 * A proxy of an interface that returns answer for calls to the named method and null for every
	 * other method, so only that method's result may be relied on.
	 */
	@SuppressWarnings("unchecked")
	static <T> T answering(Class<T> type, String method, Object answer) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, a) -> m.getName().equals(method) ? answer : null);
	}

	@Test
	public void achievementConfigKeepsIdsAndKeysInFileOrderSkippingQuotesAndBlanksAndStripsTheIosPrefix() throws Exception {
		File file = File.createTempFile("ids", ".csv");
		// The file mixes quoted and bare fields, CRLF and LF endings, a blank line, and an empty
		// field between key and id.
		java.nio.file.Files.writeString(file.toPath(), "\"achievement_a\",\"gc-A1\"\r\n\r\nachievement_b,,gc-B2\nleaderboard_c,\"gc-C3\"\n");
		Application app = Gdx.app;
		Files files = Gdx.files;
		try {
			// internal returns the temp file whatever path is asked for, and getType gives the
			// platform the parser branches on.
			Gdx.files = answering(Files.class, "internal", new FileHandle(file));
			Gdx.app = answering(Application.class, "getType", Application.ApplicationType.Android);
			AchievementConfig config = new AchievementConfig("ids.csv");
			// achievement_ and leaderboard_ rows go to separate lists in file order, with the
			// quotes and the empty field dropped.
			assertEquals(Arrays.asList("achievement_a", "achievement_b"), config.achievementKeys);
			assertEquals(Arrays.asList("gc-A1", "gc-B2"), config.achievementIds);
			assertEquals(Collections.singletonList("leaderboard_c"), config.leaderboardKeys);
			assertEquals(Collections.singletonList("gc-C3"), config.leaderboardIds);

			Gdx.app = answering(Application.class, "getType", Application.ApplicationType.iOS);
			config = new AchievementConfig("ids.csv");
			// On iOS the gc- prefix is cut from each id, so gc-A1 becomes A1.
			assertEquals(Arrays.asList("A1", "B2"), config.achievementIds);
			assertEquals(Collections.singletonList("C3"), config.leaderboardIds);
		} finally {
			// The real Gdx globals are put back so later tests use them.
			Gdx.app = app;
			Gdx.files = files;
		}
	}
}
