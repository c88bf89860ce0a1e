// Stand-in for the com.sollarel.android full-screen ad SDK: the listener a cache hands to
// GBANDFullAdActivity; a close of the ad reaches the cache's listener.
package com.sollarel.android;

public final class FullAdCloseListener {
    private final FullAd fullAd;

    public FullAdCloseListener(FullAd fullAd) {
        this.fullAd = fullAd;
    }

    void onClose() {
        fullAd.listener.onClosed();
    }
}
