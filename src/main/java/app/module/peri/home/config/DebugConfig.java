/*
 * A mutable static flag read elsewhere; it starts false and nothing here sets it.
 */
package app.module.peri.home.config;

/**
 * Debug switches of the home screen. mockEnabled keeps the mock-call recharge prompt from
 * showing; off in every build.
 */
public final class DebugConfig {

    public static boolean mockEnabled = false;

    private DebugConfig() {
    }
}
