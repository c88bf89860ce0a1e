// Stand-in for the Google Mobile Ads (AdMob) SDK: an interstitial that loads and, when loaded, shows once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class InterstitialAd {
    private static final String TAG = "AdMob";
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = !AdRequest.fail;
                Log.i(TAG, "interstitial " + adUnitId + (loaded ? " loaded" : " failed to load"));
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Logs a show even when nothing is loaded, unlike AdMob, which shows only a loaded ad.
     */
    public void show() {
        Log.i(TAG, "interstitial shown " + adUnitId);
        loaded = false;
    }
}
