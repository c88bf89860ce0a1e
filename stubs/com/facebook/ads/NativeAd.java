// Stand-in for the Facebook Audience Network SDK: NativeAd. A load answers through its listener
// later on the main thread; registered views report clicks to it; fail makes loads fail.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd implements Ad {
    /** Set by a test to make native ad loads fail with a network error. */
    public static boolean fail;

    private static final String TAG = "FBAds";
    private AdListener listener;
    private boolean adLoaded;
    private final String placementId;

    /** What a load fetches ahead. */
    public enum MediaCacheFlag {
        ALL
    }

    /** An ad image. */
    public static final class Image {
        private final int width, height;

        Image(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MediaCacheFlag cacheFlag) {
        final NativeAd ad = this;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    Log.i(TAG, "native ad " + placementId + " failed to load");
                    listener.onError(ad, new AdError("Network Error"));
                } else {
                    Log.i(TAG, "native ad " + placementId + " loaded");
                    adLoaded = true;
                    listener.onAdLoaded(ad);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    /** No view is registered before a load here, so there is nothing to undo. */
    public void unregisterView() {
    }

    /** The ad is on show; a click on the view reports to the listener. */
    public void registerViewForInteraction(View view) {
        Log.i(TAG, "native ad " + placementId + " shown");
        view.setOnClickListener(click);
    }

    public void registerViewForInteraction(View view, List<View> clickableViews) {
        Log.i(TAG, "native ad " + placementId + " shown");
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(click);
        }
    }

    private final View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.i(TAG, "native ad " + placementId + " clicked");
            listener.onAdClicked(NativeAd.this);
        }
    };

    /**
     * This stub always gives 128 by 128, even before a load, unlike the SDK, which gives the
     * loaded ad's icon.
     */
    public Image getAdIcon() {
        return new Image(128, 128);
    }

    public Image getAdCoverImage() {
        return new Image(1200, 628);
    }

    /**
     * The texts are fixed and built from the placement id, whereas the SDK returns those of the
     * loaded ad.
     */
    public String getAdTitle() {
        return "Native ad " + placementId;
    }

    public String getAdBody() {
        return "Ad body";
    }

    public String getAdCallToAction() {
        return "Install Now";
    }

    public String getAdSocialContext() {
        return "Sponsored";
    }

    public String getAdSubtitle() {
        return "Ad subtitle";
    }

    /** The image is stood in with a plain fill. */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        imageView.setImageDrawable(new ColorDrawable(Color.LTGRAY));
    }
}
