/*
 * Places a native ad banner at the bottom of a caller's RelativeLayout and keeps it filled with
 * ads for one placement. The constructor starts the first load. Each loadAd reuses the banner view
 * but builds a fresh NativeAd, and the listener fills the banner only while that ad is still the
 * current one. On load it swaps in a new AdChoices badge, applies the static colour fields, sets
 * the texts and icon, and registers the whole banner for clicks. A click starts the next load, and
 * an error hides the banner.
 */
package com.sollarel.fb;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

public final class NativeBannerAd {
    public static final String TAG = "GWFB";
    /**
     * Replaced on each load; the callbacks compare against it to drop results from earlier
     * requests.
     */
    protected NativeAd nativeAd;
    public boolean adLoaded;
    RelativeLayout adView;
    public static boolean debugEnabled = false;
    private AdChoicesView adChoicesView;
    private Context context;
    private BannerAdListener listener;
    private final String placementId;
    private int width;
    private boolean useLargeLayout;
    private RelativeLayout container;
    private int firstLayoutRule;
    private int secondLayoutRule;
    /**
     * These style fields are read in inflateAd, so a change takes effect at each banner's next
     * successful load.
     */
    public static int bannerBackground = Color.WHITE;
    public static int titleColor = Color.BLACK;
    public static int bodyTextColor = Color.parseColor("#848484");
    public static int buttonColor = Color.parseColor("#009688");
    public static int buttonTextColor = Color.WHITE;

    public interface BannerAdListener {
    }

    public NativeBannerAd(Context context, String placementId, RelativeLayout container, int size, int secondLayoutRule) {
        this.context = context;
        this.placementId = placementId;
        this.container = container;
        // Used as the banner's LayoutParams width, either in pixels or as a constant such as
        // MATCH_PARENT; the height always wraps its content.
        this.width = size;
        useLargeLayout = false;

        // Every banner sits at the bottom, placed along it by secondLayoutRule.
        firstLayoutRule = RelativeLayout.ALIGN_PARENT_BOTTOM;
        this.secondLayoutRule = secondLayoutRule;

        loadAd();
    }

    public final void loadAd() {
        // Cleared first so that setVisibility cannot show the banner until the new ad arrives.
        setAdLoaded(false);
        log("fbCustomNativeView " + adView);
        // The banner view is inflated and added to the container only on the first load, then
        // reused for every later ad.
        if (adView == null) {
            adView = (RelativeLayout) LayoutInflater.from(context).inflate(useLargeLayout ? R.layout.fb_natvead_banner_large : R.layout.fb_natvead_banner, container, false);
            // Example: a width of 320 with secondLayoutRule CENTER_HORIZONTAL gives a 320-pixel
            // banner centred along the container's bottom edge.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);

            layoutParams.addRule(firstLayoutRule);
            layoutParams.addRule(secondLayoutRule);
            container.addView(adView, layoutParams);
            log("added fbCustomNativeView");

        }

        nativeAd = new NativeAd(context, placementId);

        log("loadNewNativeAd addView");
        final NativeBannerAd banner = NativeBannerAd.this;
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

                banner.nativeAd.unregisterView();

                // Add adChoices icon, in place of the previous load's
                banner.adView.removeView(banner.adChoicesView);
                banner.adChoicesView = new AdChoicesView(banner.context, banner.nativeAd);
                applyRoundedBackground(banner.adChoicesView, Color.parseColor("#88000000"));
                banner.adView.addView(banner.adChoicesView);

                banner.inflateAd(banner.nativeAd, banner.adView);

                log("nativeAd " + banner.nativeAd + " fbCustomNativeView " + String.valueOf(banner.adView));
                try {
                    // Registers the whole banner, so a tap anywhere on it counts as an ad click
                    // and reaches onAdClicked.
                    banner.nativeAd.registerViewForInteraction(banner.adView);
                } catch (Exception e){
                    log("Exception");
                }

            }

            @Override
            public final void onError(final Ad ad, final AdError error) {
                // Hides the banner on any error, including one from a request that has since been
                // replaced, because this callback makes no ad comparison.
                setVisibility( View.GONE );
                if (banner.listener != null) {
                    BannerAdListener currentListener = banner.listener;
                }
            }

            // The new request replaces nativeAd, so callbacks still pending for the clicked ad are
            // ignored. The banner keeps showing the clicked ad until the next one loads, even
            // though adLoaded is now false.
            @Override
            public final void onAdClicked(final Ad ad) {
                // Request a new ad after a click
                loadAd();
                log("FB onAdClicked");
            }
        });
        nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
    }

    public final void setVisibility(int visibility) {
        // Hiding always goes through; VISIBLE is applied only when adLoaded is true and is ignored
        // otherwise.
        if ( adLoaded || visibility != View.VISIBLE) {
            if (adView != null) {
                adView.setVisibility(visibility);
            }
        }
    }

    /**
     * Prints only when debugEnabled is set, at error level under the GWFB tag.
     */
    static void log(String value ) {
        if (debugEnabled)
            Log.e(TAG, value);
    }

    public final void setAdLoaded(boolean adLoaded) {
        this.adLoaded = adLoaded;
        log("setAdLoaded " + adLoaded);
    }

    private void inflateAd(NativeAd nativeAd, View adView) {


        // The call-to-action view marks the expected layout; without it the banner is left
        // unfilled, although the caller still registers it.
        if (adView.findViewById(R.id.native_ad_call_to_action) == null) {
            log("custom native view not found");
        } else {
            log("inflateAd");
            ImageView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            // nativeAdBody holds the social-context text, and the ad's body text goes to
            // nativeAdBodyNonSponsored.
            TextView nativeAdBody = adView.findViewById(R.id.native_ad_short);
            TextView nativeAdBodyNonSponsored = adView.findViewById(R.id.native_ad_body);
            Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

            nativeAdTitle.setTextColor(titleColor);
            nativeAdCallToAction.setTextColor(buttonTextColor);
            nativeAdCallToAction.setBackgroundColor(buttonColor);
            nativeAdBodyNonSponsored.setTextColor(bodyTextColor);
            adView.setBackgroundColor(bannerBackground);

            // Set the Text.
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            nativeAdCallToAction.setVisibility(View.VISIBLE);
            nativeAdTitle.setText(nativeAd.getAdTitle());
            nativeAdBodyNonSponsored.setText(nativeAd.getAdBody());
            nativeAdBody.setText(nativeAd.getAdSocialContext());

            // Download and display the ad icon.
            if (nativeAdIcon != null) {
                NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);
            }

        }
    }

    public static void applyRoundedBackground(View view, int color) {
        GradientDrawable bgShape = new GradientDrawable();
        bgShape.setShape(GradientDrawable.RECTANGLE);
        float cornerRadius = 25;
        // The radii are x/y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners, so only the bottom-right corner is rounded, by 25 pixels.
        bgShape.setCornerRadii(new float[]{0,0, 0,0 ,cornerRadius, cornerRadius, 0,0});
        bgShape.setColor(color);
        view.setBackgroundDrawable(bgShape);
    }

}
