/*
 * Holds one shared, process-wide copy of the signed-in user, settings, country, products, gifts,
 * banners and region users. Setters replace the references, and getters hand them back as they
 * are. The fields have no locking. Plain getters return null until their setter has run. Only
 * getUserInfoPr, getCountryInfo and getAnchorsPr substitute a value for null. Several methods are
 * aliases that return the same field under a second name. The version name is read once from the
 * package manager and then cached.
 */
package app.generated.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.lorsalin.pusa.base.PeriApp;
import com.lorsalin.pusa.base.PeriBasicData;
import com.lorsalin.pusa.base.model.country.PeriCountryInfoVo;
import com.lorsalin.pusa.base.model.gift.PeriGiftResource;
import com.lorsalin.pusa.base.model.home.PeriBannersJson;
import com.lorsalin.pusa.base.model.home.PeriUserShow;
import com.lorsalin.pusa.base.model.paymsg.PeriProductSales;
import com.lorsalin.pusa.base.model.user.PeriUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.generated.data.DataManager;
import app.generated.session.SessionUtil;

/**
 * The app data loaded at start-up (current user, settings, country, products, gifts, banners)
 * and the region's users, held in memory for every screen. CacheUtil.refresh copies it to the
 * store; getUserInfoPr falls back to that copy.
 */
public class GlobalDataUtil {

    /**
     * Created when the class loads; getInstance and instance both return this object, so every
     * caller reads and writes the same fields.
     */
    private static final GlobalDataUtil INSTANCE = new GlobalDataUtil();

    /**
     * These fields stay null until their setters run and are reachable directly from the package.
     */
    PeriUserInfo userInfo;
    PeriBasicData basicData;
    PeriCountryInfoVo countryInfo;
    PeriProductSales productInfo;
    List<PeriGiftResource> gifts;
    PeriBannersJson banners;
    List<PeriUserShow> users;
    /**
     * Final and never replaced, so a reference taken from getCacheMap also sees the clear done by
     * PreferenceStore.clearAccount.
     */
    private final Map<String, Object> cacheMap = new HashMap<>();
    /**
     * Null until getVersion first runs; afterwards it holds the cached result.
     */
    private String version;

    public static GlobalDataUtil getInstance() {
        return INSTANCE;
    }

    public static GlobalDataUtil instance() {
        return INSTANCE;
    }

    public PeriUserInfo getUserInfo() {
        return userInfo;
    }

    public PeriUserInfo getLoginUser() {
        return getUserInfo();
    }

    // Never null: the stored copy, or an empty user before any data has loaded.
    public PeriUserInfo getUserInfoPr() {
        // When the store is also empty, the new empty user is kept in the field. After that,
        // getUserInfo returns it too, and the store is not read again until setUserInfo replaces
        // it.
        if (userInfo == null) {
            // Only the first stored user is taken; any others are ignored.
            List<PeriUserInfo> stored = DataManager.box(PeriUserInfo.class).getAll();
            userInfo = stored.isEmpty() ? new PeriUserInfo() : stored.get(0);
        }
        return userInfo;
    }

    public void setUserInfo(PeriUserInfo info) {
        userInfo = info;
    }

    public void saveUserInfo(PeriUserInfo info) {
        setUserInfo(info);
    }

    public PeriBasicData getSettings() {
        return basicData;
    }

    public PeriBasicData getAppConfig() {
        return getSettings();
    }

    public void setBasicData(PeriBasicData data) {
        basicData = data;
    }

    // Never null, so the request headers can read the region before any data has loaded.
    public PeriCountryInfoVo getCountryInfo() {
        // When unset, a new empty object is built on every call and not kept, so changes made to
        // it are lost.
        return countryInfo != null ? countryInfo : new PeriCountryInfoVo();
    }

    public PeriCountryInfoVo getLocation() {
        return getCountryInfo();
    }

    public void setCountryInfo(PeriCountryInfoVo info) {
        countryInfo = info;
    }

    public String getCountryCode() {
        // Before setCountryInfo this reads the country of an empty PeriCountryInfoVo.
        return getCountryInfo().getCountry();
    }

    public PeriProductSales getGearInfo() {
        return productInfo;
    }

    public void setProductInfo(PeriProductSales info) {
        productInfo = info;
    }

    public void setGifts(List<PeriGiftResource> gifts) {
        this.gifts = gifts;
    }

    public PeriBannersJson getBanners() {
        return banners;
    }

    public void setBanners(PeriBannersJson banners) {
        this.banners = banners;
    }

    // The region's users of the recommend list's first page.
    public void saveUsers(List<PeriUserShow> users) {
        // The list is copied, so later changes to the caller's list do not show here. A null
        // argument throws NullPointerException from the ArrayList constructor.
        this.users = new ArrayList<>(users);
    }

    public List<PeriUserShow> getUserShows() {
        // Null until saveUsers runs, unlike getAnchorsPr.
        return users;
    }

    // The anchors shown in the call-home banner: the same users, never null.
    public List<PeriUserShow> getAnchorsPr() {
        // The fallback is a new list on every call; items added to it are not kept.
        return users != null ? users : new ArrayList<>();
    }

    // Only the feed of all users (type 0) is listed.
    public int getFeedType() {
        return 0;
    }

    // One in-memory map for the whole process (feeds liked so far).
    public Map<String, Object> getCacheMap() {
        return cacheMap;
    }

    public Map<String, Object> getTempCache() {
        return getCacheMap();
    }

    public String getAccessToken() {
        // The token is read from SessionUtil on each call, not cached here.
        return SessionUtil.getToken();
    }

    // The app's version name, sent as X-Version.
    public String getVersion() {
        if (version == null) {
            Context context = PeriApp.appContext;
            try {
                // Both a NameNotFoundException and a null versionName leave version null, and the
                // default below covers both. The computed value is then cached, so the package
                // manager is asked only until a value is set.
                version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                version = null;
            }
            if (version == null) {
                version = "1.0.0";
            }
        }
        return version;
    }
}
