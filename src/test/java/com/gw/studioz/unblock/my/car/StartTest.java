package com.gw.studioz.unblock.my.car;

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
		assertTrue(host.screen() instanceof LoadingScreen);

		host.until(MenuScreen.class, 30);

		assertTrue(host.screen() instanceof MenuScreen);
		assertNotNull(Assets.instance.heroCar);
		assertNotNull(Assets.instance.modeSprites[4]);
		assertNotNull(Assets.instance.musicTrack.music);
		assertNotNull(Assets.instance.rateDialog);
	}
}
