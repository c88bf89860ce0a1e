// Stand-in for the Google Play Games services achievements API: it receives the unlocked ids.
package com.google.android.gms.games;

import android.util.Log;

public final class Games {
    public static void unlock(String achievementId) {
        // Only logs; Play Games unlocks through a connected client.
        Log.i("Games", "achievement unlocked " + achievementId);
    }
}
