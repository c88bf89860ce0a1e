// Stand-in for the com.sollarel.android full-screen ad SDK: its setting b, showLogs (the SDK's own
// messages go to the log only when it is set).
package com.sollarel.android;

public final class f {
    public static boolean b;
}
