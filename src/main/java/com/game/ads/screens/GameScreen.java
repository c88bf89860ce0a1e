package com.game.ads.screens;

import com.game.ads.AdCatalog;
import com.game.ads.Game;
import com.game.core.Entity;

/**
 * An in-house ad shown over the game, with the catalog it shows.
 */
public abstract class GameScreen extends Entity {

    public Game owner;
    /**
     * Load refills this same catalog, so the reference stays valid.
     */
    public final AdCatalog catalog = new AdCatalog();

    /**
     * Called when the catalog has been loaded.
     */
    public void refresh() {
    }

    /**
     * No per-frame work by default.
     */
    @Override
    public void update(float delta) {
    }
}
