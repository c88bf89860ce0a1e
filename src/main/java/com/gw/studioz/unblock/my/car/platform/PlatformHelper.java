package com.gw.studioz.unblock.my.car.platform;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.game.ads.Game;
import com.game.core.GameScreen;
import com.game.layout.Align;
import com.gw.studioz.unblock.my.car.Assets;
import com.gw.studioz.unblock.my.car.GameConfig;
import com.gw.studioz.unblock.my.car.MainGame;

public final class PlatformHelper {

	public final PlatformService platform;
	public int retries;
	public GameConfig config;

	/**
	 * Ads may show only when no interstitial, banner or rate dialog reports itself busy.
	 */
	public static boolean canShowAds() {
		return !Game.getInstance().interstitial.isShowing()
				&& !Game.getInstance().banner.isShowing()
				&& !Assets.instance.rateDialog.active;
	}

	public static void showInterstitial() {
		Game.getInstance().interstitial.setActive(true);
	}

	/**
	 * alignLeft picks the horizontal anchor, left when true and right when false; both place at
	 * the camera centre.
	 */
	public static void showBanner(boolean show, boolean alignLeft) {
		if (alignLeft) {
			Game.getInstance().topBanner.place(Align.Anchor.LEFT, Align.Anchor.TOP, GameScreen.camera.viewWidth / 2f, GameScreen.camera.viewHeight / 2f);
		} else {
			Game.getInstance().topBanner.place(Align.Anchor.RIGHT, Align.Anchor.TOP, GameScreen.camera.viewWidth / 2f, GameScreen.camera.viewHeight / 2f);
		}
		Game.getInstance().topBanner.setActive(show);
	}

	public PlatformHelper() {
		platform = MainGame.platformService;
	}

	/**
	 * When a rating prompt is allowed the rate dialog is shown and marked pending; otherwise
	 * exitGame runs, which on Android exits the app.
	 */
	public void onExit() {
		if (config.canPromptRating()) {
			Assets.instance.rateDialog.pendingExit = true;
			Assets.instance.rateDialog.setActive(true);
		} else {
			platform.exitGame();
		}
	}

	/**
	 * Off Android the banner is made visible directly; on Android showAds is called instead.
	 */
	public void showFullscreenAd() {
		if (!Gdx.app.getType().equals(Application.ApplicationType.Android)) {
			Game.getInstance().banner.setActive(true);
		} else {
			platform.showAds();
		}
	}

}
