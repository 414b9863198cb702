/*
 * Serializable rebook condition for one flight segment: the flight's basic info, its passengers,
 * segment number and sequence, whether it can be rebooked, a change order id, a
 * temporary-flight-change flag and rebook date info. It has plain accessors only; nothing derives
 * rebookAble from the other fields, so it reflects only what was set.
 */
package com.zt.flight.model;

import com.zt.base.model.flight.RebookConditionDateInfo;
import com.zt.base.model.flight.RebookPassengerInfo;

import java.io.Serializable;
import java.util.List;

public class RebookConditionSegmentType implements Serializable {
    private static final long serialVersionUID = 1L;
    private RebookFlightBasicInfo flightBasicInfo;
    private List<RebookPassengerInfo> passengerInfoList;
    /**
     * segmentNo and sequence are separate ints, and both default to 0 when not set.
     */
    private int segmentNo;
    private int sequence;
    private boolean rebookAble;
    /**
     * A primitive long, so it reads 0 rather than null when no change order id was set.
     */
    private long changeOrderID;
    private boolean isTempFlightChange;
    private RebookConditionDateInfo rebookInfo;
    public RebookFlightBasicInfo getFlightBasicInfo() {
        return flightBasicInfo;
    }
    public void setFlightBasicInfo(RebookFlightBasicInfo flightBasicInfo) {
        this.flightBasicInfo = flightBasicInfo;
    }
    /**
     * Returns the stored list itself, which is null if it was never set.
     */
    public List<RebookPassengerInfo> getPassengerInfoList() {
        return passengerInfoList;
    }
    public void setPassengerInfoList(List<RebookPassengerInfo> passengerInfoList) {
        this.passengerInfoList = passengerInfoList;
    }
    public int getSegmentNo() {
        return segmentNo;
    }
    public void setSegmentNo(int segmentNo) {
        this.segmentNo = segmentNo;
    }
    public int getSequence() {
        return sequence;
    }
    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
    public boolean isRebookAble() {
        return rebookAble;
    }
    public void setRebookAble(boolean rebookAble) {
        this.rebookAble = rebookAble;
    }
    public long getChangeOrderID() {
        return changeOrderID;
    }
    public void setChangeOrderID(long changeOrderID) {
        this.changeOrderID = changeOrderID;
    }
    public boolean isTempFlightChange() {
        return isTempFlightChange;
    }
    public void setIsTempFlightChange(boolean isTempFlightChange) {
        this.isTempFlightChange = isTempFlightChange;
    }
	public RebookConditionDateInfo getRebookInfo() {
		return rebookInfo;
	}
	public void setRebookInfo(RebookConditionDateInfo rebookInfo) {
		this.rebookInfo = rebookInfo;
	}
    
    
}
