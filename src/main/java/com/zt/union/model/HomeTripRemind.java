package com.zt.union.model;

import java.util.List;

/** The trip reminder's reply: the account's coming trips. */
public class HomeTripRemind {
    private List<RemindTrip> remindingList;

    public List<RemindTrip> getRemindingList() {
        return remindingList;
    }

    public void setRemindingList(List<RemindTrip> remindingList) {
        this.remindingList = remindingList;
    }
}
