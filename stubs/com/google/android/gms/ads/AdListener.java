// Stand-in for the Google Mobile Ads (AdMob) SDK: the ad listener an AdView reports a failed load to.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }
}
