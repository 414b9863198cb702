/*
 * Looks up countries from the bundled asset country.json. Every lookup reads the file as UTF-8 and
 * parses it through JsonTools into Country objects, then scans the list in order for the first
 * country whose region name or region code equals the argument. When nothing matches or the list
 * is empty, a new empty Country is returned instead of null.
 */
package com.zt.base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zt.base.model.Country;

import java.util.List;

/**
 * @title 国家信息相关辅助类.
 */
public class CountryUtil {
    private static String COUNTRY_FILE_PATH = "country.json";

    /**
     * 功能描述:获取所有得国家信息
     *
     * @param context the context
     * @return all country
     */
    public static List<Country> getAllCountry(Context context) {
        // The asset is read and parsed again on each call; nothing is cached between lookups.
        String json = AppFileUtil.readAssetsByName(context, COUNTRY_FILE_PATH, "utf-8");
        return JsonTools.getBeanList(json, Country.class);
    }

    /**
     * 功能描述:根据国家名称获取对应的国家信息，未找到时返回空的国家对象.
     *
     * @param context the context  上下文
     * @param name    国家名
     */
    public static Country getCountryByName(Context context, String name) {
        List<Country> mAllProvince = getAllCountry(context);
        if (!PubFun.isEmpty(mAllProvince)) {
            int size = mAllProvince.size();
            for (int i = 0; i < size; i++) {
                Country country = mAllProvince.get(i);
                // TextUtils.equals treats two nulls as equal, so a null name matches the first
                // country whose region name is null.
                if (TextUtils.equals(name, country.getRegionName())) {
                    return country;
                }
            }
        }
        // Callers always get a non-null Country, so a miss must be detected from its empty fields.
        return new Country();
    }

    /**
     * 功能描述:根据国家code获取对应的国家信息，未找到时返回空的国家对象.
     *
     * @param context the context  上下文
     * @param code    国家code
     */
    public static Country getCountryByCode(Context context, String code) {
        List<Country> mAllProvince = getAllCountry(context);
        if (!PubFun.isEmpty(mAllProvince)) {
            int size = mAllProvince.size();
            for (int i = 0; i < size; i++) {
                Country country = mAllProvince.get(i);
                if (TextUtils.equals(code, country.getRegionCode())) {
                    return country;
                }
            }
        }
        return new Country();
    }

}
