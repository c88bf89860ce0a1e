/*
 * Checks a cold start: the loading screen's progress bar passes through a partial value, a screen
 * transition follows, the splash logo's texture stays alive during the transition, and the menu
 * then appears with the listed assets loaded.
 */
package com.gw.studioz.unblock.my.car;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.game.scene.transition.ScreenTransition;
import com.game.ui.widget.ProgressBar;
import com.gw.studioz.unblock.my.car.screen.LoadingScreen;
import com.gw.studioz.unblock.my.car.screen.MenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void launcherStartsThroughTheSplashToTheMenuWithTheAssetsLoaded() throws Exception {
		Host host = Host.start();
		LoadingScreen loading = (LoadingScreen) host.screen();
		ProgressBar bar = (ProgressBar) PlayTest.get(loading, "progressBar");
		boolean partly = false;
		// Steps one frame at a time until the loading screen is left or 60 wall-clock seconds
		// pass; partly records whether any frame saw progress strictly between 0 and 1.
		for (long end = System.nanoTime() + 60_000_000_000L; host.screen() instanceof LoadingScreen && System.nanoTime() < end; host.frames(1)) {
			partly |= bar.progress > 0 && bar.progress < 1;
		}
		assertTrue(partly && host.screen() instanceof ScreenTransition);
		// the splash is still drawn through the transition, so it is not released yet
		Sprite logo = (Sprite) PlayTest.get(loading, "logo");
		// A texture handle that is not zero after five transition frames means the splash texture
		// has not been released yet.
		assertTrue(host.frames(5).screen() instanceof ScreenTransition && logo.getTexture().getTextureObjectHandle() != 0);

		host.until(MenuScreen.class, 30);

		assertTrue(host.screen() instanceof MenuScreen);
		assertNotNull(Assets.instance.heroCar);
		assertNotNull(Assets.instance.modeSprites[4]);
		assertNotNull(Assets.instance.musicTrack.music);
		assertNotNull(Assets.instance.rateDialog);
	}
}
