/*
 * Returns the comment groups of a comment query together with a hotel model carried beside them.
 */
package com.zt.hotel.model;

import java.io.Serializable;
import java.util.List;

public class HotelCommentGroupResultModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * One entry per group, each holding its own comment list; null when absent.
     */
    private List<HotelCommentGroupItemType> groupList;
    private HotelModel hotelModel;

    public List<HotelCommentGroupItemType> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<HotelCommentGroupItemType> groupList) {
        this.groupList = groupList;
    }

    public HotelModel getHotelModel() {
        return hotelModel;
    }

    public void setHotelModel(HotelModel hotelModel) {
        this.hotelModel = hotelModel;
    }
}
