/*
 * refresh copies six pieces of GlobalDataUtil's state into ObjectBox, one box per type: three
 * entities as they are and three collections serialized by JsonUtil into wrapper entities.
 */
package app.generated.util;

import com.lorsalin.pusa.base.PeriBasicData;
import com.lorsalin.pusa.base.model.country.PeriCountryInfoVoJson;
import com.lorsalin.pusa.base.model.gift.PeriGiftResourceJson;
import com.lorsalin.pusa.base.model.home.PeriBannersJson;
import com.lorsalin.pusa.base.model.paymsg.PeriProductSalesJson;
import com.lorsalin.pusa.base.model.user.PeriUserInfo;

import app.generated.data.DataManager;
import io.objectbox.Box;

/**
 * Copies the app data GlobalDataUtil holds into the store, one record per kind.
 */
public final class CacheUtil {

    public static void refresh() {
        GlobalDataUtil data = GlobalDataUtil.getInstance();
        JsonUtil json = JsonUtil.getInstance();
        replace(PeriUserInfo.class, data.userInfo);
        replace(PeriBasicData.class, data.basicData);
        replace(PeriBannersJson.class, data.banners);
        replace(PeriCountryInfoVoJson.class, new PeriCountryInfoVoJson(json.toJson(data.countryInfo)));
        replace(PeriProductSalesJson.class, new PeriProductSalesJson(json.toJson(data.productInfo)));
        replace(PeriGiftResourceJson.class, new PeriGiftResourceJson(json.toJson(data.gifts)));
    }

    /**
     * Empties the box first so each box keeps at most one record; a null value leaves it empty
     * rather than keeping the previous copy.
     */
    private static <T> void replace(Class<T> type, T value) {
        Box<T> box = DataManager.box(type);
        box.removeAll();
        if (value != null) {
            box.put(value);
        }
    }
}
