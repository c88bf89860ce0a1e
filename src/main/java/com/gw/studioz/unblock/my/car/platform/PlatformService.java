/*
 * Joins the ad listener, platform and callback interfaces, adding achievement unlocks, plus-one
 * visibility and ad display.
 */
package com.gw.studioz.unblock.my.car.platform;

import com.game.ads.AdListener;
import com.game.core.PlatformServices;
import com.game.core.ServiceCallback;

public interface PlatformService extends AdListener, PlatformServices, ServiceCallback {
	void unlockAchievement(int index);

	void setPlusOneVisible(boolean visible);

	void showAd(int retries);
}
