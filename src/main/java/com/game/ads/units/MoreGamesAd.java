package com.game.ads.units;

import com.game.ads.AdOptions;
import com.game.ads.AdRequest;
import com.game.ads.Game;
import com.game.ads.screens.BubbleGameScreen;
import com.game.ads.screens.RefreshCallback;
import com.game.callbacks.StringCallback;

/**
 * The more-games screen. It shows only when enabled and the initial delay has passed, and stops
 * counting as showing once its first bubble is launched into the game.
 */
public final class MoreGamesAd {

    final Game owner;
    public AdRequest request;
    public final BubbleGameScreen screen;
    public boolean enabled;
    public final AdOptions options = new AdOptions();

    public MoreGamesAd(Game owner) {
        this.owner = owner;
        screen = new BubbleGameScreen(owner);
    }

    public void setActive(boolean active) {
        // All three conditions must hold, and a false request always hides the screen.
        screen.setActive(active && enabled && owner.settings.isReady());
    }

    public boolean isShowing() {
        // Once bubbles are released, it no longer counts as showing, even while still active.
        return screen.active && !screen.bubbles.released;
    }

    public class LoadListener extends StringCallback {

        @Override
        public void succeeded(String result) {
            // The screen is filled from the catalog before it may be shown.
            new RefreshCallback(screen).succeeded(result);
            // Auto show still waits for enabled and the initial delay.
            if (options.autoShow) {
                setActive(true);
            }
        }
    }
}
