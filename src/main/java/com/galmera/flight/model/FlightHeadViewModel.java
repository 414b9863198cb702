package com.galmera.flight.model;

import com.zt.base.utils.PubFun;

import java.io.Serializable;
import java.util.List;

/**
 * View data for the flight header; the block below lists the fields each head carries.
 */
public class FlightHeadViewModel implements Serializable{

    /*
     *  flights:
                {
                    airline:  String   航空公司名称
                    airlineCode: String 航空公司二字码
                    tag:    String     标签
                    departureTime: String 出发时间：格式为HH:mm
                    arrivalTime: String  到达时间：格式为HH:mm
                    duration:   String   耗时
                    departureAirport: String
                    arrivalAirport: String

                    details:
                        [{
                            iconUrl: String    图标url：不传则无图标
                            title: String	 左侧标题，如：经停1次
                            subtitle: String	左侧标题：如：2小时27分
                            text: String 不为空则显示中间详细信息，并且居中展示左侧标题和left文本，如：上海浦东 T2 - 北京首都 T2
                            remark: String   文本为蓝色样式，可点击（跳转到领券页）
                            extra: String   右侧额外标签: 有经停：经停时间，无经停：准点率：XX%；
                            value: String	不为空则显示左侧值
                            label: String	不为空则显示左侧标签
                            colour: String 右侧额外标签颜色
                        }]
                }
     * */
    private static final long serialVersionUID = 1L;
    private List<FlightHead> flights;
    /**
     * Named getIs, so bean-style readers see a property called isRoundTrip. More than one head
     * means round trip; null or empty flights give false.
     */
    public boolean getIsRoundTrip() {
            return !PubFun.isEmpty(flights) && flights.size() > 1;
    }
    public List<FlightHead> getFlights() {
        return flights;
    }

    public void setFlights(List<FlightHead> flights) {
        this.flights = flights;
    }

    public static class FlightHead implements Serializable {
        public String airline;
        public String airlineCode;
        public String departureTime;
        public String arrivalTime;
        public String duration;
        public String departureAirport;
        public String arrivalAirport;
        public String tag;
        /**
         * Reuses FlightDetail.DetailNote, so changes there reach this header too.
         */
        public List<FlightDetail.DetailNote> notes;
        public List<FlightHeadDetail> details;
        /** The older head card (FlightDetailInfoView): date and its description, route, total time. */
        public String departDate;
        public String departDateDesc;
        public String fromToCityName;
        public String costTime;
        /** One row per flown leg (two for a transfer), with the transfer stop between them. */
        public List<FlightHeadDetail> segments;
        public String transferText;
        public String transferNoticeTitle;
        public String transferNoticeContent;

    }

    /**
     * One row of a head's details list; the display fields follow the block comment above.
     */
    public static class FlightHeadDetail implements Serializable {
        public String startCode;
        public String startTime;
        public String endCode;
        public String endTime;
        public String title;
        public String subtitle;
        public String text;
        public String remark;
        public String extra;
        public String value;
        public String label;
        public String iconUrl;
        public String colour;
        public String hint;
        /** A leg as the older head card shows it. */
        public String departTime;
        public String departAcrossDay;
        public String departName;
        public String arriveTime;
        public String arriveAcrossDay;
        public String arriveName;
        public String flightNumber;
        public String stopText;
        /** The operating carrier's flight of a shared flight, and its rule. */
        public String carrierFlightNumber;
        public String carrierRule;
        /** The two info rows under a leg (a tap opens the leg's flight info). */
        public String detailInfo;
        public String detailInfo2;


    }
}
