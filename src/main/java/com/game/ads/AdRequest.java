/*
 * Fetches one ad type's catalog text from baseUrl plus the type name and ".txt", reports success
 * or failure to the game's listener, and passes the text on.
 */
package com.game.ads;

import com.game.ads.log.LogTag;
import com.game.ads.model.AdType;
import com.game.callbacks.StringCallback;
import com.game.net.Connection;

/**
 * Fetches the catalog of one ad type from Game.baseUrl and reports the outcome to the listener.
 */
public final class AdRequest {

    public final Connection connection;

    public AdRequest(Connection connection) {
        this.connection = connection;
    }

    public void load(AdType type, final StringCallback callback) {
        // Each AdType has a LogTag of the same name, so valueOf finds a match.
        final LogTag tag = LogTag.valueOf(type.name());
        final String url = Game.baseUrl + type.name() + ".txt";
        connection.get(url, new StringCallback() {
            @Override
            public void succeeded(String result) {
                Game.getInstance().listener.onAdServed(tag, url);
                callback.succeeded(result);
            }

            @Override
            public void failed(String error) {
                // A failure is only reported, and the caller's callback never hears of it.
                Game.getInstance().listener.onAdFailed(tag, error);
            }
        });
    }
}
