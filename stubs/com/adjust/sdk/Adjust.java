// Stand-in for the Adjust SDK's Adjust: no attribution server; an attribution a caller reports reaches the configured listener.
package com.adjust.sdk;

import android.util.Log;

import java.util.Objects;

public final class Adjust {

    private static AdjustConfig config;
    private static String network;

    private Adjust() {
    }

    /**
     * Only stores the config and logs here; the Adjust SDK's onCreate also starts tracking and
     * sends the install and session to its servers.
     */
    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        log("started for " + adjustConfig.appToken + " (" + adjustConfig.environment + ")");
    }

    /** Reports the install's attribution (the attribution server's answer); a change reaches the listener. */
    public static void onAttributionReceived(AdjustAttribution attribution) {
        String before = network;
        network = attribution == null ? null : attribution.network;
        if (config != null && config.attributionListener != null && !Objects.equals(before, network)) {
            log("attribution changed to " + network);
            config.attributionListener.onAttributionChanged(attribution);
        }
    }

    private static void log(String message) {
        if (config.logLevel != LogLevel.SUPRESS) {
            Log.i("Adjust", message);
        }
    }
}
