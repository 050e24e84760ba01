// Stand-in for the Adjust SDK's LogLevel: how much the attribution stand-in logs.
package com.adjust.sdk;

public enum LogLevel {
    /**
     * Only two levels here; the Adjust SDK's LogLevel also has others, such as VERBOSE, DEBUG,
     * WARN and ERROR.
     */
    INFO, SUPRESS
}
