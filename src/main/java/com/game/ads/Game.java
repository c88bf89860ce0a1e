package com.game.ads;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.game.ads.log.LogTag;
import com.game.ads.log.Logger;
import com.game.ads.units.BannerAd;
import com.game.ads.units.FullscreenAd;
import com.game.ads.units.IconAd;
import com.game.ads.units.MoreGamesAd;
import com.game.core.BaseScreen;
import com.game.net.Connection;

/**
 * The in-house ad client: its ad units, connection and settings. The listener (storage) is the
 * game's platform service.
 */
public final class Game {

    private static Game instance;

    /** address of the ad server, ending with "/": the system property ads.url */
    public static String baseUrl;

    public final AdListener storage;
    public final Connection connection = new Connection();
    public final Logger logger = new Logger();
    public final AdSettings settings = new AdSettings();
    /** the more-games screen */
    public final MoreGamesAd interstitial, moreGames;
    /** the native full-screen ad */
    public final BannerAd banner;
    /** the in-game banners; the top one also holds the icon catalog */
    public final IconAd icon, topBanner, bottomBanner;
    public final FullscreenAd fullscreen = new FullscreenAd();

    public static void init() {
        baseUrl = System.getProperty("ads.url");
        instance = new Game();
    }

    public static Game getInstance() {
        return instance;
    }

    private Game() {
        storage = (AdListener) BaseScreen.game.platform;
        interstitial = moreGames = new MoreGamesAd(this);
        banner = new BannerAd(this);
        icon = topBanner = new IconAd();
        bottomBanner = new IconAd();
    }

    public static boolean isPortrait() {
        return Gdx.graphics.getHeight() > Gdx.graphics.getWidth();
    }

    /**
     * The first index from the given one whose game is not installed; the catalog size when there
     * is none.
     */
    public int nextIndex(AdCatalog catalog, int index) {
        while (index >= 0 && index < catalog.entries.size() && catalog.isInstalled(index, storage)) {
            index++;
        }
        return index;
    }

    /**
     * Reports the click and opens the game's page; past the last ad there is no entry and nothing
     * to open.
     */
    public void onAdClicked(LogTag tag, AdEntry entry) {
        if (entry == null) {
            return;
        }
        logger.blocked.add(entry.id);
        storage.onAdClicked(tag, entry);
        storage.openAd(tag, entry);
    }

    public void log(String message) {
        storage.log(message);
    }

    public Sprite getBackdrop() {
        return App.getInstance().backdropSprites[0];
    }
}
