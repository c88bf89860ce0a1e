package com.game.ads.log;

import com.badlogic.gdx.Gdx;

import java.util.HashSet;

/**
 * Writes ad logs and keeps the ids of games whose ad was clicked; the more-games screen leaves
 * them out.
 */
public final class Logger {

    /**
     * Kept in memory for this run only. Nothing here saves it.
     */
    public final HashSet<String> blocked = new HashSet<>();

    public void info(LogTag tag, String message) {
        Gdx.app.log(tag.name(), message);
    }

    public void warn(LogTag tag, String message) {
        // Warnings go out at the error level.
        Gdx.app.error(tag.name(), message);
    }

    public boolean isBlocked(String id) {
        return blocked.contains(id);
    }
}
