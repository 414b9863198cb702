/*
 * Typed read access to the JSON data object held by BaseRuleBean. String fields come through
 * optString, FirstShareFlag is read as an int where 1 means true, and the share texts come from a
 * nested ShareInfo object. Each share getter returns an empty string when ShareInfo is absent.
 */
package com.zt.train6.model;

import com.zt.base.model.BaseRuleBean;

import org.json.JSONObject;

public class RecommentSpeedPack extends BaseRuleBean {

    private static final long serialVersionUID = 8730271442867610478L;

    public String getTitle() {
        return opt("Title");
    }

    public String getIcon() {
        return opt("Icon");
    }

    public String getContent() {
        return opt("Content");
    }

    public String getButtonText() {
        return opt("ButtonText");
    }

    /**
     * Any value other than 1, including a missing key, reads as false.
     */
    public boolean isFirstShareFlag() {
        return getData().optInt("FirstShareFlag") == 1;
    }

    public JSONObject getShareInfo() {
        return getData().optJSONObject("ShareInfo");
    }

    public String getShareTitle() {
        return getShareInfo() != null ? getShareInfo().optString("Title") : "";
    }

    public String getShareContent() {
        return getShareInfo() != null ? getShareInfo().optString("Content") : "";
    }

    public String getShareUrl() {
        return getShareInfo() != null ? getShareInfo().optString("ShareUrl") : "";
    }

    public String getShareIconUrl() {
        return getShareInfo() != null ? getShareInfo().optString("IconUrl") : "";
    }

    /**
     * optString yields an empty string for a missing key, so these string getters return "" rather
     * than null.
     */
    private String opt(String key) {
        return super.getData().optString(key);
    }

    /**
     * Any exception thrown by put is swallowed, so a failed write leaves the flag unchanged
     * without telling the caller.
     */
    public void setFirstShareFlag(int isShowOrNot) {
        try {
            super.getData().put("FirstShareFlag", isShowOrNot);
        } catch (Exception ex) {

        }
    }

}
