/*
 * Holds the four strings of one coupon tip banner: action, content, icon and jump URL. Each is
 * stored exactly as set and read back unchanged.
 */
package com.zt.base.model.coupon;

import java.io.Serializable;

public class CouponTipBanner implements Serializable {

    private static final long serialVersionUID = 1L;

    private String action;
    private String content;
    private String icon;
    /**
     * Kept as text with no parsing, so it is never checked here to be a well-formed URL.
     */
    private String jumpUrl;

    public String getAction() {
        return action;
    }

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    // The tips arrive as JSON (JsonTools, fastjson), which fills the fields through these setters.
    public void setAction(String action) {
        this.action = action;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
