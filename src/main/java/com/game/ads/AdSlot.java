package com.game.ads;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.game.ads.log.LogTag;
import com.game.ads.screens.AdScreen;
import com.game.callbacks.StringCallback;

/**
 * The image of the native full-screen ad and the catalog entry it shows.
 */
public final class AdSlot {

    public final AdScreen screen;
    public boolean visible;
    public Sprite sprite;
    public AdEntry entry;
    public String fileName;
    /** area of the last image shown; taps inside it count */
    public final Rectangle bounds = new Rectangle();

    public AdSlot(AdScreen screen) {
        this.screen = screen;
    }

    /**
     * Starts over from the first catalog entry.
     */
    public void reset() {
        // This sits just before the first entry, so loading the next ad lands on entry 0.
        screen.adIndex = -1;
        screen.loadNextAd();
    }

    public boolean contains(float x, float y) {
        // A hidden slot takes no taps, even if bounds still hold an earlier image.
        return visible && bounds.contains(x, y);
    }

    /**
     * Fetches the image into the external cache, then loads it.
     */
    public void download() {
        // The image is saved under its own name in the external cache, overwriting any earlier
        // copy. AdSlotLoader reads that same path.
        screen.owner.connection.download(Game.baseUrl + fileName, Gdx.files.external("sollarel/" + fileName), new StringCallback() {
            @Override
            public void succeeded(String result) {
                // Connection posts this to the render thread, which the texture load needs.
                new AdSlotLoader(AdSlot.this).run();
            }

            @Override
            public void failed(String error) {
                // On failure the sprite and visibility stay as they were.
                screen.owner.listener.onAdFailed(LogTag.GBNative, error);
            }
        });
    }
}
