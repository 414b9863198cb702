/*
 * Carries the recommendation block at the top of the hotel detail page: a title model and a list
 * of HotelModel items, in a serializable bean. Getters take PatchDispatcher indices 1 and 3 and
 * setters 2 and 4, and a handler that is found replaces the field access.
 */
package com.zt.hotel.model;

import hotfix.patch.dispatch.PatchDispatcher;

import java.io.Serializable;
import java.util.List;

/**
 * 详情页顶部推荐
 */
public class HotelDetailTopRecommendModel implements Serializable {

    private HotelLivedRecommendTitleModel title;
    /**
     * 酒店列表
     */
    private List<HotelModel> tyHotelItems;

    public HotelLivedRecommendTitleModel getTitle() {
        if (PatchDispatcher.lookup("", 1) != null) {
            return (HotelLivedRecommendTitleModel) PatchDispatcher.lookup("", 1).dispatch(1, new Object[0], this);
        }
        return title;
    }

    public List<HotelModel> getTyHotelItems() {
        if (PatchDispatcher.lookup("", 3) != null) {
            // The cast is to the raw List type, so the element type of what the handler returns is
            // not checked.
            return (List) PatchDispatcher.lookup("", 3).dispatch(3, new Object[0], this);
        }
        return tyHotelItems;
    }

    public void setTitle(HotelLivedRecommendTitleModel title) {
        if (PatchDispatcher.lookup("", 2) != null) {
            PatchDispatcher.lookup("", 2).dispatch(2, new Object[] { title }, this);
            return;
        }
        this.title = title;
    }

    public void setTyHotelItems(List<HotelModel> tyHotelItems) {
        if (PatchDispatcher.lookup("", 4) != null) {
            PatchDispatcher.lookup("", 4).dispatch(4, new Object[] { tyHotelItems }, this);
            return;
        }
        // Keeps the caller's list reference rather than a copy, so later changes to that list are
        // seen here.
        this.tyHotelItems = tyHotelItems;
    }
}
