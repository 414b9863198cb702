/*
 * Bundles monitoring result data: three HotelPriceMonitorListModel groups, a list of
 * HotelPriceMonitorTaskModel tasks and a list of display strings. Each accessor asks
 * PatchDispatcher for a patch by number. When one is present, it forwards the call and returns the
 * patch's result; otherwise it reads or writes its field directly. Getters use 1, 3, 5, 7 and 9,
 * and each setter uses the following even number.
 */
package com.zt.hotel.model;

import hotfix.core.dispatch.PatchDispatcher;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so one is computed from the class shape, and edits to the class
 * can break the reading of earlier serialized forms.
 */
public class HotelMonitorResultModel implements Serializable {
    public static final String HOTEL_MONITOR_DATA_CHANGE = "";
    private HotelPriceMonitorListModel likeRecommend;
    private HotelPriceMonitorListModel monitoring;
    private List<HotelPriceMonitorTaskModel> monitoringTaskList;
    private List<String> showInfoList;
    private HotelPriceMonitorListModel travelRecommend;

    // 若存在对应序号的补丁，则交由补丁处理
    public HotelPriceMonitorListModel getLikeRecommend() {
        if (PatchDispatcher.getPatch("", 5) != null) {
            return (HotelPriceMonitorListModel) PatchDispatcher.getPatch("", 5).dispatch(5, new Object[0], this);
        }
        return this.likeRecommend;
    }

    public HotelPriceMonitorListModel getMonitoring() {
        if (PatchDispatcher.getPatch("", 1) != null) {
            // The cast to HotelPriceMonitorListModel fails with ClassCastException if a patch
            // returns another type; null passes through.
            return (HotelPriceMonitorListModel) PatchDispatcher.getPatch("", 1).dispatch(1, new Object[0], this);
        }
        return this.monitoring;
    }

    public List<HotelPriceMonitorTaskModel> getMonitoringTaskList() {
        if (PatchDispatcher.getPatch("", 7) != null) {
            // The raw List cast is unchecked, so element types from a patch are not verified until
            // a HotelPriceMonitorTaskModel is read out.
            return (List) PatchDispatcher.getPatch("", 7).dispatch(7, new Object[0], this);
        }
        return this.monitoringTaskList;
    }

    public List<String> getShowInfoList() {
        if (PatchDispatcher.getPatch("", 9) != null) {
            return (List) PatchDispatcher.getPatch("", 9).dispatch(9, new Object[0], this);
        }
        return this.showInfoList;
    }

    public HotelPriceMonitorListModel getTravelRecommend() {
        if (PatchDispatcher.getPatch("", 3) != null) {
            return (HotelPriceMonitorListModel) PatchDispatcher.getPatch("", 3).dispatch(3, new Object[0], this);
        }
        return this.travelRecommend;
    }

    public void setLikeRecommend(HotelPriceMonitorListModel likeRecommend) {
        if (PatchDispatcher.getPatch("", 6) != null) {
            PatchDispatcher.getPatch("", 6).dispatch(6, new Object[]{likeRecommend}, this);
            return;
        }
        this.likeRecommend = likeRecommend;
    }

    public void setMonitoring(HotelPriceMonitorListModel monitoring) {
        if (PatchDispatcher.getPatch("", 2) != null) {
            PatchDispatcher.getPatch("", 2).dispatch(2, new Object[]{monitoring}, this);
            return;
        }
        this.monitoring = monitoring;
    }

    public void setMonitoringTaskList(List<HotelPriceMonitorTaskModel> monitoringTaskList) {
        if (PatchDispatcher.getPatch("", 8) != null) {
            // When the patch handles the call, monitoringTaskList stays unchanged and the method
            // returns at once.
            PatchDispatcher.getPatch("", 8).dispatch(8, new Object[]{monitoringTaskList}, this);
            return;
        }
        this.monitoringTaskList = monitoringTaskList;
    }

    public void setShowInfoList(List<String> showInfoList) {
        if (PatchDispatcher.getPatch("", 10) != null) {
            PatchDispatcher.getPatch("", 10).dispatch(10, new Object[]{showInfoList}, this);
            return;
        }
        this.showInfoList = showInfoList;
    }

    public void setTravelRecommend(HotelPriceMonitorListModel travelRecommend) {
        if (PatchDispatcher.getPatch("", 4) != null) {
            PatchDispatcher.getPatch("", 4).dispatch(4, new Object[]{travelRecommend}, this);
            return;
        }
        // The reference is stored as passed; null is accepted and simply clears the field.
        this.travelRecommend = travelRecommend;
    }
}
