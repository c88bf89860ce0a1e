// Stand-in for the Chartboost SDK: its logging levels.
package com.chartboost.sdk.Libraries;

public final class CBLogging {
    public enum Level {
        /**
         * Only ALL here, while the SDK's Level also has NONE and INTEGRATION.
         */
        ALL
    }
}
