/*
 * Screen base that ties the shared ViewportCamera to the shared SpriteBatch and reports the
 * screen's name and tag to PlatformServices. resize refits the camera, loads its combined matrix
 * into the batch and stores half the visible size before the base onResize hook runs.
 */
package com.game.core;

import com.badlogic.gdx.math.Matrix4;
import com.game.layout.ViewportCamera;

public abstract class GameScreen extends BaseScreen {
	/** track screen */
	public String screenName = "";
	public String screenTag = "";
	/** camera */
	public static ViewportCamera camera = new ViewportCamera();
	
	@Override public void clearEntities() {
		super.clearEntities();
		// After the input processors are trimmed, the screen's name and tag are reported again.
		syncServices();
	}

	public boolean shouldShowAds() {
		return true;
	}
	
	public boolean shouldShowBanner() {
		return shouldShowAds();
	}
	
	public boolean shouldShowInterstitial() {
		return shouldShowAds();
	}
	
	public final void syncServices() {
		if(game.platform != null) {
			// Both flags default to shouldShowAds, so overriding it alone changes both reports.
			game.platform.reportLeaderboard(shouldShowAds(), screenName);
			game.platform.reportAchievement(shouldShowBanner(), screenTag);
		}
	}
	
	public static void refreshServices() {
		if(game.platform != null) {
			game.platform.signOut();
			game.platform.showAchievements();
		}
	}

	@Override public void resize() {
		camera.updateViewport();
		
		final Matrix4 projectionMatrix = camera.combined;
		batch.setProjectionMatrix(projectionMatrix);

		// An 854 by 480 view gives 427 and 240.
		final float halfWidth = camera.viewWidth / 2.0f;
		final float halfHeight = camera.viewHeight / 2.0f;
		
		BaseScreen.halfWidth = halfWidth;
		BaseScreen.halfHeight = halfHeight;

		super.resize();
	}
}
