// Stand-in for the com.sollarel.android full-screen ad SDK: the manager that caches a full-screen ad
// through FullAd and reports to its listener.
package com.sollarel.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class FullAdManager {
    public interface Listener {
        void onFailedToLoad();

        void onLoaded();

        void onClosed();
    }

    public final Context context;
    public final FullAd fullAd = new FullAd();
    public Listener listener;

    public FullAdManager(Context context, String gameId) {
        this.context = context;
        // The cache reports to whichever listener is set when it answers.
        fullAd.listener = new Listener() {
            @Override
            public void onFailedToLoad() {
                if (listener != null) listener.onFailedToLoad();
            }

            @Override
            public void onLoaded() {
                if (listener != null) listener.onLoaded();
            }

            @Override
            public void onClosed() {
                if (listener != null) listener.onClosed();
            }
        };
        if (FullAdSettings.cacheOnCreate) cacheAd();
    }

    /** Caches a full-screen ad; the answer comes later on the main thread, as the network would. */
    public void cacheAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                fullAd.load();
            }
        });
    }
}
