/*
 * Groups marketing content for a hotel: a title, two HotelHomeMarketItem lists and one
 * HotelHomeMarketDetailModel. Every accessor checks PatchDispatcher for a patch under its number.
 * When one is found, it forwards the call and returns the patch's result; otherwise it falls back
 * to the plain field. Getters are numbered 1, 3, 5 and 7, and their setters 2, 4, 6 and 8.
 */
package com.zt.hotel.model;

import hotfix.core.dispatch.PatchDispatcher;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure, and a change to
 * fields or methods can make previously serialized instances unreadable.
 */
public class HotelMarketModel implements Serializable {
    /**
     * 标题
     */
    private String title;
    /**
     * 季节营销详情列表
     */
    private List<HotelHomeMarketItem> seasonMarketDetail;
    /**
     * 主力客群营销详情
     */
    private HotelHomeMarketDetailModel userPreferentialDetail;
    /**
     * 长住营销详情
     */
    private List<HotelHomeMarketItem> longTermMarketDetail;

    // 若存在对应序号的补丁，则交由补丁处理
    public List<HotelHomeMarketItem> getLongTermMarketDetail() {
        if (PatchDispatcher.getPatch("", 7) != null) {
            // The raw List cast means element types are not checked here; a wrong element type
            // only fails later, when an item is read as HotelHomeMarketItem.
            return (List) PatchDispatcher.getPatch("", 7).dispatch(7, new Object[0], this);
        }
        return this.longTermMarketDetail;
    }

    public List<HotelHomeMarketItem> getSeasonMarketDetail() {
        if (PatchDispatcher.getPatch("", 5) != null) {
            return (List) PatchDispatcher.getPatch("", 5).dispatch(5, new Object[0], this);
        }
        return this.seasonMarketDetail;
    }

    public String getTitle() {
        if (PatchDispatcher.getPatch("", 1) != null) {
            return (String) PatchDispatcher.getPatch("", 1).dispatch(1, new Object[0], this);
        }
        return this.title;
    }

    public HotelHomeMarketDetailModel getUserPreferentialDetail() {
        if (PatchDispatcher.getPatch("", 3) != null) {
            return (HotelHomeMarketDetailModel) PatchDispatcher.getPatch("", 3).dispatch(3, new Object[0], this);
        }
        return this.userPreferentialDetail;
    }

    public void setLongTermMarketDetail(List<HotelHomeMarketItem> longTermMarketDetail) {
        if (PatchDispatcher.getPatch("", 8) != null) {
            PatchDispatcher.getPatch("", 8).dispatch(8, new Object[]{longTermMarketDetail}, this);
            // Returning right after dispatch makes the patch the only writer when it is present,
            // so longTermMarketDetail is not assigned.
            return;
        }
        this.longTermMarketDetail = longTermMarketDetail;
    }

    public void setSeasonMarketDetail(List<HotelHomeMarketItem> seasonMarketDetail) {
        if (PatchDispatcher.getPatch("", 6) != null) {
            PatchDispatcher.getPatch("", 6).dispatch(6, new Object[]{seasonMarketDetail}, this);
            return;
        }
        this.seasonMarketDetail = seasonMarketDetail;
    }

    public void setTitle(String title) {
        if (PatchDispatcher.getPatch("", 2) != null) {
            PatchDispatcher.getPatch("", 2).dispatch(2, new Object[]{title}, this);
            return;
        }
        this.title = title;
    }

    public void setUserPreferentialDetail(HotelHomeMarketDetailModel userPreferentialDetail) {
        if (PatchDispatcher.getPatch("", 4) != null) {
            PatchDispatcher.getPatch("", 4).dispatch(4, new Object[]{userPreferentialDetail}, this);
            return;
        }
        // The detail object is kept by reference, not copied.
        this.userPreferentialDetail = userPreferentialDetail;
    }
}
