/*
 * Models one itinerary product from the flight list reply: its ordered flight legs, fare policy,
 * travel time, city changes and tag data. Derived getters read the first leg for the airline,
 * departure airport and departure date, and the last leg for the arrival airport and date. They
 * fall back to empty strings or fresh GlobalAirport objects when the list is empty or the needed
 * part is null. Most derived getters are marked to be skipped by fastjson serialization, so only
 * stored fields are written out. UID builds a key from legs and the fare's route token, and the
 * display helpers slice times out of date strings by position.
 */
package global.zt.flight.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.PubFun;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class GlobalFlightGroup implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 航班序号
     */
    private int segmentNo;

    /**
     * 航程价格
     */
    private FlightPolicy policyInfo;

    /**
     * 单程直飞内的航班列表
     */
    private List<GlobalFlight> flightList;

    /**
     * 飞行时间信息
     */
    private GlobalTravelTime travelTime;

    /**
     * 换城信息列表
     */
    private List<GlobalChangeCity> changeCityList;

    /**
     * 匹配的tagaress列表
     */
    private List<TagAreasetInfo> areasetInfos;

    /**
     * tag
     */
    private String tag;

    /**
     * Airline short name of the first leg; an empty string when there are no legs or the first leg
     * has no basic info.
     */
    @JSONField(serialize = false)
    public String getAirlineName() {
        return PubFun.isEmpty(flightList) ? "" : flightList.get(0).getBasicInfo() != null ? flightList.get(0).getBasicInfo().getAirlineShortName() : "";
    }

    @JSONField(serialize = false)
    public GlobalAirport getDepartAirport() {
        // Returns a new empty GlobalAirport rather than null on missing data, so callers can read
        // its fields without a null check; each call makes a separate instance.
        return PubFun.isEmpty(flightList) ? new GlobalAirport() : flightList.get(0).getDepartAirportInfo() != null ? flightList.get(0).getDepartAirportInfo() : new GlobalAirport();
    }

    @JSONField(serialize = false)
    public GlobalAirport getArriveAirport() {
        // Uses the last leg, so for a two-leg trip A to B to C this is C's airport, not B's.
        return PubFun.isEmpty(flightList) ? new GlobalAirport() : flightList.get(flightList.size() - 1).getArriveAirportInfo() != null ? flightList.get(flightList.size() - 1).getArriveAirportInfo() : new GlobalAirport();
    }

    @JSONField(serialize = false)
    public String getDepartDate() {
        // Departure date of the first leg; timeOf and getGoAndBackFullInfo later cut parts of it
        // out by character position.
        return PubFun.isEmpty(flightList) ? "" : flightList.get(0).getDateInfo() != null ? flightList.get(0).getDateInfo().getDepartDate() : "";
    }

    @JSONField(serialize = false)
    public String getArriveDate() {
        return PubFun.isEmpty(flightList) ? "" : flightList.get(flightList.size() - 1).getDateInfo() != null ? flightList.get(flightList.size() - 1).getDateInfo().getArriveDate() : "";
    }

    @JSONField(serialize = false)
    public String getCostTime() {
        // Empty when travelTime is null; otherwise its duration is formatted by DateUtil.
        return travelTime != null ? DateUtil.getTimeDesCHByMins2(travelTime.getDuration()) : "";
    }

    /**
     * 判断是否需要更换航空公司
     *
     * @return true,false
     */
    @JSONField(serialize = false)
    public boolean isNeedChangeAirline() {
        // Compares every later leg's airline short name with the first leg's, and one mismatch
        // returns true; a single leg skips the loop and gives false. TextUtils.equals treats two
        // nulls as equal. Every leg must carry basic info, since it is dereferenced without a
        // check.
        if (!PubFun.isEmpty(flightList)) {
            String airlineInfo = flightList.get(0).getBasicInfo().getAirlineShortName();
            for (int i = 1; i < flightList.size(); i++) {
                final String nextAirlineInfo = flightList.get(i).getBasicInfo().getAirlineShortName();
                if (!TextUtils.equals(airlineInfo, nextAirlineInfo)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * 判断是否需要更换机型
     *
     * @return true,false
     */
    @JSONField(serialize = false)
    public boolean isNeedChangeCraft() {
        if (!PubFun.isEmpty(flightList)) {
            // Same walk as isNeedChangeAirline over the craft display text; every leg must carry
            // craft info.
            String craftInfo = flightList.get(0).getCraftInfo().getCraftDisplayStr();
            for (int i = 1; i < flightList.size(); i++) {
                final String nextCraftInfo = flightList.get(i).getCraftInfo().getCraftDisplayStr();
                if (!TextUtils.equals(craftInfo, nextCraftInfo)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * 是否代码共享
     *
     * @return
     */
    @JSONField(serialize = false)
    public boolean isSharedFlight() {
        if (!PubFun.isEmpty(flightList)) {
            for (int i = 0; i < flightList.size(); i++) {
                // True as soon as any leg is marked shared; every leg must carry basic info.
                if (flightList.get(i).getBasicInfo().getIsShared()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Requires policyInfo to be non-null, as it is dereferenced directly. True when any grade
     * exceeds 1: grades [1, 2] give true, [1, 1] give false, and an empty grade list gives false.
     */
    public boolean hasHigherClass() {
        if (!PubFun.isEmpty(policyInfo.getGrades())) {
            for (GlobalFlightGrade gInfo : policyInfo.getGrades()) {
                if (gInfo.getClassGrade() > 1) {
                    return true;
                }
            }
        }
        return false;
    }


    public int getSegmentNo() {
        return segmentNo;
    }

    public void setSegmentNo(int segmentNo) {
        this.segmentNo = segmentNo;
    }

    public FlightPolicy getPolicyInfo() {
        return policyInfo;
    }

    public void setPolicyInfo(FlightPolicy policyInfo) {
        this.policyInfo = policyInfo;
    }

    public List<GlobalFlight> getFlightList() {
       // Returns the immutable shared empty list when unset, so callers can iterate without a null
       // check but must not add to the result; the derived getters read the field itself instead.
       return flightList == null ? Collections.EMPTY_LIST : flightList;
    }

    public void setFlightList(List<GlobalFlight> flightList) {
        this.flightList = flightList;
    }

    public GlobalTravelTime getTravelTime() {
        return travelTime;
    }

    public void setTravelTime(GlobalTravelTime travelTime) {
        this.travelTime = travelTime;
    }

    public List<GlobalChangeCity> getChangeCityList() {
        return changeCityList;
    }

    public void setChangeCityList(List<GlobalChangeCity> changeCityList) {
        this.changeCityList = changeCityList;
    }

    public List<TagAreasetInfo> getAreasetInfos() {
        return areasetInfos;
    }

    public void setAreasetInfos(List<TagAreasetInfo> areasetInfos) {
        this.areasetInfos = areasetInfos;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * The group's identity across batches: its flights' numbers and departure dates, and the route token of its
     * fare (one route has a product per fare).
     */
    public String UID() {
        // For legs AB1 departing on day D1 and CD2 on D2 with route token T this yields
        // "AB1@D1|CD2@D2|T". A leg missing basic or date info still adds its '|', so later legs
        // keep their positions.
        StringBuilder uid = new StringBuilder();
        if (flightList != null) {
            for (GlobalFlight flight : flightList) {
                if (flight.getBasicInfo() != null) uid.append(flight.getBasicInfo().getFlightNo());
                if (flight.getDateInfo() != null) uid.append('@').append(flight.getDateInfo().getDepartDate());
                uid.append('|');
            }
        }
        if (policyInfo != null) uid.append(policyInfo.getRouteSearchToken());
        return uid.toString();
    }

    /** The short form of the chosen flight, as the folded list's pinned header shows it: departure–arrival time. */
    @JSONField(serialize = false)
    public String getGoAndBackInfo() {
        // A departure of the form yyyy-MM-dd 08:30 and arrival yyyy-MM-dd 11:05 give
        // "08:30-11:05"; a date shorter than 16 characters leaves its side empty, for example
        // "-11:05".
        return timeOf(getDepartDate()) + "-" + timeOf(getArriveDate());
    }

    /** The full form after [prefix]: day, departure–arrival time and airline. */
    public String getGoAndBackFullInfo(String prefix) {
        String departDate = getDepartDate();
        // Characters 5 to 9 of a yyyy-MM-dd date are MM-dd; a date shorter than 10 characters
        // gives an empty day, leaving only a space after the prefix.
        String day = departDate != null && departDate.length() >= 10 ? departDate.substring(5, 10) : "";
        // A null prefix counts as empty; the airline name comes from the first leg.
        return (prefix == null ? "" : prefix) + day + " " + getGoAndBackInfo() + " " + getAirlineName();
    }

    /** "HH:mm" of a "yyyy-MM-dd HH:mm[:ss]" date. */
    private static String timeOf(String date) {
        // Positions 11 to 15 hold HH:mm; a null string or one shorter than 16 characters gives an
        // empty string.
        return date != null && date.length() >= 16 ? date.substring(11, 16) : "";
    }
}
