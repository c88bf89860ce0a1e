package com.game.ads;

/**
 * Static, so every reader shares one margin.
 */
public final class Layout {

    /** distance of the more-games button from the screen edges */
    public static float margin = 80.0F;
}
