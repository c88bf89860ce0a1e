/*
 * Forwards the catalog text to a new listener of the native ad unit, so that unit's screen loads
 * and shows it.
 */
package com.game.ads.units;

import com.game.ads.AdRequest;
import com.game.ads.Game;
import com.game.callbacks.StringCallback;

/**
 * Requests the catalog the native full-screen ad shows.
 */
public final class FullscreenAd {

    public AdRequest request;

    public class LoadListener extends StringCallback {

        @Override
        public void succeeded(String result) {
            Game.getInstance().banner.new LoadListener().succeeded(result);
        }
    }
}
