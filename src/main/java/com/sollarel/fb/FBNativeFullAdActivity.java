/*
 * Shows a full-screen native ad that a NativeFullAdLoader has already loaded, reached through the
 * static adLoader field, so the caller must set that field and wait for a load before starting the
 * activity. onCreate inflates the layout and adds an AdChoices badge. It then fills the ad views
 * through inflateAd and registers the banner, media and call-to-action views for clicks. Every way
 * of closing ends in finish, which reports the dismissal to the loader's callback.
 */
package com.sollarel.fb;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;

import java.util.Arrays;

public class FBNativeFullAdActivity extends Activity {

    public static final String TAG = "GWFBFull";
    /**
     * Must be non-null with a loaded nativeAd when onCreate runs, and its listener must be set,
     * because finish calls the listener without checking it.
     */
    public static NativeFullAdLoader adLoader;
    private AdChoicesView adChoicesView;
    private RelativeLayout parentLayout;
    private Button ctaButton;
    /**
     * Read once in onCreate; the media view is resized to the cover image's aspect ratio only in
     * portrait.
     */
    private boolean portrait;
    private MediaView mediaView;
    private RelativeLayout bannerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fb_natvead_full);
        portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        parentLayout = findViewById(R.id.fb_parent);

        log("nativeFullAd " + adLoader );
        log("nativeFullAd nativeAd " + adLoader.nativeAd );
        final NativeAd nativeFullAd = adLoader.nativeAd;
        // Detaches the ad from any view it was registered with before, so the registration below
        // binds it to this activity's views alone.
        nativeFullAd.unregisterView();

        adChoicesView = new AdChoicesView(this, nativeFullAd);
        NativeBannerAd.applyRoundedBackground(adChoicesView, Color.parseColor("#88000000"));
        parentLayout.addView(adChoicesView);

        inflateAd(nativeFullAd, parentLayout);

        log("nativeFullAd.nativeAd " + adLoader.nativeAd + " fbCustomNativeView " + parentLayout);
        try {
            // The list limits clicks to the banner area, the media view and the call-to-action
            // button. All three are still null if inflateAd did not find the call-to-action view.
            adLoader.nativeAd.registerViewForInteraction(parentLayout, Arrays.asList(bannerLayout, mediaView, ctaButton));
        } catch (Exception e){
            log("Exception");
        }
    }

    @Override
    public void finish() {
        // Both the close button and the default back-key handling go through finish, so both
        // report the dismissal.
        if ( adLoader != null ) {
            adLoader.listener.onAdDismissed();
        }
        log("finish");
        super.finish();
    }

    private void inflateAd(final NativeAd nativeAd, final View adView) {
        // The call-to-action view is the test for the expected layout; without it nothing is
        // filled in and the click-view fields stay null.
        if (adView.findViewById(R.id.native_ad_call_to_action) == null) {
            log("custom native view not found");
        } else {
            log("inflateAd");

            bannerLayout = adView.findViewById(R.id.fb_parent_banner);
            // The native ad's icon.
            ImageView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
            // The native ad's title displayed in a TextView.
            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            // The native ad's social context displayed in a TextView.
            TextView nativeAdShort = adView.findViewById(R.id.native_ad_short);
            // The native ad's subtitle displayed in a TextView.
            TextView nativeAdSubtitle = adView.findViewById(R.id.native_ad_subtitle);
            //The native ad's body text displayed in a TextView.
            TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
            // The MediaView shows the Native ad's main image assets
            mediaView = adView.findViewById(R.id.native_ad_media);

            // Video autoplay follows the global SDK setting rather than a per-ad choice.
            mediaView.setAutoplay(AdSettings.isVideoAutoplay());

            ctaButton = adView.findViewById(R.id.native_ad_call_to_action);
            // The native ad's call to action button used to initiate the download of the Native ad.
            ctaButton.setText(nativeAd.getAdCallToAction());
            ctaButton.setVisibility(View.VISIBLE);

            nativeAdTitle.setText(nativeAd.getAdTitle());

            nativeAdShort.setText(nativeAd.getAdSocialContext());

            // The subtitle view may be absent from the layout; when present, it is cleared (set to
            // null text) unless the ad has loaded.
            if (nativeAdSubtitle != null) {
                // The subtitle is optional.
                final String adSubtitle;
                if (nativeAd.isAdLoaded()) {
                    adSubtitle = nativeAd.getAdSubtitle();
                } else {
                    adSubtitle = null;
                }

                nativeAdSubtitle.setText(adSubtitle);
            }

            nativeAdBody.setText(nativeAd.getAdBody());

            // Download and display the ad icon.
            if (nativeAdIcon != null) {
                NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);
            }

            if (portrait) {
                // Scale the media view to the ad's aspect ratio, capped at a third of the screen height
                DisplayMetrics dm = getResources().getDisplayMetrics();
                NativeAd.Image bannerSizeToRequest = nativeAd.getAdCoverImage();
                int bannerWidth;
                int bannerHeight;

                bannerWidth = bannerSizeToRequest.getWidth();
                bannerHeight = bannerSizeToRequest.getHeight();
                int mediaWidth = dm.widthPixels;
                // Before the first layout pass, which is still to come during onCreate, the view's
                // width is 0, so the screen width is what is usually used.
                if ( adView.getWidth() > 0 ) {
                    mediaWidth = adView.getWidth();
                }
                log("bannerWidth " + bannerWidth + " bannerHeight " + bannerHeight );
                log( "adView w " + adView.getWidth() + " h " + adView.getHeight() );
                log( "mediaWidth " + mediaWidth );
                // Example: a 1200x628 cover on a 1080-pixel width gives scale 0.9 and height 565,
                // while a 1000x1000 cover gives 1080, which a 1920-pixel screen caps at 640. A
                // zero cover width makes the scale infinite, so the cap applies, or the height is
                // 0 if the cover height is also zero.
                double scale = ((double) mediaWidth) / bannerWidth;
                int mediaHeight = (int) (bannerHeight * scale);
                mediaHeight = Math.min(mediaHeight, dm.heightPixels / 3);
                log("mediaHeight " + mediaHeight );
                // The new RelativeLayout params carry no rules, so they replace any placement
                // rules the layout XML gave the media view.
                mediaView.setLayoutParams(new RelativeLayout.LayoutParams(mediaWidth, mediaHeight));
            }

            mediaView.setNativeAd(nativeAd);
            log("setNativeAd");

            final Button close = adView.findViewById(R.id.close);
            close.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    finish();
                }
            });

        }
    }

    /**
     * Uses the debug switch of NativeBannerAd and writes at error level under the GWFBFull tag.
     */
    static void log(String value ) {
        if (NativeBannerAd.debugEnabled)
            Log.e(TAG, value);
    }

}
