/*
 * Robolectric tests that run the whole game through Host against the ad server named by the
 * ads.url system property. They check catalog loading and a server that does not answer, banner
 * places per screen, the more-games bubble field, the native ad's walk through its entries, the
 * filtering of installed games and the image cache. The helpers reach the ads singleton, wait on
 * conditions by stepping the host, and read the log through host.newLogs. Tests call logs and drop
 * the result so that the next read holds only the lines from the action being checked.
 */
package com.gw.studioz.unblock.my.car;

import android.content.Intent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.game.ads.Bubble;
import com.game.ads.BubbleField;
import com.game.ads.Game;
import com.game.ads.screens.AdScreen;
import com.game.ads.screens.RefreshCallback;
import com.game.core.BaseScreen;
import com.gw.studioz.unblock.my.car.platform.AndroidPlatformService;
import com.gw.studioz.unblock.my.car.platform.PlatformHelper;
import com.gw.studioz.unblock.my.car.screen.LevelListScreen;
import com.gw.studioz.unblock.my.car.screen.LevelSelectScreen;
import com.gw.studioz.unblock.my.car.screen.MenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-house ads against the ad-server stand-in, through the host. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	private static Game ads() {
		return Game.getInstance();
	}

	private static BubbleField field() {
		// The bubble field of the more-games screen, where most of the taps in these tests land.
		return ads().moreGames.screen.bubbles;
	}

	/**
	 * Waits for the menu with a limit of 40 and then for the native banner's image, so the
	 * catalogs have loaded before a test acts.
	 */
	private static Host menu() throws Exception {
		Host host = Host.start();
		host.until(MenuScreen.class, 40);
		return until(host, () -> ads().banner.screen.adView.sprite != null);
	}

	private static Host until(Host host, BooleanSupplier done) {
		// Steps the host 0.02 s at a time, at most 500 times (10 s of game time). It returns even
		// if done never became true, so callers assert afterwards.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) host.wait(0.02f);
		return host;
	}

	private static String logs(Host host) {
		return String.join("\n", host.newLogs());
	}

	/**
	 * Banners count as shown only when both the top one and the bottom one are active.
	 */
	private static boolean bannersShow() {
		return ads().topBanner.active && ads().bottomBanner.active;
	}

	private static void popAll(Host host) {
		for (Bubble bubble : field().items) {
			// Up to five taps per bubble, because a moving bubble can slip from under a tap;
			// afterwards every bubble must be popped.
			for (int i = 0; i < 5 && !bubble.popped; i++) host.tap(bubble.position.x, bubble.position.y);
		}
		assertTrue(field().allPopped());
	}

	private static void tapButton(Host host) {
		host.tap(field().button.getX(), field().button.getY());
	}

	/** A tap where the launched bubble is not. */
	private static Host tapBeside(Host host, float x, float y) {
		// While the first bubble is in flight within two radii of the point, the host steps one
		// frame at a time, so the tap never lands on it.
		Bubble first = field().items.get(0);
		while (first.launched && first.position.dst(x, y) < first.radius * 2) host.frames(1);
		return host.tap(x, y);
	}

	@Test
	public void loadingRequestsFillTheCatalogsAndADownServerLeavesTheGamePlayable() throws Exception {
		Host host = menu();
		String logs = logs(host);
		// Loading logs a served event for each of the three ad kinds, and nothing about banners.
		assertTrue(logs, logs.contains("GBIconadServed") && logs.contains("GBMoreadServed") && logs.contains("GBFulladServed"));
		assertFalse(logs.contains("GBBanner"));
		// The loaded catalogs hold three more-games entries and two native-ad entries.
		assertEquals(3, ads().moreGames.screen.catalog.entries.size());
		assertEquals(2, ads().banner.screen.catalog.entries.size());

		String url = System.getProperty("ads.url");
		// Binding port 0 takes a free port, and closing it at once leaves an address where nothing
		// listens, so every ad request fails.
		ServerSocket socket = new ServerSocket(0);
		socket.close();
		System.setProperty("ads.url", "http://127.0.0.1:" + socket.getLocalPort() + "/");
		try {
			host = Host.start().until(MenuScreen.class, 40);
		} finally {
			// The property is restored even if start throws, so later tests reach the server
			// again.
			System.setProperty("ads.url", url);
		}
		logs = logs(host);
		assertTrue(logs, logs.contains("GBIconfailedToLoad") && logs.contains("GBMorefailedToLoad") && logs.contains("GBFullfailedToLoad"));
		// The tap that opens more games in the next test leaves it closed here, and the banners
		// keep showing.
		host.tap(45, 60);
		assertFalse(ads().moreGames.screen.active);
		assertTrue(bannersShow());
		// (125, 270) leads from the menu to level select, so the game stays playable without ads.
		host.tap(125, 270).until(LevelSelectScreen.class, 10);
		assertTrue(host.screen() instanceof LevelSelectScreen);
	}

	@Test
	public void eachScreenPlacesItsBanners() throws Exception {
		Host host = menu();
		assertTrue(bannersShow());
		assertEquals(0, ads().topBanner.sprite.getX(), 0);
		assertEquals(430, ads().topBanner.sprite.getY(), 0);
		assertEquals(480, ads().bottomBanner.sprite.getX(), 0);
		assertEquals(0, ads().bottomBanner.sprite.getY(), 0);
		// Wait for the icon ad's image, then clear the log before tapping it.
		until(host, () -> ads().icon.iconSprite != null);
		logs(host);
		// Tapping the icon logs the click, keeps the menu, and starts an activity for the game's
		// page under Game.baseUrl.
		host.tap(100, 455);
		String logs = logs(host);
		assertTrue(logs, logs.contains("GBIconadClicked Orbit Drop"));
		assertTrue(host.screen() instanceof MenuScreen);
		assertEquals(Game.baseUrl + "game-orbit.html", shadowOf(host.launcher).getNextStartedActivity().getDataString());
		host.tap(125, 270).until(LevelSelectScreen.class, 10);
		assertTrue(bannersShow());
		// Level select moves the bottom banner from x 480 to 240.
		assertEquals(240, ads().bottomBanner.sprite.getX(), 0);
	}

	@Test
	public void moreGamesButtonsOpenTheBubbleGameWhoseButtonLaunchesTheFirstBubble() throws Exception {
		Host host = menu();
		host.tap(45, 60);
		assertTrue(ads().moreGames.isShowing());
		assertEquals(3, field().count);
		// While more games shows, full-screen ads are refused and both banners are hidden.
		assertFalse(PlatformHelper.canShowAds() || ads().topBanner.active || ads().bottomBanner.active);
		Vector2 start = new Vector2(field().items.get(1).position);
		// This tap falls on the field and does not reach the menu: after 1.5 s the menu is still
		// current and bubble 1 has moved.
		host.tap(125, 270).wait(1.5f);
		assertTrue(host.screen() instanceof MenuScreen);
		assertTrue(field().items.get(1).position.dst(start) > 0);
		for (Bubble bubble : field().items) {
			// Every bubble must stay inside the 800 by 480 view.
			assertTrue(bubble.position.x > 0 && bubble.position.x < 800 && bubble.position.y > 0 && bubble.position.y < 480);
		}
		logs(host);
		popAll(host);
		String logs = logs(host);
		assertTrue(logs, logs.contains("GBMoreadClicked Orbit Drop") && logs.contains("GBMoreadClicked Tile Trail") && logs.contains("GBMoreadClicked Rocket Hop"));
		assertTrue(shadowOf(host.launcher).getNextStartedActivity().getDataString().startsWith(Game.baseUrl + "game-"));
		// Once the field is ready, its button launches bubble 0 and closes more games, bringing
		// back ads and banners.
		until(host, () -> field().ready);
		tapButton(host);
		assertTrue(field().items.get(0).launched);
		assertFalse(ads().moreGames.isShowing());
		assertTrue(PlatformHelper.canShowAds() && bannersShow());
		host.tap(125, 270).until(LevelSelectScreen.class, 10);
		assertTrue(host.screen() instanceof LevelSelectScreen);

		// From level select, (750, 50) opens more games again, and it does so later from the level
		// list too.
		tapBeside(host, 750, 50);
		assertTrue(ads().moreGames.isShowing());
		popAll(host);
		until(host, () -> field().ready);
		tapButton(host);
		tapBeside(host, 400, 240).until(LevelListScreen.class, 10);
		tapBeside(host, 750, 50);
		assertTrue(ads().moreGames.isShowing());
	}

	@Test
	public void nativeAdOpensEachGameTappedAndClosesPastTheLast() throws Exception {
		Host host = menu();
		// Showing the native ad by hand refuses full-screen ads and hides both banners.
		ads().banner.setActive(true);
		assertTrue(ads().banner.isShowing());
		assertFalse(PlatformHelper.canShowAds() || ads().topBanner.active || ads().bottomBanner.active);
		logs(host);
		// Each tap on the centre opens the current entry's page and moves on to the next entry.
		host.tap(400, 240);
		String logs = logs(host);
		assertTrue(logs, logs.contains("GBNativeadClicked Orbit Drop"));
		Intent page = shadowOf(host.launcher).getNextStartedActivity();
		assertEquals(Game.baseUrl + "game-orbit.html", page.getDataString());
		until(host, () -> ads().banner.screen.adView.sprite != null);
		host.tap(400, 240);
		logs = logs(host);
		// The second tap reaches the last of the two entries and logs NO_MORE_ADS, but the ad
		// stays up until the next tap.
		assertTrue(logs, logs.contains("GBNativeadClicked Tile Trail") && logs.contains("NO_MORE_ADS"));
		assertTrue(ads().banner.isShowing());
		// A tap past the last entry closes the ad; after 1.5 s ads and banners are back on the
		// menu.
		host.tap(400, 240).wait(1.5f);
		assertFalse(ads().banner.isShowing());
		assertTrue(PlatformHelper.canShowAds() && bannersShow());
		assertTrue(host.screen() instanceof MenuScreen);
		// The rate dialog also blocks full-screen ads.
		Assets.instance.rateDialog.setActive(true);
		assertFalse(PlatformHelper.canShowAds());
	}

	@Test
	public void catalogsLeaveInstalledGamesOutAndTheNativeAdEndsAfterTheLastEntry() throws Exception {
		Host host = menu();
		// Only com.example.tiles counts as installed, and Game.init is run again with that
		// platform.
		BaseScreen.game.platform = new AndroidPlatformService() {
			@Override
			public boolean isAvailable(String packageName) {
				return packageName.equals("com.example.tiles");
			}
		};
		Game.init();
		// The catalog mixes CRLF and LF endings and a blank line, and two entries share the tiles
		// package.
		String catalog = "1|1|orbit|Orbit Drop|com.example.orbit\r\n\n2|1|tiles|Tile Trail|com.example.tiles\r\n3|2|rocket|Rocket Hop|com.example.rocket\n4|1|duo|Tile Duo|com.example.tiles";
		// The callback is given the text directly, with no request made.
		new RefreshCallback(ads().moreGames.screen).succeeded(catalog);
		assertEquals(4, ads().moreGames.screen.catalog.entries.size());
		// Entries 1 and 3 use the installed package, leaving indices 0 and 2, so bubble 1 holds
		// the rocket game.
		assertEquals(Arrays.asList(0, 2), ads().moreGames.screen.uninstalledIds);
		assertEquals("com.example.rocket", field().items.get(1).entry.packageName);

		AdScreen screen = ads().banner.screen;
		ads().banner.new LoadListener().succeeded(catalog);
		assertEquals("orbit", screen.adView.entry.name);
		logs(host);
		// loadNextAd skips the installed Tile Trail entry and moves to the rocket one; its image
		// load is then awaited until it fails.
		screen.loadNextAd();
		assertEquals("f_3_l_2.jpg", screen.adView.fileName);
		StringBuilder seen = new StringBuilder();
		// seen keeps every drained line, because each logs call empties the log and the failure
		// can arrive in any step.
		until(host, () -> seen.append(logs(host)).indexOf("GBNativefailedToLoad") >= 0);
		assertTrue(seen.indexOf("GBNativefailedToLoad") >= 0);
		// With no entry left, the view's entry is null, NO_MORE_ADS is logged, and setActive no
		// longer shows the ad.
		screen.loadNextAd();
		assertNull(screen.adView.entry);
		assertTrue(logs(host).contains("NO_MORE_ADS"));
		ads().banner.setActive(true);
		assertFalse(ads().banner.isShowing());
		// refresh starts over at the first entry.
		screen.refresh();
		assertEquals("orbit", screen.adView.entry.name);
	}

	@Test
	public void imagesAboveFiveKilobytesComeFromTheCacheAndSmallerOnesAreFetchedAgainFromTheServer() throws Exception {
		Host host = menu();
		AdScreen screen = ads().banner.screen;
		// A portrait image larger than 5 KB is copied under the cached landscape name; refresh
		// uses it as it is and logs that it exists.
		FileHandle cached = Gdx.files.external("sollarel/f_1_l_1.jpg");
		FileHandle portrait = new FileHandle("stubs/adserver/f_1_p_1.jpg");
		portrait.copyTo(cached);
		logs(host);
		screen.refresh();
		until(host, () -> screen.adView.sprite != null);
		assertTrue(logs(host).contains("f_1_l_1.jpg exists"));
		assertEquals(portrait.length(), cached.length());
		// 5120 zero bytes is not above the limit, so the next refresh fetches the file again and
		// the cache ends up the size of the server's copy.
		cached.writeBytes(new byte[5120], false);
		screen.refresh();
		until(host, () -> screen.adView.sprite != null);
		assertEquals(new FileHandle("stubs/adserver/f_1_l_1.jpg").length(), cached.length());
	}
}
