package com.zt.flight.helper;

import android.app.Activity;

import com.zt.base.config.ZTConfig;
import com.zt.base.uc.ToastView;
import com.zt.base.utils.StringUtil;
import com.zt.flight.uc.coupon.CouponManager;

import java.util.HashSet;
import java.util.Set;

/**
 * The coupon upgrade hint of the flight lists: once the user holds the flight coupons
 * (CouponManager), the page's upgrade text (flight_config entry named by the page's key, e.g.
 * "FLT_Coupon_Upgrade") is shown once per app run. No text configured: nothing shows.
 */
public class CouponUpgradeHelper {

    private static CouponUpgradeHelper instance;

    private final Set<String> shownKeys = new HashSet<>();

    public static synchronized CouponUpgradeHelper getInstance() {
        if (instance == null) {
            instance = new CouponUpgradeHelper();
        }
        return instance;
    }

    /** @return whether the hint was shown now */
    public boolean showUpgrade(Activity activity, String key) {
        if (activity == null || activity.isFinishing() || shownKeys.contains(key)) {
            return false;
        }
        if (!CouponManager.getInstance().hasReceived()) {
            return false;
        }
        String text = ZTConfig.getString("flight_config", key, "");
        if (StringUtil.strIsEmpty(text)) {
            return false;
        }
        shownKeys.add(key);
        ToastView.showToast(text, activity);
        return true;
    }
}
