/*
 * Handles the text result of a catalog refresh. It loads the text into the screen's catalog and
 * rebuilds uninstalledIds with each entry index that is neither installed nor blocked, then passes
 * that list to the bubble field.
 */
package com.game.ads.screens;

import com.game.ads.AdCatalog;
import com.game.ads.Game;
import com.game.callbacks.StringCallback;

import java.util.ArrayList;

public final class RefreshCallback extends StringCallback {

    final BubbleGameScreen screen;

    public RefreshCallback(final BubbleGameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void succeeded(String result) {
        screen.catalog.load(result);
        Game game = screen.owner;
        ArrayList<Integer> uninstalledIds = screen.uninstalledIds;
        AdCatalog catalog = screen.catalog;
        // Clearing first keeps indexes from an older catalog out of the new list.
        uninstalledIds.clear();
        int count = catalog.entries.size();
        for (int i = 0; i < count; i++) {
            if (catalog.isInstalled(i, game.listener) || game.logger.isBlocked(catalog.getId(i))) {
                continue;
            }
            uninstalledIds.add(i);
            game.log("nonInstalledID " + i);
        }
        screen.bubbles.setUninstalled(screen.uninstalledIds);
    }
}
