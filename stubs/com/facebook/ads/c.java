// Stand-in for the Facebook Audience Network SDK: AdListener (short name c): loaded, error, clicked.
package com.facebook.ads;

public interface c {
    void a(a ad);

    void a(b error);

    void a();
}
