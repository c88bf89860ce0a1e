/*
 * Loads one native ad for a placement and reports readiness, errors and dismissal through
 * FullAdCallback. The constructor starts loading at once. Each loadAd builds a new NativeAd, and
 * the listener acts only on that current ad. FBNativeFullAdActivity reads nativeAd through its
 * static adLoader field and calls onAdDismissed when it closes.
 */
package com.sollarel.fb;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

public final class NativeFullAdLoader {
    public static final String TAG = "GWFBFull";
    protected NativeAd nativeAd;
    public boolean adLoaded;
    private Context context;
    /**
     * Assigned after construction, so a load that completes before it is set sends no onAdLoaded,
     * although adLoaded still becomes true.
     */
    public FullAdCallback listener;
    private final String placementId;

    public interface FullAdCallback {
        void onAdLoaded();
        void onAdError(AdError error);
        void onAdDismissed();
    }

    public NativeFullAdLoader(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;

        loadAd();
    }

    public final void loadAd() {
        // Cleared first so that adLoaded reflects only the request started here.
        setAdLoaded(false);
        nativeAd = new NativeAd(context, placementId);

        log("loadNewNativeAd ");
        final NativeFullAdLoader banner = NativeFullAdLoader.this;
        banner.nativeAd.setAdListener(new AdListener() {
            @Override
            public final void onAdLoaded(final Ad nativeAd) {
                log("onAdLoaded");
                if (banner.nativeAd == null || banner.nativeAd != nativeAd) {
                    // Ignore callbacks for an ad that has since been replaced
                    return;
                }

                setAdLoaded(true);
                log("onAdLoaded fwd");
                if (NativeFullAdLoader.this.listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public final void onError(final Ad ad, final AdError error) {
                // Only the current request's error is forwarded; adLoaded is left as it is.
                if (banner.nativeAd == ad && NativeFullAdLoader.this.listener != null) {
                    listener.onAdError(error);
                }
            }

            @Override
            public final void onAdClicked(final Ad ad) {
                // Clicks are only logged here; unlike the banner, this callback does not start a
                // new load.
                log("FB onAdClicked");
            }
        });
        nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
    }

    static void log(String value ) {
        if (NativeBannerAd.debugEnabled)
            Log.e(TAG, value);
    }

    public final void setAdLoaded(boolean adLoaded) {
        this.adLoaded = adLoaded;
        log("setAdLoaded " + adLoaded);
    }

}
