// Stand-in for the Play Games sign-in helper of BaseGameUtils (GameHelper) under its short name.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.util.Log;

public class a {
    private static final String TAG = "GameHelper";

    /** The sign-in listener the launcher implements; it takes no callbacks. */
    public interface a_2 {
    }

    /** onStart: connects for the activity. */
    public void a(Activity activity) {
        Log.d(TAG, "onStart " + activity.getClass().getSimpleName());
    }

    /** onStop: disconnects. */
    public void b() {
        Log.d(TAG, "onStop");
    }

    /** onActivityResult of a sign-in request. */
    public void a(int requestCode, int resultCode) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }
}
