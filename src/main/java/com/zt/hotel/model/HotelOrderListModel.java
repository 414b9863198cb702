/*
 * Holds one row of an order list as plain fields with matching getters and setters and no logic.
 * Any relation among the fields, such as between the state number and its text or between the two
 * flags, is kept only by whoever fills the object. Being Serializable with a fixed
 * serialVersionUID, its set of fields must stay compatible with copies already serialized.
 */
package com.zt.hotel.model;

import java.io.Serializable;

public class HotelOrderListModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String orderNumber;
    private String hotelName;
    private String roomName;
    /**
     * A double stores binary fractions, so a sum such as 0.1 + 0.2 comes out as
     * 0.30000000000000004 and needs rounding before it is shown.
     */
    private double orderPrice;
    /**
     * orderState and orderStateDesc are set separately; nothing here derives one from the other.
     */
    private int orderState;
    private String orderStateDesc;
    /**
     * Both are ints and read 0 when never set, while the dates below are free-form strings that
     * read null.
     */
    private int checkDate;
    private int checkNum;
    private String checkInDate;
    private String checkOutDate;
    /**
     * Both flags read false until set; deleteDes is just a string carried beside deleteFlag.
     */
    private boolean validFlag;
    private boolean deleteFlag;
    private String deleteDes;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public String getOrderStateDesc() {
        return orderStateDesc;
    }

    public void setOrderStateDesc(String orderStateDesc) {
        this.orderStateDesc = orderStateDesc;
    }

    public int getCheckDate() {
        return checkDate;
    }

    public void setCheckDate(int checkDate) {
        this.checkDate = checkDate;
    }

    public int getCheckNum() {
        return checkNum;
    }

    public void setCheckNum(int checkNum) {
        this.checkNum = checkNum;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public boolean isValidFlag() {
        return validFlag;
    }

    public void setValidFlag(boolean validFlag) {
        this.validFlag = validFlag;
    }

    public boolean isDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(boolean deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getDeleteDes() {
        return deleteDes;
    }

    public void setDeleteDes(String deleteDes) {
        this.deleteDes = deleteDes;
    }
}
