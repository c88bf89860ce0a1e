// Stand-in for the Chartboost SDK: caches interstitials by location and shows one until the back key
// closes it, asking and telling the delegate as the SDK does; fail makes every cache request fail.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.chartboost.sdk.Libraries.CBLogging;

import java.util.HashSet;
import java.util.Set;

public final class Chartboost {
    /** Set by a test to make Chartboost cache requests fail. */
    public static boolean fail;

    private static final String TAG = "Chartboost";
    private static final Set<String> cached = new HashSet<String>();
    private static ChartboostDelegate delegate;
    private static String showing;

    /** Starts a session: nothing is cached or showing yet. */
    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        cached.clear();
        showing = null;
        Log.d(TAG, "start " + appId);
    }

    /**
     * The level is ignored in this stub, unlike the SDK, which uses it to set how much it logs.
     */
    public static void setLoggingLevel(CBLogging.Level level) {
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static void onCreate(Activity activity) {
        Log.d(TAG, "onCreate");
    }

    public static void onStart(Activity activity) {
        Log.d(TAG, "onStart");
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public static void onStop(Activity activity) {
        Log.d(TAG, "onStop");
    }

    public static void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy");
    }

    public static boolean hasInterstitial(String location) {
        return cached.contains(location);
    }

    /** Answers later on the main thread, as the network would. */
    public static void cacheInterstitial(final String location) {
        if (!delegate.shouldRequestInterstitial(location)) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "interstitial " + location + (fail ? " failed to load" : " cached"));
                if (!fail) cached.add(location);
            }
        });
    }

    public static void showInterstitial(String location) {
        if (cached.contains(location) && delegate.shouldDisplayInterstitial(location)) {
            cached.remove(location);
            showing = location;
            Log.i(TAG, "interstitial shown " + location);
        }
    }

    /** Closes the interstitial on screen, if any, and reports true when it did. */
    public static boolean onBackPressed() {
        if (showing == null) return false;
        String location = showing;
        showing = null;
        Log.i(TAG, "interstitial closed " + location);
        delegate.didCloseInterstitial(location);
        delegate.didDismissInterstitial(location);
        return true;
    }
}
