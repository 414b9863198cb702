/*
 * Holds a serializable pair of lists: search results of SpecialFlightTicketInfo and tag entries of
 * SpecialFlightTicketTagInfo. Each accessor first asks PatchDispatcher for an interface under its
 * own index, from 1 to 4. When one is returned, the call goes to its accessFunc with the arguments
 * and this instance, and the field is neither read nor written.
 */
package com.zt.flight.global.model;

import global.zt.flight.model.SpecialFlightTicketInfo;
import patch.runtime.core.PatchDispatcher;

import java.io.Serializable;
import java.util.List;

/**
 * Description : 含特殊标签机票信息列表
 */
public class SpecialFlightTicketRes implements Serializable {


    /**
     * Fixed id for Java serialization; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 4850482513224101068L;

    private List<SpecialFlightTicketInfo> searchResult;

    private List<SpecialFlightTicketTagInfo> tagInfos;

    public List<SpecialFlightTicketInfo> getSearchResult() {
        if (PatchDispatcher.getInterface("", 1) != null) {
            // The dispatched result is cast to a raw List, so the element type is not checked
            // here.
            return (List) PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[0], this);
        }
        return searchResult;
    }

    public void setSearchResult(List<SpecialFlightTicketInfo> searchResult) {
        if (PatchDispatcher.getInterface("", 2) != null) {
            PatchDispatcher.getInterface("", 2).accessFunc(2, new Object[]{searchResult}, this);
        } else {
            this.searchResult = searchResult;
        }
    }

    public List<SpecialFlightTicketTagInfo> getTagInfos() {
        if (PatchDispatcher.getInterface("", 3) != null) {
            return (List) PatchDispatcher.getInterface("", 3).accessFunc(3, new Object[0], this);
        }
        return tagInfos;
    }

    public void setTagInfos(List<SpecialFlightTicketTagInfo> tagInfos) {
        if (PatchDispatcher.getInterface("", 4) != null) {
            PatchDispatcher.getInterface("", 4).accessFunc(4, new Object[]{tagInfos}, this);
        } else {
            this.tagInfos = tagInfos;
        }
    }
}
