/*
 * A process-wide singleton that asks GlobalDataUtil for the country code on each call, so it keeps
 * no copy of its own.
 */
package app.peri.util;

import app.generated.util.GlobalDataUtil;

/**
 * The country of the signed-in user, as GlobalDataUtil holds it.
 */
public class CountryFlagUtil {

    private static final CountryFlagUtil INSTANCE = new CountryFlagUtil();

    public static CountryFlagUtil getInstance() {
        return INSTANCE;
    }

    public String getCountryCode() {
        return GlobalDataUtil.getInstance().getCountryCode();
    }
}
