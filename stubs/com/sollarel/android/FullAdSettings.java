// Stand-in for the com.sollarel.android full-screen ad SDK: whether a manager caches an ad as soon as
// it is created.
package com.sollarel.android;

public final class FullAdSettings {
    public static boolean cacheOnCreate;
}
