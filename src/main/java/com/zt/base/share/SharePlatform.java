/*
 * Enum that maps each share dialog entry to a CTShare share type plus drawable and string resource
 * ids. The constructor stores the three values, and the accessors only return them, so the mapping
 * is fixed per constant; values() lists the constants in declaration order.
 */
package com.zt.base.share;

import com.zt.base.R;

import ctrip.business.share.CTShare;

/**
 * A platform of the share dialog: the share type it stands for, its icon and its name. TEST is the dialog's
 * layout check item and shares nowhere.
 */
public enum SharePlatform {
    WEIXIN(CTShare.CTShareType.CTShareTypeWeixinFriend, R.drawable.share_ic_weixin, R.string.share_name_weixin),
    WEIXIN_CIRCLE(CTShare.CTShareType.CTShareTypeWeixinCircle, R.drawable.share_ic_weixin_circle, R.string.share_name_weixin_circle),
    QQ(CTShare.CTShareType.CTShareTypeQQ, R.drawable.share_ic_qq, R.string.share_name_qq),
    QZONE(CTShare.CTShareType.CTShareTypeQQZone, R.drawable.share_ic_qzone, R.string.share_name_qzone),
    SMS(CTShare.CTShareType.CTShareTypeSMS, R.drawable.share_ic_sms, R.string.share_name_sms),
    WEIBO(CTShare.CTShareType.CTShareTypeSinaWeibo, R.drawable.share_ic_weibo, R.string.share_name_weibo),
    EMAIL(CTShare.CTShareType.CTShareTypeEmail, R.drawable.share_ic_email, R.string.share_name_email),
    COPY(CTShare.CTShareType.CTShareTypeCopy, R.drawable.share_ic_copy, R.string.share_name_copy),
    OSMORE(CTShare.CTShareType.CTShareTypeOSMore, R.drawable.share_ic_more, R.string.share_name_more),
    /**
     * TEST reuses the "more" icon and maps to CTShareTypeNone, so code that reads its share type
     * finds no real target.
     */
    TEST(CTShare.CTShareType.CTShareTypeNone, R.drawable.share_ic_more, R.string.share_name_test);

    private final CTShare.CTShareType shareType;
    private final int iconRes;
    private final int nameRes;

    SharePlatform(CTShare.CTShareType shareType, int iconRes, int nameRes) {
        this.shareType = shareType;
        this.iconRes = iconRes;
        this.nameRes = nameRes;
    }

    /**
     * The share features pass this value when they report a result, so listeners receive the
     * CTShare type rather than this enum.
     */
    public CTShare.CTShareType toCTShareType() {
        return shareType;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getNameRes() {
        return nameRes;
    }
}
