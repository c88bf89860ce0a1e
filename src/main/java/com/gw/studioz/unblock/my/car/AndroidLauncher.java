/*
 * Hosts the libGDX game in a full-screen Android activity and layers ads from several networks
 * over it. onCreate builds one RelativeLayout that holds the game view, two AdMob banners, two
 * Facebook native banners and a +1 button, and it also prepares the interstitial sources. The
 * lifecycle methods pass events on to the banners, Chartboost, Flurry and the game helper.
 * Full-screen ads form a fallback chain: showChartboostInterstitial, then showFbFullscreenAd, then
 * either AdMob or the FullAdManager ad. The static exitGame flag is shared by the Chartboost,
 * Facebook full-screen and FullAdManager close and failure callbacks; while it is set, they end
 * the app with Gdx.app.exit.
 */
package com.gw.studioz.unblock.my.car;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.game.core.Settings;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.flurry.android.FlurryAgent;
import com.sollarel.android.GBANDFullAdActivity;
import com.sollarel.android.FullAd;
import com.sollarel.android.FullAdCloseListener;
import com.sollarel.android.FullAdManager;
import com.sollarel.android.FullAdSettings;
import com.sollarel.android.LogSettings;
import com.sollarel.fb.FBNativeFullAdActivity;
import com.sollarel.fb.NativeFullAdLoader;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.plus.PlusOneButton;
import com.google.example.games.basegameutils.GameHelper.GameHelperListener;

import java.util.Map;

public class AndroidLauncher extends AndroidApplication implements GameHelperListener {

    /**
     * Bottom-centre and bottom-right AdMob banners. Each field is reassigned when its banner fails
     * to load, so the callbacks and lifecycle methods read the field rather than a view captured
     * earlier.
     */
    AdView bannerAd, secondBannerAd;

    /**
     * Facebook native banners built in onCreate at two thirds of the screen width, one centred and
     * one right-aligned.
     */
    com.sollarel.fb.NativeBannerAd fbBannerAd, fbBannerAdSecond;
    private FullAdManager gbFullManager;
    /**
     * Facebook native full-screen ad. It is handed to FBNativeFullAdActivity through a static
     * field when shown, and after each dismissal it is reloaded unless the app is exiting.
     */
    NativeFullAdLoader fbNativeFullAd;

    private RelativeLayout.LayoutParams bannerBottomParams, bannerRightParams;
    private InterstitialAd interstitialAd;
    /**
     * Guards onStart so the Chartboost "Default" interstitial is cached only on the first start of
     * this activity instance.
     */
    private boolean cacheRequested;
    private PlusOneButton plusOneButton;

    /** Ad and analytics ids */
    private final String adUnitBanner = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
    private final String adUnitLargeBanner = "YOUR_ADMOB_LARGE_BANNER_AD_UNIT_ID";
    private final String adUnitInterstitial = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
    private final String chartboostAppId = "YOUR_CHARTBOOST_APP_ID";
    private final String chartboostSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
    private final String flurryApiKey = "YOUR_FLURRY_API_KEY";
    private final String fbInterstitialPlacementId = "YOUR_FB_FULL_AD_PLACEMENT_ID";
    private final String fbBannerPlacementId = "YOUR_FB_BANNER_PLACEMENT_ID";
    private final String fbBannerPlacementIdSecond = "YOUR_FB_SECOND_BANNER_PLACEMENT_ID";
    private final int unusedFlag = 0;
    /**
     * When true, the ad close and failure callbacks call Gdx.app.exit, and fallbacks are steered
     * toward the FullAdManager ad instead of AdMob.
     */
    static boolean exitGame;
    /**
     * Passed to MainGame in onCreate, so the game and these callbacks share one instance for
     * logging, ad checks and lifecycle forwarding.
     */
    GameHelper gameHelper;

    @Override
    public void finish() {
        super.finish();
        System.exit(0);
    }

    /**
     * Allows every Chartboost request and display. On dismissal it ends the app if exitGame is set
     * and re-caches the same location, so the next show can find an ad ready.
     */
    ChartboostDelegate chartboostDelegate = new ChartboostDelegate() {
        @Override
        public boolean shouldRequestInterstitial(String location) {
            String loc = location == null ? "null" : location;
            gameHelper.log("SHOULD REQUEST INTERSTITIAL '" + loc);
            return true;
        }

        @Override
        public boolean shouldDisplayInterstitial(String location) {
            String loc = location == null? "null" : location;
            gameHelper.log("SHOULD DISPLAY INTERSTITIAL '" + loc);
            return true;
        }

        @Override
        public void didDismissInterstitial(String location) {
            if(exitGame) Gdx.app.exit();
            Chartboost.cacheInterstitial(location);
        }

        @Override
        public void didCloseInterstitial(String location) {
            if(exitGame) Gdx.app.exit();
            super.didCloseInterstitial(location);
        }

        @Override
        public void didCompleteRewardedVideo(String location, int reward) {
            super.didCompleteRewardedVideo(location, reward);
        }
    };

    public AndroidLauncher()
    {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features are set before setContentView, because Android rejects feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN); 

        // Children added later draw above earlier ones, so the game view goes in first and every
        // banner and the +1 button lie over it.
        RelativeLayout layout = new RelativeLayout(this);
        setContentView(layout);

        AndroidApplicationConfiguration configuration = new AndroidApplicationConfiguration();
        configuration.useWakelock = true;
        gameHelper = new GameHelper(this);
        MainGame mainGame = new MainGame(gameHelper);



        View gameView = initializeForView(mainGame, configuration);
        layout.addView(gameView);

        com.sollarel.fb.NativeBannerAd.buttonColor = Color.parseColor("#4CAF50");
        fbNativeFullAd = new NativeFullAdLoader(this, fbInterstitialPlacementId);
        // On an error, or on a dismissal while exiting, the app ends. Otherwise a dismissal loads
        // the next ad, so showFbFullscreenAd can find one ready.
        fbNativeFullAd.listener = new NativeFullAdLoader.FullAdCallback() {
            @Override
            public void onAdError(com.facebook.ads.AdError error) {
                gameHelper.log("onError fbNativeFullAd " + error.getErrorMessage() + " exitGame " + exitGame);
                if (exitGame) Gdx.app.exit();
            }

            @Override
            public void onAdLoaded() {
               gameHelper.log();
            }

            @Override
            public void onAdDismissed() {
               gameHelper.log("onInterstitialDismissed exitGame " + exitGame);
                if (exitGame) Gdx.app.exit();
                else fbNativeFullAd.loadAd();
            }
        };

        fbBannerLoadCount = 0;
        // Width is two thirds of the screen width in pixels; a 1080 px wide screen gives 720.
        fbBannerAd = new com.sollarel.fb.NativeBannerAd(this, fbBannerPlacementId, layout,
                (int)(getResources().getDisplayMetrics().widthPixels / 1.5f), RelativeLayout.CENTER_HORIZONTAL);

         fbBannerLoadCountSecond = 0;
        fbBannerAdSecond = new com.sollarel.fb.NativeBannerAd(this, fbBannerPlacementIdSecond, layout,
                (int)(getResources().getDisplayMetrics().widthPixels / 1.5f), RelativeLayout.ALIGN_PARENT_RIGHT);

        /** #Banner : Bottom */
        bannerAd = createAdView(false, adUnitBanner);
        // A failed standard banner is swapped once for a large banner. The replacement gets no
        // listener, so a failure of the large banner is not handled again.
        bannerAd.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int error) {
                gameHelper.log();

                // The replacement view takes the failed one's place, params and visibility in the
                // layout, and the failed one is destroyed.
                AdView failed = bannerAd;
                bannerAd = createAdView(true, adUnitLargeBanner);
                replaceAdView(layout, failed, bannerAd);
                super.onAdFailedToLoad(error);
            }
        });

        /** #Banner : Bottom right */
        secondBannerAd = createAdView(false, adUnitBanner);
        secondBannerAd.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int error) {
                gameHelper.log();

                AdView failed = secondBannerAd;
                secondBannerAd = createAdView(true, adUnitLargeBanner );
                replaceAdView(layout, failed, secondBannerAd);
                super.onAdFailedToLoad(error);
            }
        });

        // Both banners sit on the bottom edge, the first centred and the second in the right
        // corner.
        bannerBottomParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerBottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bannerBottomParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layout.addView(bannerAd, bannerBottomParams);

        bannerRightParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerRightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bannerRightParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout.addView(secondBannerAd, bannerRightParams);

        /** #Interstitial */
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(adUnitInterstitial);
        interstitialAd.loadAd(buildAdRequest());

        /** #SollaRel : full-screen ads */
        gameHelper.log("instance " + GameConfig.getInstance());
        gameHelper.log("showLogs " + LogSettings.showLogs + " GBSetting.GAME_ID " + Settings.gameId);
        // Assigned before the manager is constructed, so the setting is in place when the manager
        // is created.
        FullAdSettings.cacheOnCreate = true;
        gbFullManager = new FullAdManager(this, Settings.gameId);
        // All four banners start hidden. This call must come after they are all created, because
        // hideAds dereferences each one.
        hideAds();

        // Initializing Chartboost
        Chartboost.startWithAppId(this, chartboostAppId, chartboostSignature);
        Chartboost.setLoggingLevel(CBLogging.Level.ALL);
        // The delegate is registered before Chartboost.onCreate, so its callbacks already apply to
        // the first cache request made in onStart.
        Chartboost.setDelegate(chartboostDelegate);
        Chartboost.onCreate(this);

        // Initializing google plus
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Vertically centred at the right edge with a 50 px right margin; the button stays hidden
        // until setPlusOneVisible(true) is called.
        params.setMargins(0, 0, 50, 0);
        plusOneButton = new PlusOneButton(this);
        layout.addView(plusOneButton, params);
        setPlusOneVisible(false);
    }

    /**
     * Builds a banner in the standard or large size and starts loading it at once, before it is
     * attached to any layout. The caller then either adds it to the layout or uses it to replace a
     * failed banner.
     */
    private AdView createAdView(boolean largeBanner, String adUnit)
    {
        AdView view = new AdView(this);
        if(largeBanner)
            view.setAdSize(AdSize.LARGE_BANNER);
        else
            view.setAdSize(AdSize.BANNER);

        view.setAdUnitId(adUnit);
        view.loadAd(buildAdRequest());
        return view;
    }

    private static void replaceAdView(RelativeLayout layout, AdView failed, AdView replacement) {
        // Inserting at the failed view's index with its layout params keeps the same draw order
        // and alignment. For example, a failed view at index 1 is pushed to index 2 and the
        // replacement takes index 1; the failed view is then removed and destroyed. Copying
        // visibility keeps a hidden banner hidden.
        replacement.setVisibility(failed.getVisibility());
        layout.addView(replacement, layout.indexOfChild(failed), failed.getLayoutParams());
        layout.removeView(failed);
        failed.destroy();
    }

    private static AdRequest buildAdRequest() {
        // A fresh request with no targeting is built for every load.
        return new AdRequest.Builder().build();
    }

    /** Shows Chartboost Interstitial. */
    public void showChartboostInterstitial() {
        // Shows the cached Chartboost ad if there is one. Otherwise it queues a cache for next
        // time, except while exiting, and moves on to the Facebook ad.
        if (Chartboost.hasInterstitial("Default"))
            Chartboost.showInterstitial("Default");
        else {
            if(!exitGame)
                Chartboost.cacheInterstitial("Default");
            showFbFullscreenAd();
        }
    }

    public void hideAds() {
        bannerAd.setVisibility(View.GONE);
        secondBannerAd.setVisibility(View.GONE);

        fbBannerAd.setVisibility(View.GONE);
        fbBannerAdSecond.setVisibility(View.GONE);
    }

    /**
     * Fallback chain: Facebook native ad, then AdMob while playing, or the SollaRel ad while
     * exiting.
     */
    public void showFbFullscreenAd() {
        gameHelper.log("showFbFull exitGame " + exitGame);
        gameHelper.log("cehck fbNativeFullAd " + fbNativeFullAd);
        // adLoaded is checked as the loaded flag before the ad is handed to the activity through a
        // static field.
        if (fbNativeFullAd != null && fbNativeFullAd.adLoaded) {
            gameHelper.log("cehck adFullLoaded " + fbNativeFullAd.adLoaded);
            FBNativeFullAdActivity.adLoader = fbNativeFullAd;
            Intent intent = new Intent(this, FBNativeFullAdActivity.class);
            startActivity(intent);
        } else {
           // With no Facebook ad loaded, AdMob is tried only while playing. The AdMob interstitial
           // has no listener here to end the app after it closes, whereas the FullAdManager path
           // has one.
           if(!exitGame) showAdMobInterstitial();
            else showGbFullAd();
        }
    }

    public void onBackPressed() {
        // If an interstitial is on screen, close it.
        if (Chartboost.onBackPressed())
            return;
        else
            super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The +1 button is initialised on every resume with this app's store page URL and activity
        // request code 0.
        String packageName = getPackageName();
        String url = "https://play.google.com/store/apps/details?id=" + packageName;
        plusOneButton.initialize(url, 0);
        // Banners pause and resume together with the activity.
        if (bannerAd != null) bannerAd.resume();
        if (secondBannerAd != null) secondBannerAd.resume();
        Chartboost.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (bannerAd != null) bannerAd.pause();
        if (secondBannerAd != null) secondBannerAd.pause();
        Chartboost.onPause(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Lifecycle calls are passed on only when the helper's inner helper exists, and its stored
        // context is cast to the activity it needs.
        if (gameHelper.helper != null) gameHelper.helper.onStart((Activity) gameHelper.context);

        // Initializing Flurry
        FlurryAgent.init(this, flurryApiKey);
        FlurryAgent.onStartSession(this, flurryApiKey);

        // Caching Interstitial for Chartboost
        Chartboost.onStart(this);
        if (!cacheRequested) {
            cacheRequested = true;
            Chartboost.cacheInterstitial("Default");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (gameHelper.helper != null) gameHelper.helper.onStop();

        FlurryAgent.onEndSession(this);
        Chartboost.onStop(this);
    }

    @Override
    protected void onDestroy() {
        // Banners are destroyed before super.onDestroy. The fields hold any large replacements,
        // because replaceAdView has already destroyed the failed views.
        if (bannerAd != null) bannerAd.destroy();
        if (secondBannerAd != null) secondBannerAd.destroy();

        Chartboost.onDestroy(this);
        super.onDestroy();
    }

    /**
     * Does nothing unless GameHelper.canShowAds allows it. Otherwise it shows the loaded ad or
     * falls back to SollaRel, and in both cases starts the next load.
     */
    public void showAdMobInterstitial() {
        if (GameHelper.canShowAds()) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                showGbFullAd();
            }
            // The reload runs after both branches, so a fresh load is requested even when this
            // call fell back to the FullAdManager ad.
            interstitialAd.loadAd(buildAdRequest());
        }
    }

    @Override
    public void onActivityResult(final int request, final int response, final Intent data) {
        super.onActivityResult(request, response, data);
        if (gameHelper.helper != null) gameHelper.helper.onActivityResult(request, response);
    }

    /** Logs a Flurry event. */
    public static void logFlurryEvent(String eventId) {
        FlurryAgent.logEvent(eventId);
    }

    /** Logs a Flurry event with parameters. */
    public static void logFlurryEventWithParams(String eventId, Map<String, String> data) {
        FlurryAgent.logEvent(eventId, data);
    }

    int fbBannerLoadCount, fbBannerLoadCountSecond;
    public void showGbFullAd() {
        gameHelper.log("showGBFull exitGame " + exitGame + " gbFullManager " + gbFullManager);
        if(gbFullManager != null)
        {
            // A new listener replaces the previous one on every call. While exiting, a failed load
            // or a closed ad ends the app; otherwise a close caches the next ad.
            gbFullManager.listener = new FullAdManager.Listener() {
                @Override
                public void onFailedToLoad() {
                    gameHelper.log("GBFull failToLoaded " + exitGame);
                    if(exitGame){
                        gameHelper.log("fin exit exitGame " + exitGame);
                        Gdx.app.exit();
                    }
                }

                @Override
                public void onLoaded() {
                    gameHelper.log();
                }

                @Override
                public void onClosed() {
                   gameHelper.log("clo exit GBFull adClosed " + exitGame);
                    if (exitGame) Gdx.app.exit();
                    else gbFullManager.cacheAd();
                }
            };

            // Show the cached full-screen ad, or report that none is cached
            FullAd fullAd = gbFullManager.fullAd;
            Context context = gbFullManager.context;
            if (fullAd.cached) {
                GBANDFullAdActivity.setAd(fullAd.ad, new FullAdCloseListener(fullAd));
                fullAd.cached = false;
                Intent intent = new Intent(context, GBANDFullAdActivity.class);
                // NEW_TASK lets the activity start from the manager's stored context even if that
                // context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                FullAd.log("No Cache Available");
                // With nothing cached, the failure goes to fullAd.listener if it is set. The
                // listener assigned above runs only if it is that same object.
                if (fullAd.listener != null) fullAd.listener.onFailedToLoad();
            }
        }
    }

    public void setPlusOneVisible(boolean visible) {
        // GONE also takes the button out of the layout, so it uses no space.
        if (visible) plusOneButton.setVisibility(View.VISIBLE);
        else plusOneButton.setVisibility(View.GONE);
    }
}
