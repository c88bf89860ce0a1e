// Stand-in for the Facebook Audience Network SDK: AdError (short name b), i the message.
package com.facebook.ads;

public final class b {
    public final String i;

    b(String message) {
        i = message;
    }
}
