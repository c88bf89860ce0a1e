// Stand-in for the com.sollarel.android full-screen ad SDK: the cache of one full-screen ad (b: one is
// cached, a_4: the ad, c_3: the listener it reports to); fail makes every load fail.
package com.sollarel.android;

import android.util.Log;

public final class c {
    /** Set by a test to make full-screen ad loads fail. */
    public static boolean fail;

    public boolean b;
    public String a_4;
    public d.a c_3;

    /** The SDK's log. */
    public static void a(String message) {
        if (f.b) Log.d("GBAND", message);
    }

    /** Loads an ad into the cache and reports the result. */
    void a() {
        if (fail) {
            a("Full ad failed to load");
            c_3.c();
        } else {
            a_4 = "Full ad";
            b = true;
            a("Full ad cached");
            c_3.b();
        }
    }
}
