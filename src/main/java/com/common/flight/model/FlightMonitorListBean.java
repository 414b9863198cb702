/*
 * Serializable model of the user's flight-grab order list: a count plus Order entries. Each Order
 * carries route, price, status and button flags, a SegmentInfo for the flight leg and a
 * FlightMonitorSpeed with speed, rate and share data. All fields are public and set directly, and
 * nothing ties count to the size of orders. The static constants only name integer codes: PROGRESS
 * values are 0 and 1, and GRAB_STATUS values run from 1 to 6.
 */
package com.common.flight.model;

import java.io.Serializable;
import java.util.List;

/**
 * 我的抢机票列表
 */

public class FlightMonitorListBean implements Serializable {
    public static final int PROGRESS_RUNNING = 0;
    public static final int PROGRESS_SUCCESS = 1;

    public static final int GRAB_STATUS_PAY = 1;    //待支付
    public static final int GRAB_STATUS_GRABBING = 2;   //抢票中
    public static final int GRAB_STATUS_CANCEL = 3;     //已取消
    public static final int GRAB_STATUS_EXPIRED = 4;    //已失效
    public static final int GRAB_STATUS_SUCCESS = 5;    //抢票成功
    public static final int GRAB_STATUS_OVERTIME = 6;   //已超时


    public int count;
    public List<Order> orders;

    public static class Order implements Serializable {
        public String buttonText;
        public double lowestPrice;
        public String priceTag;
        public int priceIconType;
        public int orderType;
        public String cardPriceTag;
        public String departureCityCode;
        public String departureCityName;
        public String arrivalCityCode;
        public String arrivalCityName;
        public String preferences;
        public String createTime;
        public FlightMonitorSpeed speedInfo;
        public boolean shareFlag;   //是否显示分享按钮
        public boolean cancelFlag;  //是否显示取消按钮
        public boolean deleteFlag;  //是否显示删除按钮


        public SegmentInfo segmentInfo;
        public String relatedOrderNumber;
        public String orderNumber;
        public String orderTypeTag;
        public String lastPayTime;
        /**
         * An int that was never assigned stays 0, which matches none of the GRAB_STATUS codes.
         */
        public int status;
        public String statusDesc;
        public String tripDesc;
    }


    public static class SegmentInfo implements Serializable {
        public String flightNumber;
        public String departureTime;
        public String departureAirportDesc;
        public String arrivalAirportDesc;
        public String arrivalTime;
        public String costTimeDesc;

    }


    public static class FlightMonitorSpeed implements Serializable {
        public String speed; //F:快速 H:高速 U:极速 L:光速 M:中速
        public double rate;
        public String nextSpeed;
        public double nextRate;
        public String title;
        public String shareToken;
        public String shareText1;
        public String shareText2;
        public List<String> subtitles;

        /**
         * Maps the code passed in, not this object's own speed field. Any code outside the five
         * cases returns an empty string, and a null argument throws NullPointerException because a
         * switch on a String calls hashCode on it.
         */
        public String getDescSpeed(String speed) {
            String descSpeed = "";
            switch (speed) {
                case "F":
                    descSpeed = "快速";
                    break;

                case "H":
                    descSpeed = "高速";
                    break;

                case "U":
                    descSpeed = "极速";
                    break;

                case "L":
                    descSpeed = "光速";
                    break;

                case "M":
                    descSpeed = "中速";
                    break;
            }
            return descSpeed;
        }
    }
}
