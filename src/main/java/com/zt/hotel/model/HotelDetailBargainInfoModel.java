/*
 * Bundles a bargain block's title, description and list of ExplainItem entries into a serializable
 * bean. Each accessor first tries a PatchDispatcher handler under its index, odd for getters and
 * the next even number for setters. It uses the field only when no handler exists.
 */
package com.zt.hotel.model;

import hotfix.patch.dispatch.PatchDispatcher;

import java.io.Serializable;
import java.util.List;

public class HotelDetailBargainInfoModel implements Serializable {

    private String title;

    private String description;

    private List<ExplainItem> explainDataList;

    public String getDescription() {
        if (PatchDispatcher.lookup("", 3) != null) {
            return (String) PatchDispatcher.lookup("", 3).dispatch(3, new Object[0], this);
        }
        return description;
    }

    public List<ExplainItem> getExplainDataList() {
        if (PatchDispatcher.lookup("", 5) != null) {
            // The handler's result is cast to the raw List type, so its element types are not
            // checked here.
            return (List) PatchDispatcher.lookup("", 5).dispatch(5, new Object[0], this);
        }
        return explainDataList;
    }

    public String getTitle() {
        if (PatchDispatcher.lookup("", 1) != null) {
            return (String) PatchDispatcher.lookup("", 1).dispatch(1, new Object[0], this);
        }
        return title;
    }

    public void setDescription(String description) {
        if (PatchDispatcher.lookup("", 4) != null) {
            PatchDispatcher.lookup("", 4).dispatch(4, new Object[] { description }, this);
            return;
        }
        this.description = description;

    }

    public void setExplainDataList(List<ExplainItem> explainDataList) {
        if (PatchDispatcher.lookup("", 6) != null) {
            PatchDispatcher.lookup("", 6).dispatch(6, new Object[] { explainDataList }, this);
            return;
        }
        // The list reference itself is kept, not a copy, so later changes the caller makes to that
        // list show through getExplainDataList.
        this.explainDataList = explainDataList;

    }

    public void setTitle(String title) {
        if (PatchDispatcher.lookup("", 2) != null) {
            PatchDispatcher.lookup("", 2).dispatch(2, new Object[] { title }, this);
            return;
        }
        this.title = title;

    }

}
