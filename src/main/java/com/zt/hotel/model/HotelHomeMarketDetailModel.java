/*
 * Wraps the list of offers shown in the home page's user-preferential block.
 */
package com.zt.hotel.model;

import java.io.Serializable;
import java.util.List;

/** The user-preferential marketing block of the hotel home page. */
public class HotelHomeMarketDetailModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Each offer carries its own title, picture, action and link; null when no offers came.
     */
    private List<HotelHomeMarketSubItem> userPreferentialList;

    public List<HotelHomeMarketSubItem> getUserPreferentialList() {
        return userPreferentialList;
    }

    public void setUserPreferentialList(List<HotelHomeMarketSubItem> userPreferentialList) {
        this.userPreferentialList = userPreferentialList;
    }
}
