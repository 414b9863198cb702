/*
 * Plain serializable model of a flight monitoring order list: a total count and a list of Order
 * entries. Each entry holds route, status, price, flags, a purchase-speed block and a flight
 * segment. Fields are public and read directly; the only method is
 * FlightMonitorSpeed.getDescSpeed. The int constants give the progress and grab status codes.
 */
package com.zt.flight.common.model;

import hotfix.patch.dispatch.DispatchTarget;
import hotfix.patch.dispatch.PatchDispatcher;

import java.util.List;

/**
 * 机票监控单列表对象
 * 格式化后的data.order_list字段内容
 *
 */
public class FlightMonitorListBean implements java.io.Serializable {
    public static final int PROGRESS_RUNNING = 0;//进度中
    public static final int PROGRESS_SUCCESS = 1;//进度已完成

    /**
     * Grab status codes run from 1 to 6; 0 is not among them, and an int field left unset reads 0.
     */
    public static final int GRAB_STATUS_PAY = 1;//待支付
    public static final int GRAB_STATUS_GRABBING = 2;//抢票中
    public static final int GRAB_STATUS_CANCEL = 3;//已撤销
    public static final int GRAB_STATUS_EXPIRED = 4;//已过期
    public static final int GRAB_STATUS_SUCCESS = 5;//已抢票
    public static final int GRAB_STATUS_OVERTIME = 6;//已超时

    /**
     * 订单总数量
     */
    public int count;
    /**
     * 订单列表
     */
    public List<Order> orders;

    /**
     * 订单bean
     */
    public static class Order implements java.io.Serializable {

        /**
         * 举例：（北京-深圳，往返）
         * 北京 → 深圳
         */
        public String departureCityName;
        /**
         * Each city name is paired with its code.
         */
        public String departureCityCode;
        public String arrivalCityName;
        public String arrivalCityCode;

        public String orderTypeTag;
        public String orderNumber;
        /**
         * orderType and status are plain ints; this class does not check them against the
         * constants above.
         */
        public int orderType;
        public int status;
        public String statusDesc;

        /**
         * A double, so it reads 0.0 when absent.
         */
        public double lowestPrice;
        /**
         * 舱位类型 折扣查看规则
         */
        public String priceTag;

        public String tripDesc;
        public String relatedOrderNumber;
        //创建时间
        public String createTime;
        //是否可删除
        public boolean deleteFlag;
        //是否可取消
        public boolean cancelFlag;
        //是否可分享返现
        public boolean shareFlag;
        //机票速度
        public FlightMonitorSpeed speedInfo;
        //集单号信息
        public SegmentInfo segmentInfo;
        /**
         * 航班偏好描述
         * （含：经济舱直飞，准时航班，经济舱中转
         * 准时航班，明天或后天，不含：手机等待）
         */
        public String preferences;
        /**
         * 1:表示继续抢票按钮变化，
         * 2:白屏，
         * 3:采购失败，
         * 4:正在抢票中
         */
        public int priceIconType;
        /**
         * 显示在旅行金按钮上前缀预览
         */
        public String cardPreferences;
        /**
         * 显示在旅行金按钮上的金额
         */
        public String cardPriceTag;

        /**
         * 最晚支付时间前缀文案
         */
        public String buttonText;

        /**
         * 最晚支付时间
         */
        public String lastPayTime;

    }

    /**
     * 买过速度
     */
    public static class FlightMonitorSpeed implements java.io.Serializable {
        //买速标签标题
        public String title;
        //买速文案
        public String speed;
        /**
         * rate and nextRate are raw doubles that read 0.0 when absent.
         */
        public double rate;

        /**
         * Stays null when absent; nothing in this class fills it.
         */
        public List<String> subtitles;
        //级别说明
        public String nextSpeed;
        public double nextRate;

        /**
         * Kept alongside the two share texts below.
         */
        public String shareToken;
        //分享链接0文案
        public String shareText1;
        //分享链接1文案
        public String shareText2;

        /**
         * Unless dispatched, the result comes from the switch and return below; a null level
         * throws NullPointerException, because a Java switch on a String calls its hashCode.
         */
        public String getDescSpeed(String level) {
            DispatchTarget target = PatchDispatcher.lookup("", 1);
            if (target != null) {
                return (String) PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{level}, this);
            }
            switch (level) {
                case "":
                default:
                    break;
            }
            return "";
        }
    }

    /**
     * 航班信息
     */
    public static class SegmentInfo implements java.io.Serializable {
        //航班号
        public String flightNumber;
        //出发时间
        public String departureTime;
        //出发机场
        public String departureAirportDesc;
        //到达时间
        public String arrivalTime;
        //到达机场
        public String arrivalAirportDesc;
        //飞行时长
        public String costTimeDesc;
    }
}
