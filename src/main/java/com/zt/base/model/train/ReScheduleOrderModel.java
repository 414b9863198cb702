/*
 * Describes one rebooked train order as a serializable bean: its order number, the train taken and
 * the tickets on it. DGOrderDetailModel holds a list of these alongside its own train and tickets.
 */
package com.zt.base.model.train;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;

public class ReScheduleOrderModel implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * fastjson binds the JSON key "eOrderNo" to this lower-case field name.
     */
    @JSONField(name = "eOrderNo")
    private String eorderNo;
    private TrainInfoModel trainInfo;
    private ArrayList<TicketInfoModel> ticketInfos;

    public String getEorderNo() {
        return eorderNo;
    }

    public void setEorderNo(String eorderNo) {
        this.eorderNo = eorderNo;
    }

    public TrainInfoModel getTrainInfo() {
        return trainInfo;
    }

    public void setTrainInfo(TrainInfoModel trainInfo) {
        this.trainInfo = trainInfo;
    }

    public ArrayList<TicketInfoModel> getTicketInfos() {
        return ticketInfos;
    }

    public void setTicketInfos(ArrayList<TicketInfoModel> ticketInfos) {
        this.ticketInfos = ticketInfos;
    }
}
