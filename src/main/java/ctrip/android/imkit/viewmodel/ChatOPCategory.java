/*
 * Defines the operation categories a conversation can carry. Each pairs a lookup code with a
 * display label, a drawable resource and a text color. getCategoryByCode turns a code string back
 * into a constant, falling back to UNKNOWN.
 */
package ctrip.android.imkit.viewmodel;

import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import ctrip.android.imkit.R;
import ctrip.android.kit.utils.IMTextUtil;

import patch.runtime.dispatch.PatchDispatcher;

public enum ChatOPCategory {
    /**
     * 默认
     */
    UNKNOWN("", R.string.imkit_op_category_default, R.drawable.chat_stroke_bg_0086f6, 0xFF25A5F1),
    /**
     * 酒店
     */
    HOTEL("", R.string.imkit_op_category_hotel, R.drawable.chat_stroke_bg_fc7a7a, 0xFFFC7A7A),
    HOTEL_INN("HTLI", R.string.imkit_op_category_hotel, R.drawable.chat_stroke_bg_fc7a7a, 0xFFFC7A7A),

    /**
     * 机票
     */
    FLIGHT("", R.string.imkit_op_category_flight, R.drawable.chat_stroke_bg_0086f6, 0xFF25A5F1),
    FLIGHT_INT("FLIT", R.string.imkit_op_category_flight, R.drawable.chat_stroke_bg_0086f6, 0xFF25A5F1),

    /**
     * 租车
     */
    CAR("", R.string.imkit_op_category_car, R.drawable.chat_stroke_bg_0086f6, 0xFF25A5F1),

    /**
     * 火车票
     */
    TRAIN("TRAIN", R.string.imkit_op_category_train, R.drawable.chat_stroke_bg_0086f6,0xFF25A5F1);


    private String code;

    private String name;

    private int resID;

    private int textColor;

    ChatOPCategory(String code, @StringRes int name, @DrawableRes int res, int color) {
        this.code = code;
        // The string resource is resolved once, when the constant is built during enum
        // initialization, and the text is cached. Later calls to getName return that same text.
        this.name = IMTextUtil.getString(name);
        this.resID = res;
        // Kept as a raw color int, not a color resource id, so callers can apply it without
        // resolving a resource.
        this.textColor = color;
    }

    public String getName() {
        if (PatchDispatcher.lookup("", 3) != null) {
            return (String) PatchDispatcher.lookup("", 3).invoke(3, new Object[0], this);
        }
        return name;
    }

    public int getResID() {
        if (PatchDispatcher.lookup("", 4) != null) {
            return (int) PatchDispatcher.lookup("", 4).invoke(4, new Object[0], this);
        }
        return resID;
    }

    public int getTextColor() {
        if (PatchDispatcher.lookup("", 5) != null) {
            return (int) PatchDispatcher.lookup("", 5).invoke(5, new Object[0], this);
        }
        return textColor;
    }

    public static ChatOPCategory getCategoryByCode(String code) {
        if (PatchDispatcher.lookup("", 6) != null) {
            return (ChatOPCategory) PatchDispatcher.lookup("", 6).invoke(6, new Object[]{code}, null);
        }
        // Null and empty codes both map to UNKNOWN before any equals call, so the later
        // comparisons never run on null.
        if (TextUtils.isEmpty(code)) {
            return UNKNOWN;
        }

        if (code.equals("")) {
            return HOTEL;
        } else if (code.equals("HTLI")) {
            return HOTEL_INN;
        } else if (code.equals("")) {
            return FLIGHT;
        } else if (code    .equals("FLIT")) {
            // Matching uses String.equals and is case-sensitive. For example, "FLIT" returns
            // FLIGHT_INT while "flit" falls through to UNKNOWN.
            return FLIGHT_INT;
        } else if (code.equals("")) {
            return CAR;
        } else if (code.equals("TRAIN")) {
            return TRAIN;
        } else {
            // Any unrecognized code yields UNKNOWN rather than null, so callers always get a
            // usable constant.
            return UNKNOWN;
        }
    }
}
