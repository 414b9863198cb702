/*
 * Serializable option model for a monitoring package, carrying images and texts for its checked
 * and unchecked states, a description link with its title, a package name, title, count, price,
 * reminder text and count bounds. Setters store values as given, so keeping packageNum between
 * minPackageNum and maxPackageNum is left to callers.
 */
package com.zt.train6.model;

import com.zt.base.config.ZTConfig;

import java.io.Serializable;

public class CloudMonitor implements Serializable {
    /**
     * Description:云服务方案
     */


    private static final long serialVersionUID = 5914239352183054385L;

    /**
     * 默认最大的监听套餐数
     */
    public final static int MAX_PACKAGE_NUM = ZTConfig.getInt("monitor_max_package_num", 50);

    /**
     * 选中图像路径
     */
    private String checkedImageUrl = "local://ic_clould_monitor";
    /**
     * 未选中图像路径
     */
    private String uncheckedImageUrl = "local://ic_clould_monitor_gray";
    /**
     * 选中显示内容
     */
    private String checkedContent;
    /**
     * 未选中显示内容
     */
    private String uncheckedContent;
    /**
     * 描述 URL
     */
    private String descUrl;
    /**
     * 描述 URL title
     */
    private String descUrlTitle;
    /**
     * 套餐名
     */
    private String packageName;
    /**
     * 套餐标题
     */
    private String packageTitle;
    /**
     * 套餐数量
     */
    private int packageNum;
    /**
     * 最小套餐数
     */
    private int minPackageNum;
    /**
     * 最大套餐数
     */
    private int maxPackageNum = MAX_PACKAGE_NUM;
    /**
     * 套餐价格
     */
    private double packagePrice;
    /**
     * 提示语句
     */
    private String messageRemind;

    public String getCheckedContent() {
        return checkedContent;
    }

    /**
     * Text shown while the option is selected; null until set, unlike the image paths, which have
     * defaults.
     */
    public void setCheckedContent(String checkedContent) {
        this.checkedContent = checkedContent;
    }

    public String getUncheckedContent() {
        return uncheckedContent;
    }

    public void setUncheckedContent(String uncheckedContent) {
        this.uncheckedContent = uncheckedContent;
    }

    public String getDescUrl() {
        return descUrl;
    }

    public void setDescUrl(String descUrl) {
        this.descUrl = descUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getPackageNum() {
        return packageNum;
    }

    /**
     * No clamping: a value above maxPackageNum or below minPackageNum is stored unchanged.
     */
    public void setPackageNum(int packageNum) {
        this.packageNum = packageNum;
    }

    public int getMinPackageNum() {
        return minPackageNum;
    }

    /**
     * Defaults to 0, so without a call here any non-negative packageNum meets the minimum.
     */
    public void setMinPackageNum(int minPackageNum) {
        this.minPackageNum = minPackageNum;
    }

    public double getPackagePrice() {
        return packagePrice;
    }

    public void setPackagePrice(double packagePrice) {
        this.packagePrice = packagePrice;
    }

    public String getMessageRemind() {
        return messageRemind;
    }

    public void setMessageRemind(String messageRemind) {
        this.messageRemind = messageRemind;
    }

    public String getPackageTitle() {
        return packageTitle;
    }

    public void setPackageTitle(String packageTitle) {
        this.packageTitle = packageTitle;
    }

    public String getDescUrlTitle() {
        return descUrlTitle;
    }

    public void setDescUrlTitle(String descUrlTitle) {
        this.descUrlTitle = descUrlTitle;
    }

    public String getCheckedImageUrl() {
        return checkedImageUrl;
    }

    public void setCheckedImageUrl(String checkedImageUrl) {
        this.checkedImageUrl = checkedImageUrl;
    }

    public String getUncheckedImageUrl() {
        return uncheckedImageUrl;
    }

    public void setUncheckedImageUrl(String uncheckedImageUrl) {
        this.uncheckedImageUrl = uncheckedImageUrl;
    }

    /**
     * Per-instance copy of the cap; it matches MAX_PACKAGE_NUM until setMaxPackageNum changes it.
     */
    public int getMaxPackageNum() {
        return maxPackageNum;
    }

    /**
     * Changes only this object's cap; the static MAX_PACKAGE_NUM and other instances keep their
     * values.
     */
    public void setMaxPackageNum(int maxPackageNum) {
        this.maxPackageNum = maxPackageNum;
    }
}
