// Stand-in for the Play Games sign-in helper of BaseGameUtils (GameHelper).
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.util.Log;

public class GameHelper {
    private static final String TAG = "GameHelper";

    /** The sign-in listener the launcher implements; it takes no callbacks. */
    public interface GameHelperListener {
    }

    /** Connects for the activity. */
    public void onStart(Activity activity) {
        // Only logs; the real helper connects here.
        Log.d(TAG, "onStart " + activity.getClass().getSimpleName());
    }

    /** Disconnects. */
    public void onStop() {
        Log.d(TAG, "onStop");
    }

    /** The result of a sign-in request. */
    public void onActivityResult(int requestCode, int resultCode) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }
}
