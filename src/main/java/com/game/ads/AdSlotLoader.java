package com.game.ads;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.game.ads.log.LogTag;
import com.game.core.GameScreen;

/**
 * Loads the slot's cached image into its sprite, filling the camera; runs on the render thread.
 */
public final class AdSlotLoader implements Runnable {

    final AdSlot slot;
    /** the image asked for, even if the slot has moved on since */
    final String fileName;

    public AdSlotLoader(AdSlot slot) {
        this.slot = slot;
        // Captured now, when the download has finished, not when run() is called.
        fileName = slot.fileName;
    }

    @Override
    public void run() {
        slot.sprite = new Sprite(new Texture(Gdx.files.external("sollarel/" + fileName)));
        // Stretched to the whole view, whatever the image's aspect.
        slot.sprite.setBounds(0.0F, 0.0F, GameScreen.camera.viewWidth, GameScreen.camera.viewHeight);
        // The tap area is copied from the sprite as drawn.
        slot.bounds.set(slot.sprite.getBoundingRectangle());
        Game owner = slot.screen.owner;
        owner.listener.onAdServed(LogTag.GBNative, fileName);
        // Without showFullscreen the image is loaded but the ad does not open.
        if (owner.moreGames.options.showFullscreen) {
            owner.banner.setActive(true);
        }
    }
}
