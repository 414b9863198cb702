/*
 * Holds extra display data for a hotel list entry: two plain strings, a HotelPlatformPrice list, a
 * top remark and a HotelLogoShowInfo object. Every getter and setter first asks PatchDispatcher
 * for a patch registered under its own number. When a patch is found, the call is forwarded to it
 * with the arguments and this; otherwise the field is read or written directly. Getters use odd
 * numbers and each setter uses the number after its getter, from 1/2 for logoShowInfo up to 9/10
 * for importantRightIcon.
 */
package com.zt.hotel.model;

import hotfix.core.dispatch.PatchDispatcher;

import java.io.Serializable;
import java.util.List;

public class HotelListExtraInfoModel implements Serializable {
    /**
     * Fixed so that instances serialized earlier still deserialize after the class changes; the
     * HotelPlatformPrice and HotelLogoShowInfo values it holds must themselves be serializable for
     * an instance to be written.
     */
    private static final long serialVersionUID = -7725078502802748811L;

    private String              lightPoint;
    private String              importantRightIcon;
    /**
     * 平台价格信息
     */
    private List<HotelPlatformPrice>           platformPriceList;
    /**
     * 标题顶部上方备注展示字段
     */
    private String              topRemarkV2;
    /**
     * logo展示信息类
     */
    private HotelLogoShowInfo        logoShowInfo;

    // 若存在对应序号的补丁，则交由补丁处理
    public String getImportantRightIcon() {
        if (PatchDispatcher.getPatch("", 9) != null) {
            // The patch's result is cast to String, so a patch returning any other type fails here
            // with ClassCastException.
            return (String) PatchDispatcher.getPatch("", 9).dispatch(9, new Object[0], this);
        }
        return this.importantRightIcon;
    }

    public String getLightPoint() {
        if (PatchDispatcher.getPatch("", 7) != null) {
            return (String) PatchDispatcher.getPatch("", 7).dispatch(7, new Object[0], this);
        }
        return this.lightPoint;
    }

    public HotelLogoShowInfo getLogoShowInfo() {
        if (PatchDispatcher.getPatch("", 1) != null) {
            return (HotelLogoShowInfo) PatchDispatcher.getPatch("", 1).dispatch(1, new Object[0], this);
        }
        return this.logoShowInfo;
    }

    public List<HotelPlatformPrice> getPlatformPriceList() {
        if (PatchDispatcher.getPatch("", 3) != null) {
            return (List<HotelPlatformPrice>) PatchDispatcher.getPatch("", 3).dispatch(3, new Object[0], this);
        }
        return this.platformPriceList;
    }

    public String getTopRemarkV2() {
        if (PatchDispatcher.getPatch("", 5) != null) {
            return (String) PatchDispatcher.getPatch("", 5).dispatch(5, new Object[0], this);
        }
        return this.topRemarkV2;
    }

    public void setImportantRightIcon(String importantRightIcon) {
        if (PatchDispatcher.getPatch("", 10) != null) {
            // When a patch takes the call, the field is left untouched, and only the patch decides
            // whether importantRightIcon changes.
            PatchDispatcher.getPatch("", 10).dispatch(10, new Object[]{importantRightIcon}, this);
            return;
        }
        this.importantRightIcon = importantRightIcon;
    }

    public void setLightPoint(String lightPoint) {
        if (PatchDispatcher.getPatch("", 8) != null) {
            PatchDispatcher.getPatch("", 8).dispatch(8, new Object[]{lightPoint}, this);
            return;
        }
        this.lightPoint = lightPoint;
    }

    public void setLogoShowInfo(HotelLogoShowInfo logoShowInfo) {
        if (PatchDispatcher.getPatch("", 2) != null) {
            PatchDispatcher.getPatch("", 2).dispatch(2, new Object[]{logoShowInfo}, this);
            return;
        }
        this.logoShowInfo = logoShowInfo;
    }

    public void setPlatformPriceList(List<HotelPlatformPrice> platformPriceList) {
        if (PatchDispatcher.getPatch("", 4) != null) {
            PatchDispatcher.getPatch("", 4).dispatch(4, new Object[]{platformPriceList}, this);
            return;
        }
        // The caller's list is stored by reference, so later changes the caller makes to it are
        // seen through getPlatformPriceList.
        this.platformPriceList = platformPriceList;
    }

    public void setTopRemarkV2(String topRemarkV2) {
        if (PatchDispatcher.getPatch("", 6) != null) {
            PatchDispatcher.getPatch("", 6).dispatch(6, new Object[]{topRemarkV2}, this);
            return;
        }
        this.topRemarkV2 = topRemarkV2;
    }
}
