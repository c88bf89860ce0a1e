package com.game.ads;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.game.ads.log.LogTag;
import com.game.ads.log.Logger;
import com.game.ads.units.BannerAd;
import com.game.ads.units.FullscreenAd;
import com.game.ads.units.IconAd;
import com.game.ads.units.MoreGamesAd;
import com.game.callbacks.StringCallback;
import com.game.core.BaseScreen;
import com.game.net.Connection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.Consumer;

/**
 * The in-house ad client: its ad units, connection and settings. The listener is the
 * game's platform service.
 */
public final class Game {

    private static Game instance;

    /** address of the ad server, ending with "/": the system property ads.url */
    public static String baseUrl;

    public final AdListener listener;
    public final Connection connection = new Connection();
    public final Logger logger = new Logger();
    public final AdSettings settings = new AdSettings();
    /** the more-games screen */
    public final MoreGamesAd interstitial, moreGames;
    /** the native full-screen ad */
    public final BannerAd banner;
    /** the in-game banners; the top one also holds the icon catalog and the game both show */
    public final IconAd icon, topBanner, bottomBanner;
    public final FullscreenAd fullscreen = new FullscreenAd();
    /** the callers waiting for each icon being fetched, by file name */
    private final HashMap<String, ArrayList<Consumer<Sprite>>> iconWaiters = new HashMap<>();

    public static void init() {
        // The URLs below are built by appending file names directly, so this must end with "/".
        baseUrl = System.getProperty("ads.url");
        // Must run before getInstance, which returns null until then.
        instance = new Game();
    }

    public static Game getInstance() {
        return instance;
    }

    private Game() {
        // The platform must implement AdListener, or this cast throws.
        listener = (AdListener) BaseScreen.game.platform;
        // Both names refer to one object. The same is true of icon and topBanner below.
        interstitial = moreGames = new MoreGamesAd(this);
        banner = new BannerAd(this);
        icon = topBanner = new IconAd();
        bottomBanner = new IconAd();
    }

    public static boolean isPortrait() {
        // A square screen counts as landscape.
        return Gdx.graphics.getHeight() > Gdx.graphics.getWidth();
    }

    /**
     * The first index from the given one whose game is not installed; the catalog size when there
     * is none.
     */
    public int nextIndex(AdCatalog catalog, int index) {
        // A negative index is returned unchanged. If entries 0 and 1 are installed, starting at 0
        // gives 2. If every game is installed, the result is the size.
        while (index >= 0 && index < catalog.entries.size() && catalog.isInstalled(index, listener)) {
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
        // Blocked before the page opens, so the more-games screen leaves it out from now on.
        logger.blocked.add(entry.id);
        listener.onAdClicked(tag, entry);
        listener.openAd(tag, entry);
    }

    /**
     * Fetches the game's icon into the external cache; the sprite reaches the callback on the
     * render thread, a failure is reported under the tag. Callers that ask for an icon while it is
     * being fetched wait for that one fetch.
     */
    public void fetchIcon(AdEntry entry, final LogTag tag, Consumer<Sprite> callback) {
        final String name = "i_" + entry.id + ".png";
        // Waiters are keyed by file name, so entries with the same id share one fetch.
        if (iconWaiters.containsKey(name)) {
            iconWaiters.get(name).add(callback);
            return;
        }
        final ArrayList<Consumer<Sprite>> waiters = new ArrayList<>();
        waiters.add(callback);
        // Registered before the request starts, so any call before the answer joins this fetch.
        iconWaiters.put(name, waiters);
        final FileHandle file = Gdx.files.external("sollarel/" + name);
        connection.download(baseUrl + name, file, new StringCallback() {
            @Override
            public void succeeded(String result) {
                // Removed first, so a later request fetches again.
                iconWaiters.remove(name);
                // One texture is shared by all waiters, but each gets its own sprite to size and
                // move.
                Texture texture = new Texture(file);
                for (Consumer<Sprite> waiter : waiters) {
                    waiter.accept(new Sprite(texture));
                }
            }

            @Override
            public void failed(String error) {
                // On failure the waiters are dropped without a call. The next request tries again.
                iconWaiters.remove(name);
                listener.onAdFailed(tag, error);
            }
        });
    }

    public void log(String message) {
        listener.log(message);
    }

    public Sprite getBackdrop() {
        // Always the first backdrop.
        return App.getInstance().backdropSprites[0];
    }
}
