package com.game.ads.log;

/**
 * Source named in ad logs and listener calls: one per ad type, and the native full-screen ad.
 */
public enum LogTag {
    /**
     * GBNative has no AdType. The rest match AdType names, which AdRequest looks up.
     */
    GBBanner, GBIcon, GBMore, GBFull, GBNative
}
