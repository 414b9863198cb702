/*
 * Names a special requirement group, says whether its choices show as checkboxes, and lists the
 * choices.
 */
package com.zt.hotel.model;

import java.io.Serializable;
import java.util.List;

public class HotelInputRequirementModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    /**
     * A boolean, false by default, so a group is not a checkbox group unless the reply says so.
     */
    private boolean checkboxType;
    /**
     * The group's choices; null when the reply sends none, so readers must check before looping.
     */
    private List<HotelInputRequirementItemModel> specialList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheckboxType() {
        return checkboxType;
    }

    public void setCheckboxType(boolean checkboxType) {
        this.checkboxType = checkboxType;
    }

    public List<HotelInputRequirementItemModel> getSpecialList() {
        return specialList;
    }

    public void setSpecialList(List<HotelInputRequirementItemModel> specialList) {
        this.specialList = specialList;
    }
}
