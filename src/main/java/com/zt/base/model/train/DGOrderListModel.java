/*
 * Holds one train order as a list row, and builds the passenger-name line shown for it.
 * getPassengerNames prefers the passengers list and falls back to the stored passengerNames string
 * only when that list is null. isValid and getHotelFlag turn an int flag and an optional JSON
 * object into the simple values the row needs. PassengerModel is an inner class holding each
 * passenger's name and type label.
 */
package com.zt.base.model.train;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class DGOrderListModel {
    private String orderStatus;
    private String orderDate;
    private String tyOrderNo;
    private int isValid;       //是否可删除 1:是
    private String deleteDesc; //不可删除时 原因描述
    private int deleteFlag;
    private double orderTotalPrice;
    private int payFlag;
    private int cancelFlag;
    private TrainInfoModel trainInfo;
    private List<PassengerModel> passengers;
    private String passengerNames;
    /**
     * Kept as a raw fastjson JSONObject, and read here only for its "hotelFlag" key.
     */
    private JSONObject hotelRecommendInfo; //酒店推荐信息
    private String departureTimeRemind;

    /**
     * Builds the name line on every call instead of caching it. Fewer than three passengers are
     * all listed. Three or more list the first two followed by a count. A child ticket adds "(儿童)"
     * after the name.
     */
    public String getPassengerNames() {
        //处理乘机人字段
        String names;
        if (passengers != null) {
            int pasLen = passengers.size();
            StringBuffer sb_people = new StringBuffer();
            // For example, two passengers A and B give "A B ". Four passengers A, B (child), C and
            // D give "A B(儿童) 等4人", with C and D left out.
            if (pasLen < 3) {
                for (int i = 0; i < pasLen; i++) {
                    PassengerModel p = passengers.get(i);
                    String type = p.getPassengerType();
                    // A null passenger type throws here, so each passenger needs a type; only the
                    // exact text "儿童票" is treated as a child.
                    if (type.equals("儿童票")) {
                        sb_people.append(p.getPassengerName() + "(儿童) ");
                    } else {
                        sb_people.append(p.getPassengerName() + " ");
                    }
                }
                names = sb_people.toString();
            } else {
                for (int i = 0; i < 2; i++) {
                    PassengerModel p = passengers.get(i);
                    String type = p.getPassengerType();
                    if (type.equals("儿童票")) {
                        sb_people.append(p.getPassengerName() + "(儿童) ");
                    } else {
                        sb_people.append(p.getPassengerName() + " ");
                    }
                }
                // pasLen is the full list size, so the count includes the two names already shown.
                sb_people.append("等" + pasLen + "人");
                names = sb_people.toString();
            }
        } else {
            // Used only when passengers is null. An empty list takes the first branch and returns
            // an empty string instead.
            names = passengerNames;
        }
        return names;
    }

    public String getTyOrderNo() {
        return tyOrderNo;
    }

    public void setTyOrderNo(String tyOrderNo) {
        this.tyOrderNo = tyOrderNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getCancelFlag() {
        return cancelFlag;
    }

    public void setCancelFlag(int cancelFlag) {
        this.cancelFlag = cancelFlag;
    }

    public int getPayFlag() {
        return payFlag;
    }

    public void setPayFlag(int payFlag) {
        this.payFlag = payFlag;
    }

    public double getOrderTotalPrice() {
        return orderTotalPrice;
    }

    public void setOrderTotalPrice(double orderTotalPrice) {
        this.orderTotalPrice = orderTotalPrice;
    }

    public TrainInfoModel getTrainInfo() {
        return trainInfo;
    }

    public void setTrainInfo(TrainInfoModel trainInfo) {
        this.trainInfo = trainInfo;
    }

    public List<PassengerModel> getPassengers() {
        return passengers;
    }

    public void setPassengers(List<PassengerModel> passengers) {
        this.passengers = passengers;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getDeleteDesc() {
        return deleteDesc;
    }

    public void setDeleteDesc(String deleteDesc) {
        this.deleteDesc = deleteDesc;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public int getIsValid() {
        return isValid;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    /**
     * 是否可删除标识
     */
    public boolean isValid() {
        // Only 1 means the order can be deleted; 0 and any other value give false. getIsValid
        // returns the raw int.
        return isValid == 1 ? true : false;
    }

    public JSONObject getHotelRecommendInfo() {
        return hotelRecommendInfo;
    }

    public void setHotelRecommendInfo(JSONObject hotelRecommendInfo) {
        this.hotelRecommendInfo = hotelRecommendInfo;
    }

    public int getHotelFlag() {
        // Returns 0 when no recommendation object is present; otherwise it unboxes the "hotelFlag"
        // integer from that object.
        return hotelRecommendInfo != null ? hotelRecommendInfo.getInteger("hotelFlag") : 0;
    }

    public String getDepartureTimeRemind() {
        return departureTimeRemind;
    }

    public void setDepartureTimeRemind(String departureTimeRemind) {
        this.departureTimeRemind = departureTimeRemind;
    }

    /**
     * Being a non-static inner class, each instance is tied to an enclosing DGOrderListModel. The
     * type is a display label string, compared against "儿童票" above.
     */
    public class PassengerModel {
        private String passengerName;
        private String passengerType;

        public String getPassengerName() {
            return passengerName;
        }

        public void setPassengerName(String passengerName) {
            this.passengerName = passengerName;
        }

        public String getPassengerType() {
            return passengerType;
        }

        public void setPassengerType(String passengerType) {
            this.passengerType = passengerType;
        }
    }
}
