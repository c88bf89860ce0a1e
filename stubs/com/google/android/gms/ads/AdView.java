// Stand-in for the Google Mobile Ads (AdMob) SDK: a banner view whose load reports to its AdListener.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private static final String TAG = "AdMob";
    private AdSize adSize;
    private String adUnitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Answers later on the main thread, as the network would, so a listener set after the call hears it. */
    public void loadAd(AdRequest request) {
        // AdMob throws if the ad size or unit id is unset; this stub just logs null.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "banner " + adSize + " " + adUnitId + (AdRequest.fail ? " failed to load" : " loaded"));
                if (AdRequest.fail && listener != null) listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
            }
        });
    }

    public void resume() {
        Log.d(TAG, "banner resume " + adUnitId);
    }

    public void pause() {
        Log.d(TAG, "banner pause " + adUnitId);
    }

    public void destroy() {
        Log.d(TAG, "banner destroy " + adUnitId);
    }
}
