/*
 * Describes one entrance card on the home page: card id, title and subtitle, source page, jump
 * type and up to two trips. Each accessor first asks PatchDispatcher for a patch under its index
 * and forwards the call to it when one exists. Otherwise it reads or writes the field directly.
 * The index pairs are cardId 1/2, fromPage 3/4, schemeType 5/6, title 7/8, subTitle 9/10,
 * firstTrip 11/12 and secondTrip 13/14. The fields are independent, so secondTrip may be set while
 * firstTrip is null.
 */
package com.zt.base.model;

import hotfix.patch.runtime.PatchDispatcher;

import java.io.Serializable;

/**
 * @功能描述 首页春运入口
 */
public class SpringHomeEntranceModel implements Serializable {

    /**
     * A declared serialVersionUID keeps the stream ID at 1 instead of one computed from the class
     * shape. Streams written before a compatible field change can therefore still be read.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 卡片id
     */
    private String cardId;
    private String subTitle;
    private String title;

    /**
     * 从哪个页面过来
     */
    private String fromPage;

    /**
     * 跳转类型
     */
    private String schemeType;

    /**
     * 需要展示的行程
     */
    private SpringHomeTripModel firstTrip;
    /**
     * Serializing the card writes both trips with it, and either trip may be null.
     */
    private SpringHomeTripModel secondTrip;

    public String getCardId() {
        if (PatchDispatcher.findPatch("", 1) != null) {
            return (String) PatchDispatcher.findPatch("", 1).invoke(1, new Object[0], this);
        }
        return cardId;
    }

    public SpringHomeTripModel getFirstTrip() {
        if (PatchDispatcher.findPatch("", 11) != null) {
            // The patch result is cast to SpringHomeTripModel, so a patch returning another type
            // throws ClassCastException here.
            return (SpringHomeTripModel) PatchDispatcher.findPatch("", 11).invoke(11, new Object[0], this);
        }
        return firstTrip;
    }

    public String getFromPage() {
        if (PatchDispatcher.findPatch("", 3) != null) {
            return (String) PatchDispatcher.findPatch("", 3).invoke(3, new Object[0], this);
        }
        return fromPage;
    }

    public String getSchemeType() {
        if (PatchDispatcher.findPatch("", 5) != null) {
            return (String) PatchDispatcher.findPatch("", 5).invoke(5, new Object[0], this);
        }
        return schemeType;
    }

    public SpringHomeTripModel getSecondTrip() {
        if (PatchDispatcher.findPatch("", 13) != null) {
            return (SpringHomeTripModel) PatchDispatcher.findPatch("", 13).invoke(13, new Object[0], this);
        }
        return secondTrip;
    }

    public String getSubTitle() {
        if (PatchDispatcher.findPatch("", 9) != null) {
            return (String) PatchDispatcher.findPatch("", 9).invoke(9, new Object[0], this);
        }
        return subTitle;
    }

    public String getTitle() {
        if (PatchDispatcher.findPatch("", 7) != null) {
            return (String) PatchDispatcher.findPatch("", 7).invoke(7, new Object[0], this);
        }
        return title;
    }

    public void setCardId(String cardId) {
        if (PatchDispatcher.findPatch("", 2) != null) {
            // The early return skips the assignment, so cardId stays unchanged unless the patch
            // sets it.
            PatchDispatcher.findPatch("", 2).invoke(2, new Object[]{cardId}, this);
            return;
        }
        this.cardId = cardId;
    }

    public void setFirstTrip(SpringHomeTripModel firstTrip) {
        if (PatchDispatcher.findPatch("", 12) != null) {
            PatchDispatcher.findPatch("", 12).invoke(12, new Object[]{firstTrip}, this);
            return;
        }
        this.firstTrip = firstTrip;
    }

    public void setFromPage(String fromPage) {
        if (PatchDispatcher.findPatch("", 4) != null) {
            PatchDispatcher.findPatch("", 4).invoke(4, new Object[]{fromPage}, this);
            return;
        }
        this.fromPage = fromPage;
    }

    public void setSchemeType(String schemeType) {
        if (PatchDispatcher.findPatch("", 6) != null) {
            PatchDispatcher.findPatch("", 6).invoke(6, new Object[]{schemeType}, this);
            return;
        }
        this.schemeType = schemeType;
    }

    public void setSecondTrip(SpringHomeTripModel secondTrip) {
        if (PatchDispatcher.findPatch("", 14) != null) {
            PatchDispatcher.findPatch("", 14).invoke(14, new Object[]{secondTrip}, this);
            return;
        }
        this.secondTrip = secondTrip;
    }

    public void setSubTitle(String subTitle) {
        if (PatchDispatcher.findPatch("", 10) != null) {
            PatchDispatcher.findPatch("", 10).invoke(10, new Object[]{subTitle}, this);
            return;
        }
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        if (PatchDispatcher.findPatch("", 8) != null) {
            PatchDispatcher.findPatch("", 8).invoke(8, new Object[]{title}, this);
            return;
        }
        this.title = title;
    }
}
