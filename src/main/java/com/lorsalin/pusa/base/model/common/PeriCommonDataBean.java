/*
 * Groups six parts of the basic-data response: user, basic data, country, products, gifts and
 * banners. There are no setters and no constructor with arguments, so the fields can only be
 * filled reflectively. Any part absent from the source stays null, and its getter returns null.
 */
package com.lorsalin.pusa.base.model.common;

import com.lorsalin.pusa.base.PeriBasicData;
import com.lorsalin.pusa.base.model.country.PeriCountryInfoVo;
import com.lorsalin.pusa.base.model.gift.PeriGiftResource;
import com.lorsalin.pusa.base.model.home.PeriBannersJson;
import com.lorsalin.pusa.base.model.paymsg.PeriProductSales;
import com.lorsalin.pusa.base.model.user.PeriUserInfo;

import java.util.List;

/**
 * Everything the splash screen loads in one call (CommonApi.loadBasicData).
 */
public class PeriCommonDataBean {

    private PeriUserInfo userInfo;

    private PeriBasicData basicData;

    private PeriCountryInfoVo countryInfo;

    private PeriProductSales productInfo;

    /**
     * Null, not an empty list, when the source has no gifts field.
     */
    private List<PeriGiftResource> gifts;

    private PeriBannersJson banners;

    public PeriUserInfo getUserInfo() {
        return userInfo;
    }

    public PeriBasicData getBasicData() {
        return basicData;
    }

    public PeriCountryInfoVo getCountryInfo() {
        return countryInfo;
    }

    public PeriProductSales getProductInfo() {
        return productInfo;
    }

    public List<PeriGiftResource> getGifts() {
        return gifts;
    }

    public PeriBannersJson getBanners() {
        return banners;
    }
}
