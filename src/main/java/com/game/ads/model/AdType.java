package com.game.ads.model;

/**
 * Ad kinds the server keeps a catalog for; the name is the catalog's file name.
 */
public enum AdType {
    /**
     * Each name must also exist in LogTag, since AdRequest looks up its tag by this name.
     */
    GBBanner, GBIcon, GBMore, GBFull
}
