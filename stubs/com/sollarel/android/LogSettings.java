// Stand-in for the com.sollarel.android full-screen ad SDK: showLogs, whether the SDK's own messages
// go to the log.
package com.sollarel.android;

public final class LogSettings {
    public static boolean showLogs;
}
