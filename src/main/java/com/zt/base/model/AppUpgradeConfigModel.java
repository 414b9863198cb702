/*
 * Holds app upgrade settings: target version code and name, title, description, download url, a
 * forced-update flag and a remind flag. checkUpgradeInfo decides whether the settings are complete
 * enough to use.
 */
package com.zt.base.model;

import com.zt.base.utils.StringUtil;

public class AppUpgradeConfigModel {
    private int versionCode;//版本号
    private String versionName;//版本名称
    private String upgradeDesc;//升级描述
    private String upgradeUrl;//升级URL
    private String upgradeTitle;//升级标题文案
    private boolean forceUpdate;//是否强制更新 false 提示更新 true 强制更新;
    private boolean remind;

    public AppUpgradeConfigModel() {
    }

    public int getVersionCode() {
        return this.versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return this.versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUpgradeDesc() {
        return this.upgradeDesc;
    }

    public void setUpgradeDesc(String upgradeDesc) {
        this.upgradeDesc = upgradeDesc;
    }

    public String getUpgradeUrl() {
        return this.upgradeUrl;
    }

    public void setUpgradeUrl(String upgradeUrl) {
        this.upgradeUrl = upgradeUrl;
    }

    /**
     * Requires a non-empty description and url; versionCode is boxed to an Integer and passed to
     * the same StringUtil.strIsEmpty check, so how a version code such as 0 is treated depends on
     * that helper.
     */
    public boolean checkUpgradeInfo() {
        return !StringUtil.strIsEmpty(this.upgradeDesc) && !StringUtil.strIsEmpty(this.upgradeUrl) && !StringUtil.strIsEmpty(Integer.valueOf(this.versionCode));
    }

    public String getUpgradeTitle() {
        return this.upgradeTitle;
    }

    public void setUpgradeTitle(String upgradeTitle) {
        this.upgradeTitle = upgradeTitle;
    }

    public boolean isForceUpdate() {
        return this.forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public boolean isRemind() {
        return this.remind;
    }

    public void setRemind(boolean remind) {
        this.remind = remind;
    }
}
