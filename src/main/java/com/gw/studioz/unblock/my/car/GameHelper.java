package com.gw.studioz.unblock.my.car;

import android.content.Context;

import com.game.core.AchievementConfig;
import com.google.android.gms.games.Games;
import com.gw.studioz.unblock.my.car.platform.AndroidPlatformService;
import com.gw.studioz.unblock.my.car.platform.PlatformHelper;

/**
 * Android platform service built with the launcher activity: interstitials, the exit, the +1
 * button and achievements go through the launcher and Play Games; the rest is inherited.
 */
public class GameHelper extends AndroidPlatformService {

    public Context context;
    public com.google.example.games.basegameutils.GameHelper helper;
    private final AndroidLauncher launcher;
    private AchievementConfig achievements;

    public GameHelper(AndroidLauncher launcher) {
        this.launcher = launcher;
        context = launcher;
        helper = new com.google.example.games.basegameutils.GameHelper();
    }

    /**
     * Static, so it can be asked without an instance. It gives the same answer as PlatformHelper.
     */
    public static boolean canShowAds() {
        return PlatformHelper.canShowAds();
    }

    /** Logs the place it is called from. */
    public void log() {
        // Index 0 of the trace is this method, so index 1 is its caller.
        log(new Throwable().getStackTrace()[1].toString());
    }

    /** Runs the launcher's interstitial chain on the UI thread. */
    @Override
    public void showAd(int retries) {
        // Posted to the launcher's UI thread instead of running on the calling thread.
        launcher.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                launcher.showChartboostInterstitial();
            }
        });
    }

    /** On Android the ad that PlatformHelper.showFullscreenAd asks for is the interstitial chain. */
    @Override
    public void showAds() {
        showAd(0);
    }

    /** The game's exit: with exitGame set, closing or failing the ad shown now ends the game. */
    @Override
    public void exitGame() {
        // Set before the ad is asked for, so the launcher can see it when that ad closes or fails.
        AndroidLauncher.exitGame = true;
        showAd(0);
    }

    @Override
    public void setPlusOneVisible(final boolean visible) {
        // visible is final so the Runnable can capture it. The view change runs on the UI thread.
        launcher.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                launcher.setPlusOneVisible(visible);
            }
        });
    }

    /** The ids file is read on the first unlock, once the game's files are reachable. */
    @Override
    public void unlockAchievement(int index) {
        // Read on first use and kept. index must lie within the ids read from the file.
        if (achievements == null) achievements = new AchievementConfig("data/ids.csv");
        Games.unlock(achievements.achievementIds.get(index));
    }
}
