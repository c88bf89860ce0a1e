// Stand-in for the Google Mobile Ads (AdMob) SDK: the ad listener an AdView reports its load to.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
