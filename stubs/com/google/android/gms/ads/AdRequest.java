// Stand-in for the Google Mobile Ads (AdMob) SDK: an ad request; fail makes every AdMob load fail.
package com.google.android.gms.ads;

public final class AdRequest {
    /** Set by a test to make AdMob loads fail with a network error. */
    public static boolean fail;

    static final int ERROR_CODE_NETWORK_ERROR = 2;

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
