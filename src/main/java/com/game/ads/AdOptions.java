package com.game.ads;

/**
 * What the in-house ads show.
 */
public final class AdOptions {

    /** the more-games screen opens as soon as its catalog arrives */
    public boolean autoShow;
    /** bubbles carry their game's icon */
    public boolean showIcons;
    /** the in-game banners are drawn */
    public boolean showBanners;
    /** the native full-screen ad opens as soon as its image is ready */
    public boolean showFullscreen;
}
