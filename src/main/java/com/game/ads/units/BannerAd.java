package com.game.ads.units;

import com.game.ads.AdRequest;
import com.game.ads.Game;
import com.game.ads.screens.AdScreen;
import com.game.callbacks.StringCallback;
import com.game.core.BaseScreen;
import com.game.core.GameScreen;

/**
 * The native full-screen ad. While it shows, the in-game banners are hidden.
 */
public final class BannerAd {

    public AdRequest request;
    public final AdScreen screen;

    public BannerAd(Game owner) {
        screen = new AdScreen(owner);
    }

    public void setActive(boolean active) {
        // Put on top even when it is being hidden.
        screen.setOnTop(true);
        screen.setActive(active);
        if (screen.active) {
            // Showing refreshes the game screen's services. Hiding restarts the current screen
            // instead.
            GameScreen.refreshServices();
        } else {
            BaseScreen.game.restartScreen();
        }
    }

    public boolean isShowing() {
        return screen.active;
    }

    /**
     * The catalog goes to the screen, which fetches its first image.
     */
    public class LoadListener extends StringCallback {

        @Override
        public void succeeded(String result) {
            // The new catalog replaces the old one before refresh runs, so refresh sees it.
            screen.catalog.load(result);
            screen.refresh();
        }
    }
}
