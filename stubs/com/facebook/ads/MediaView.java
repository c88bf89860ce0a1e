// Stand-in for the Facebook Audience Network SDK: the view of a native ad's main image, declared in layouts.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoplay(boolean autoplay) {
    }

    /** Stands the ad's cover image in with a plain fill. */
    public void setNativeAd(NativeAd nativeAd) {
        setBackgroundColor(Color.DKGRAY);
    }
}
