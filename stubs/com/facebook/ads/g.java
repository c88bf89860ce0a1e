// Stand-in for the Facebook Audience Network SDK: NativeAd (short name g). A load answers through its
// listener a_4 later on the main thread; registered views report clicks to it; fail makes loads fail.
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

public class g implements com.facebook.ads.a {
    /** Set by a test to make native ad loads fail with a network error. */
    public static boolean fail;

    private static final String TAG = "FBAds";
    public com.facebook.ads.c a_4;
    /** The loaded ad's content; null until a load succeeds. */
    public Content b_3;
    private final String placementId;

    /** MediaCacheFlag: what a load fetches ahead. */
    public enum b {
        e
    }

    /** An ad image: b the width, c the height. */
    public static final class a {
        public final int b, c;

        a(int width, int height) {
            b = width;
            c = height;
        }
    }

    public static final class Content {
        /** The social context line. */
        public String o() {
            return "Sponsored";
        }
    }

    public g(Context context, String placementId) {
        this.placementId = placementId;
    }

    /** loadAd */
    public void a(b cacheFlag) {
        final g ad = this;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    Log.i(TAG, "native ad " + placementId + " failed to load");
                    a_4.a(new com.facebook.ads.b("Network Error"));
                } else {
                    Log.i(TAG, "native ad " + placementId + " loaded");
                    b_3 = new Content();
                    a_4.a(ad);
                }
            }
        });
    }

    /** isAdLoaded */
    public boolean a() {
        return b_3 != null;
    }

    /** unregisterView: no view is registered before a load here, so there is nothing to undo. */
    public void k() {
    }

    /** registerViewForInteraction: the ad is on show; a click on the view reports to the listener. */
    public void a(View view) {
        Log.i(TAG, "native ad " + placementId + " shown");
        view.setOnClickListener(click);
    }

    public void a(View view, List<View> clickableViews) {
        Log.i(TAG, "native ad " + placementId + " shown");
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(click);
        }
    }

    private final View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.i(TAG, "native ad " + placementId + " clicked");
            a_4.a();
        }
    };

    /** getAdIcon */
    public a b() {
        return new a(128, 128);
    }

    /** getAdCoverImage */
    public a c() {
        return new a(1200, 628);
    }

    /** getAdTitle */
    public String d() {
        return "Native ad " + placementId;
    }

    /** getAdBody */
    public String e() {
        return "Ad body";
    }

    /** getAdCallToAction */
    public String f() {
        return "Install Now";
    }

    /** getAdSubtitle */
    public String g() {
        return "Ad subtitle";
    }

    /** downloadAndDisplayImage: the image is stood in with a plain fill. */
    public static void a(a image, ImageView imageView) {
        imageView.setImageDrawable(new ColorDrawable(Color.LTGRAY));
    }
}
