// Stand-in for the Facebook Audience Network SDK: AdSettings (short name d); b() whether video autoplays.
package com.facebook.ads;

public final class d {
    public static boolean b() {
        return true;
    }
}
