/*
 * A shared instance with two read-only getters that forward to GlobalDataUtil, so both classes
 * return the same objects.
 */
package app.lib.module.common.tools;

import com.lorsalin.pusa.base.PeriBasicData;
import com.lorsalin.pusa.base.model.user.PeriUserInfo;

import app.generated.util.GlobalDataUtil;

/**
 * Hands on to GlobalDataUtil.
 */
public class PeriGlobalDataUtil {

    private static final PeriGlobalDataUtil INSTANCE = new PeriGlobalDataUtil();

    public static PeriGlobalDataUtil getInstance() {
        return INSTANCE;
    }

    public PeriUserInfo getUserInfoPr() {
        // Never null, through GlobalDataUtil's fallback to the store or to an empty user.
        return GlobalDataUtil.getInstance().getUserInfoPr();
    }

    public PeriBasicData getBasicData() {
        // Null until GlobalDataUtil.setBasicData has run.
        return GlobalDataUtil.getInstance().getSettings();
    }
}
