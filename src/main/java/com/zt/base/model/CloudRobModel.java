/*
 * Serializable order item: order number, route between two stations, depart date, train number and
 * passengers, plus status texts and flags. Fields are plain values with getters and setters. The
 * only logic is orderSuccess, which reads orderStatus alone, so the other fields do not affect it.
 */
package com.zt.base.model;

import java.io.Serializable;
import java.util.List;

public class CloudRobModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String orderNumber;
    private String fromStationName;
    private String toStationName;
    /**
     * departDate and createTime are kept as strings with no parsing or format check here.
     */
    private String departDate;
    private String trainNum;
    /**
     * Held as given. getPassengers returns this same list, and it is null when never set.
     */
    private List<Passenger> passengers;
    private String orderDesc;
    private String orderStatus;
    /**
     * This class gives payFlag, buttonStyle and deleteFlag no meaning of its own. Unset, they read
     * as 0.
     */
    private int payFlag;
    private String speedUpDesc;
    private int buttonStyle;
    /**
     * running and displayable are primitives, so both read as false until set.
     */
    private boolean running;
    private String createTime;
    private int deleteFlag;
    private String deleteDesc;
    private boolean displayable;

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getFromStationName() {
        return fromStationName;
    }

    public String getToStationName() {
        return toStationName;
    }

    public String getDepartDate() {
        return departDate;
    }

    public String getTrainNum() {
        return trainNum;
    }

    public List<Passenger> getPassengers() {
        return passengers;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public int getPayFlag() {
        return payFlag;
    }

    public String getSpeedUpDesc() {
        return speedUpDesc;
    }

    public int getButtonStyle() {
        return buttonStyle;
    }

    public boolean isRunning() {
        return running;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public String getDeleteDesc() {
        return deleteDesc;
    }

    public boolean getDisplayable() {
        return displayable;
    }

    /**
     * Status S: the ticket was got.
     */
    public boolean orderSuccess() {
        // Only the exact string "S" counts. Null, "s" or any other status gives false, and calling
        // equals on the literal needs no null check.
        return "S".equals(orderStatus);
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setFromStationName(String fromStationName) {
        this.fromStationName = fromStationName;
    }

    public void setToStationName(String toStationName) {
        this.toStationName = toStationName;
    }

    public void setDepartDate(String departDate) {
        this.departDate = departDate;
    }

    public void setTrainNum(String trainNum) {
        this.trainNum = trainNum;
    }

    public void setPassengers(List<Passenger> passengers) {
        this.passengers = passengers;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPayFlag(int payFlag) {
        this.payFlag = payFlag;
    }

    public void setSpeedUpDesc(String speedUpDesc) {
        this.speedUpDesc = speedUpDesc;
    }

    public void setButtonStyle(int buttonStyle) {
        this.buttonStyle = buttonStyle;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setDeleteDesc(String deleteDesc) {
        this.deleteDesc = deleteDesc;
    }

    public void setDisplayable(boolean displayable) {
        this.displayable = displayable;
    }
}
