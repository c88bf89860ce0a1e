// Stand-in for the com.sollarel.android full-screen ad SDK: the cache of one full-screen ad and the
// listener it reports to; fail makes every load fail.
package com.sollarel.android;

import android.util.Log;

public final class FullAd {
    /** Set by a test to make full-screen ad loads fail. */
    public static boolean fail;

    public boolean cached;
    public String ad;
    public FullAdManager.Listener listener;

    /** The SDK's log. */
    public static void log(String message) {
        if (LogSettings.showLogs) Log.d("GBAND", message);
    }

    /** Loads an ad into the cache and reports the result. */
    void load() {
        if (fail) {
            log("Full ad failed to load");
            listener.onFailedToLoad();
        } else {
            ad = "Full ad";
            cached = true;
            log("Full ad cached");
            listener.onLoaded();
        }
    }
}
