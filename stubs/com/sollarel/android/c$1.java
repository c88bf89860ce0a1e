// Stand-in for the com.sollarel.android full-screen ad SDK: the listener a cache hands to
// GBANDFullAdActivity; a close of the ad reaches the cache's listener as adClosed.
package com.sollarel.android;

public final class c$1 {
    private final c fullAd;

    public c$1(c fullAd) {
        this.fullAd = fullAd;
    }

    void a() {
        fullAd.c_3.a();
    }
}
