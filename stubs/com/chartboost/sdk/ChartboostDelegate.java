// Stand-in for the Chartboost SDK: the delegate it asks before loading and showing and tells of a close.
package com.chartboost.sdk;

public abstract class ChartboostDelegate {
    public boolean shouldRequestInterstitial(String location) {
        return true;
    }

    public boolean shouldDisplayInterstitial(String location) {
        return true;
    }

    public void didCloseInterstitial(String location) {
    }

    public void didDismissInterstitial(String location) {
    }

    public void didCompleteRewardedVideo(String location, int reward) {
    }
}
