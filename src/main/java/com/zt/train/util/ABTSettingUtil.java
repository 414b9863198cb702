/*
 * Builds fixed lists of name/value pairs for train, flight and hotel, picking one set of names or
 * the other according to AppUtil.isZXApp(), and joins them in allAbtInfo. Each call returns a new
 * ArrayList, so a caller may change its result without affecting later calls.
 */
package com.zt.train.util;

import com.zt.base.model.NameValue;
import com.zt.base.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class ABTSettingUtil {

    /**
     * Both branches add five pairs in the same order, each with value "A"; only the names differ
     * between them.
     */
    public static List<NameValue> trainAbtInfo() {

        List<NameValue> result = new ArrayList<>();
        if (AppUtil.isZXApp()) {
            result.add(new NameValue("170524_zxtra_txy", "A"));
            result.add(new NameValue("170524_zxtra_ytc", "A"));
            result.add(new NameValue("170524_zxtra_wtc", "A"));
            result.add(new NameValue("170606_zxtra_gdq", "A"));
            result.add(new NameValue("170808_zxtra_zxzz", "A"));
        } else {
            result.add(new NameValue("170524_tytra_txy", "A"));
            result.add(new NameValue("170524_tytra_ytc", "A"));
            result.add(new NameValue("170524_tytra_wtc", "A"));
            result.add(new NameValue("170606_tytra_gdq", "A"));
            result.add(new NameValue("170808_tytra_tyzz", "A"));
        }
        return result;
    }

    public static List<NameValue> flightAbtInfo() {
        List<NameValue> result = new ArrayList<>();
        if (AppUtil.isZXApp()) {
            result.add(new NameValue("170613_zxflt_xpage", "D"));
            result.add(new NameValue("170731_zxflt_djqs", "A"));
        } else {
            result.add(new NameValue("170614_tyflt_tyxp", "D"));
            result.add(new NameValue("170731_tyflt_djqs", "A"));
        }

        return result;
    }


    /**
     * Returns an empty list whatever isZXApp() answers, since neither path adds anything.
     */
    public static List<NameValue> hotelAbtInfo() {
        ArrayList<NameValue> result = new ArrayList<>();
        if (AppUtil.isZXApp()) {
        }
        return result;
    }

    /**
     * Order is train, then flight, then hotel; with the current lists that gives seven entries (5
     * + 2 + 0) in either app.
     */
    public static List<NameValue> allAbtInfo() {
        List<NameValue> totalList = new ArrayList<>();
        totalList.addAll(trainAbtInfo());
        totalList.addAll(flightAbtInfo());
        totalList.addAll(hotelAbtInfo());
        return totalList;

    }


}
