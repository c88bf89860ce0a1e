package com.game.ads;

import com.game.ads.log.LogTag;

/**
 * What the ad client needs from the platform: installed apps, opening an ad, and reports.
 */
public interface AdListener {

    /**
     * True means the game is installed, so Game.nextIndex skips its entry.
     */
    boolean isAvailable(String packageName);

    boolean openAd(LogTag tag, AdEntry entry);

    void onAdServed(LogTag tag, String label);

    void onAdClicked(LogTag tag, AdEntry entry);

    void onAdFailed(LogTag tag, String label);

    void log(String message);
}
