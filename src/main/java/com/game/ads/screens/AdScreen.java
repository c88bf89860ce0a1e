/*
 * Shows one ad image from the catalog and steps through the catalog on taps. A release inside the
 * slot reports the click to the owning game, turns the banner off once the index is past the last
 * entry and, while autoShow is set, calls loadNextAd. loadNextAd picks the next entry and then
 * either loads a cached image or starts a download.
 */
package com.game.ads.screens;

import com.game.ads.AdEntry;
import com.game.ads.AdSlot;
import com.game.ads.AdSlotLoader;
import com.game.ads.Game;
import com.game.ads.log.LogTag;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public final class AdScreen extends GameScreen {

    /**
     * When true, every release that lands in the slot moves straight on to the next ad.
     */
    public boolean autoShow = true;

    public AdSlot adView;
    public int adIndex;

    public AdScreen(Game game) {
        this.owner = game;
        adView = new AdSlot(this);
    }

    @Override
    public final void setActive(boolean active) {
        adView.visible = active;
        this.active = active;

        if (!this.active) {
            return;
        }
        // With no image loaded, the parent is told the screen is inactive and a warning is logged,
        // so nothing is shown.
        if (adView.sprite == null) {
            super.setActive(false);
            Game.getInstance().logger.warn(LogTag.GBNative, "Sprite Null");
        }
    }

    @Override
    public final void refresh() {
        adView.reset();
    }

    @Override
    public final void render(float delta) {
        if (active) {
            if (adView.sprite != null) {
                adView.sprite.draw(batch);
            }
        }
    }

    @Override
    public final boolean touchDown(int pointer) {
        if (!active) {
            return false;
        }
        // Presses are consumed only inside the slot; the click itself is handled on release.
        return adView.contains(tmp.x, tmp.y);
    }

    @Override
    public final boolean touchDragged(int pointer) {
        if (!active) {
            return false;
        }
        return adView.contains(tmp.x, tmp.y);
    }

    @Override
    public final boolean touchUp(int pointer) {
        if (!active) {
            return false;
        }
        AdSlot slot = this.adView;
        if (!slot.contains(tmp.x, tmp.y)) {
            return false;
        }
        AdScreen screen = slot.screen;
        AdEntry entry = slot.entry;
        screen.owner.onAdClicked(LogTag.GBNative, entry);
        // Once adIndex is past the last entry, for example index 5 with 5 entries, the banner is
        // switched off.
        if (screen.adIndex > screen.catalog.entries.size() - 1) {
            screen.owner.banner.setActive(false);
        }
        if (autoShow) {
            loadNextAd();
        }
        return true;
    }

    public final void loadNextAd() {
        // The index goes through nextIndex, is incremented, and goes through nextIndex again only
        // if it is still in range; otherwise the slot gets no entry.
        adIndex = owner.nextIndex(catalog, adIndex);
        adIndex++;
        AdSlot slot = this.adView;
        // The old sprite is cleared first, so render draws nothing until the new image arrives.
        slot.sprite = null;
        AdScreen screen = slot.screen;
        AdEntry entry;
        if (screen.catalog.entries.size() > 0 && screen.adIndex <= screen.catalog.entries.size() - 1) {
            screen.adIndex = screen.owner.nextIndex(screen.catalog, screen.adIndex);
            entry = screen.catalog.get(screen.adIndex);
        } else {
            entry = null;
        }
        slot.entry = entry;
        String id;
        if (slot.entry != null) {
            id = slot.entry.id;
        } else {
            id = null;
        }
        if (id != null) {
            // Id 7 in portrait at version 2 gives f_7_p_2.jpg, so a new orientation or version
            // needs another file.
            slot.fileName = "f_" + id + "_" + (Game.isPortrait() ? "p" : "l") + "_" + slot.entry.version + ".jpg";
            FileHandle handle = Gdx.files.external("sollarel/" + slot.fileName);
            // a cached image above 5 KB is taken as complete
            if (handle.exists() && handle.length() > 5120L) {
                slot.screen.owner.log(slot.fileName + " exists");
                slot.screen.owner.logger.info(LogTag.GBNative, slot.fileName);
                Gdx.app.postRunnable(new AdSlotLoader(slot));
            } else {
                slot.download();
            }
        } else {
            slot.sprite = null;
            slot.screen.owner.logger.warn(LogTag.GBNative, "NO_MORE_ADS");
        }
    }
}
