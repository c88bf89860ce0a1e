package com.game.ads;

import com.badlogic.gdx.utils.TimeUtils;

public final class AdSettings {

    /** seconds after start before the more-games screen may open */
    public static float initialDelay;
    public boolean noAds;
    /**
     * Counted from when the settings, and so the ad client, were created.
     */
    private final long start = TimeUtils.millis();

    public boolean isReady() {
        // Milliseconds become seconds. With a zero delay it is ready at once.
        return TimeUtils.timeSinceMillis(start) / 1000F >= initialDelay;
    }
}
