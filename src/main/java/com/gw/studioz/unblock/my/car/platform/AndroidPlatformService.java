/*
 * Answers platform calls with libGDX and the game's own ad banners. Links go through openWebLink,
 * which logs and then opens the URI, and store requests build a store-page address from a package
 * id. Achievement and leaderboard calls place the top and bottom banners and show or hide them;
 * several callbacks do nothing.
 */
package com.gw.studioz.unblock.my.car.platform;

import com.badlogic.gdx.Gdx;
import com.game.ads.AdEntry;
import com.game.ads.Game;
import com.game.ads.log.LogTag;
import com.game.core.GameScreen;
import com.game.core.Settings;
import com.game.layout.Align;
import com.gw.studioz.unblock.my.car.GameConfig;

public class AndroidPlatformService implements PlatformService {
	/**
	 * Marks the player as signed in.
	 */
	@Override
	public void signIn() {
		GameConfig.getInstance();
		Settings.signedIn = true;
	}

	@Override
	public void onSignedIn() {
	}

	@Override
	public void log(String s) {
		Gdx.app.log("UMC", s);
	}

	@Override
	public boolean rateGame() {
		// Opens the store page for this game's own package id.
		return rateApp("com.gw.studioz.unblock.my.car");
	}

	@Override
	public void onScoreChanged(int score) {
	}

	/**
	 * Opens the studio's social page and always reports true.
	 */
	@Override
	public boolean openFacebook() {
		return openWebLink("http://social.example/studio");
	}

	/**
	 * Exits the application.
	 */
	@Override
	public void exitGame() {
		Gdx.app.exit();
	}

	@Override
	public void showAds() {
	}

	@Override
	public void setAdsEnabled(boolean enabled) {
	}

	@Override
	public void setPlusOneVisible(boolean visible) {
	}

	/**
	 * Off Android the in-house full-screen ad takes the place of an interstitial.
	 */
	@Override
	public void showAd(int retries) {
		Game.getInstance().banner.setActive(true);
	}

	@Override
	public void unlockAchievement(int index) {
		log("unlockAchievement " + index);
	}

	@Override
	public void openUrl(String url) {
		openWebLink(url);
	}

	/**
	 * Returns true whatever happens to the URI, so every caller that returns this result reports
	 * success.
	 */
	private boolean openWebLink(String uri) {
		log("openWebLink uri " + uri);
		Gdx.net.openURI(uri);
		return true;
	}

	@Override
	public void showAchievements() {
		// Hides the top banner; the empty type anchors it left.
		reportAchievement(false, "");
	}

	@Override
	public void reportAchievement(boolean show, String type) {
		GameConfig.getInstance();
		PlatformHelper.showBanner(show, type.equals(""));
	}

	@Override
	public void signOut() {
		// Hides the bottom banner, centred because the type is empty.
		reportLeaderboard(false, "");
	}

	@Override
	public void reportLeaderboard(boolean show, String type) {
		// An empty type centres the banner horizontally and any other type anchors it right; both
		// use the camera's centre point.
		if (type.equals("")) {
			Game.getInstance().bottomBanner.place(Align.Anchor.CENTER, Align.Anchor.BOTTOM, GameScreen.camera.viewWidth / 2f, GameScreen.camera.viewHeight / 2f);
		} else {
			Game.getInstance().bottomBanner.place(Align.Anchor.RIGHT, Align.Anchor.BOTTOM, GameScreen.camera.viewWidth / 2f, GameScreen.camera.viewHeight / 2f);
		}
		Game.getInstance().bottomBanner.setActive(show);
	}

	@Override
	public void showLeaderboard(int type) {
		Game.getInstance().banner.setActive(true);
	}

	@Override
	public boolean openApp(String packageName, String source) {
		// source is not used; this opens the store page for packageName.
		return rateApp(packageName);
	}

	@Override
	public boolean isAvailable(String packageName) {
		return false;
	}

	private boolean rateApp(String packageName) {
		return openWebLink("http://play.google.com/store/apps/details?id=" + packageName);
	}

	@Override
	public boolean openAd(LogTag tag, AdEntry item) {
		// For an entry named cars this opens Game.baseUrl followed by game-cars.html.
		return openWebLink(Game.baseUrl + "game-" + item.name + ".html");
	}

	@Override
	public void onAdServed(LogTag tag, String label) {
		// The tag is joined to the text with no separator.
		log(tag + "adServed " + label);
	}

	@Override
	public void onAdClicked(LogTag tag, AdEntry item) {
		log(tag + "adClicked " + item.label);
	}

	@Override
	public void onAdFailed(LogTag tag, String label) {
		log(tag + "failedToLoad " + label);
	}
}
