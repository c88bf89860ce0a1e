// Stand-in for the com.sollarel.android full-screen ad SDK: the manager that caches a full-screen ad
// through c and reports to its listener f_3 (a: context, e_3: the cache).
package com.sollarel.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class d {
    /** c: failed to load, b: loaded, a: closed. */
    public interface a {
        void c();

        void b();

        void a();
    }

    public final Context a;
    public final c e_3 = new c();
    public a f_3;

    public d(Context context, String gameId) {
        a = context;
        // The cache reports to whichever listener is set when it answers.
        e_3.c_3 = new a() {
            @Override
            public void c() {
                if (f_3 != null) f_3.c();
            }

            @Override
            public void b() {
                if (f_3 != null) f_3.b();
            }

            @Override
            public void a() {
                if (f_3 != null) f_3.a();
            }
        };
        if (e.b) a();
    }

    /** Caches a full-screen ad; the answer comes later on the main thread, as the network would. */
    public void a() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                e_3.a();
            }
        });
    }
}
