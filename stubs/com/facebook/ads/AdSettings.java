// Stand-in for the Facebook Audience Network SDK: AdSettings; whether video autoplays.
package com.facebook.ads;

public final class AdSettings {
    public static boolean isVideoAutoplay() {
        return true;
    }
}
