/*
 * Holds one coupon tip: its text (title, content, description, button text), a jump URL, a store
 * key and an integer type. Each value is written and read through its own accessor, with no
 * checks.
 */
package com.zt.base.model.coupon;

import java.io.Serializable;

public class CouponTipPackage implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String content;
    private String desc;
    private String buttonText;
    private String jumpUrl;
    private String storeKey;
    /**
     * A primitive int, so an unset type reads 0. This class attaches no meaning to any of its
     * values.
     */
    private int type;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDesc() {
        return desc;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getStoreKey() {
        return storeKey;
    }

    public int getType() {
        return type;
    }

    // The tips arrive as JSON (JsonTools, fastjson), which fills the fields through these setters.
    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setStoreKey(String storeKey) {
        this.storeKey = storeKey;
    }

    public void setType(int type) {
        this.type = type;
    }
}
