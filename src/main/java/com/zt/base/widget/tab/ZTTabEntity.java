/*
 * Holds what one tab shows and does: default and selected images and text colors, label, badge
 * text, a class path for its target and two flags. It is filled either through setters or from a
 * JSON object.
 */
package com.zt.base.widget.tab;

import org.json.JSONObject;

public class ZTTabEntity {
    //图片
    private String imgDefault;
    private String imgSelected;
    //文字
    private String txtStr;
    private String txtTag;
    /**
     * Color strings handed to AppViewUtil.displayTextColor by ZTTabItem; these initializers also
     * serve as the JSON fallbacks.
     */
    private String txtColorDefalult = "#b7b7b7";
    private String txtColorSelected = "local://attr/main_color";
    private int txtSize = 12;
    //友盟统计
    private String umengEvent;
    //跳转类
    private String classPath;
    /**
     * Not read from JSON; it stays 0 unless setViewId is called, and ZTTabItem passes it to setId.
     */
    private int viewId;
    private boolean needChangeSize;
    private boolean shake;

    public ZTTabEntity() {

    }

    /**
     * optString returns an empty string, not null, for a missing key, so absent images, label, tag
     * or class path become empty. Color and size keys fall back to the field initializers, which
     * are already assigned when this body runs: {"txtStr":"Home"} yields color "#b7b7b7", size 12
     * and both flags false.
     */
    public ZTTabEntity(JSONObject json) {
        imgDefault = json.optString("imgDefault");
        imgSelected = json.optString("imgSelected");
        txtStr = json.optString("txtStr");
        classPath = json.optString("classPath");
        txtColorDefalult = json.optString("txtColorDefalult", txtColorDefalult);
        txtColorSelected = json.optString("txtColorSelected", txtColorSelected);
        txtSize = json.optInt("txtSize", txtSize);
        // When true, ZTTabItem.select enlarges the icon.
        needChangeSize = json.optBoolean("needChangeSize", false);
        txtTag = json.optString("txtTag");
        umengEvent = json.optString("umengEvent");
        shake = json.optBoolean("shake", false);
    }

    public boolean isShake() {
        return shake;
    }

    public void setShake(boolean shake) {
        this.shake = shake;
    }

    public String getImgDefault() {
        return imgDefault;
    }

    public void setImgDefault(String imgDefault) {
        this.imgDefault = imgDefault;
    }

    public String getImgSelected() {
        return imgSelected;
    }

    public void setImgSelected(String imgSelected) {
        this.imgSelected = imgSelected;
    }

    public String getTxtStr() {
        return txtStr;
    }

    public void setTxtStr(String txtStr) {
        this.txtStr = txtStr;
    }

    public String getTxtTag() {
        return txtTag;
    }

    public void setTxtTag(String txtTag) {
        this.txtTag = txtTag;
    }

    public String getUmengEvent() {
        return umengEvent;
    }

    public void setUmengEvent(String umengEvent) {
        this.umengEvent = umengEvent;
    }

    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public String getClassPath() {
        return classPath;
    }

    public void setClassPath(String classPath) {
        this.classPath = classPath;
    }

    public String getTxtColorDefalult() {
        return txtColorDefalult;
    }

    public void setTxtColorDefalult(String txtColorDefalult) {
        this.txtColorDefalult = txtColorDefalult;
    }

    public String getTxtColorSelected() {
        return txtColorSelected;
    }

    public void setTxtColorSelected(String txtColorSelected) {
        this.txtColorSelected = txtColorSelected;
    }

    public int getTxtSize() {
        return txtSize;
    }

    public void setTxtSize(int txtSize) {
        this.txtSize = txtSize;
    }

    public boolean isNeedChangeSize() {
        return needChangeSize;
    }

    public void setNeedChangeSize(boolean needChangeSize) {
        this.needChangeSize = needChangeSize;
    }
}
