/*
 * Serializable record of one flight, grouping basic info, departure and arrival airports, date
 * info, aircraft, stops and notes. getCostTime is its only derived value, formatting the journey
 * time from dateInfo into a display string; everything else is plain accessors.
 */
package global.zt.flight.model;

import com.zt.base.utils.DateUtil;

import java.io.Serializable;
import java.util.List;

public class GlobalFlight implements Serializable {

    /**
     * Fixed at 1L; changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Stored and returned as is; nothing in this class reads it.
     */
    private int flightIndex;//航班信息项的索引编号
    private GlobalFlightBasicInfo basicInfo;//航班基础信息
    private GlobalAirport departAirportInfo;//起飞地信息
    private GlobalAirport arriveAirportInfo;//目的地信息
    private GlobalFlightDate dateInfo;//航班时间信息
    /*对应的CraftInfo*/
    private GlobalCraft craftInfo;
    private List<GlobalStopCityItem> intlStopCityItemList;//航班经停信息
    private List<GlobalFlightNote> flightNoteList;//航班告知信息

    /**
     * 获取飞行时间
     */
    public String getCostTime() {

        // Passes dateInfo.getJourneyTime() to DateUtil.getTimeDesCHByMins2 for formatting. When
        // dateInfo is null, the result is an empty string rather than null, so callers can show it
        // directly.
        return null != dateInfo ? DateUtil.getTimeDesCHByMins2(dateInfo.getJourneyTime()) : "";
    }

    public int getFlightIndex() {
        return flightIndex;
    }

    public void setFlightIndex(int flightIndex) {
        this.flightIndex = flightIndex;
    }

    public GlobalFlightBasicInfo getBasicInfo() {
        return basicInfo;
    }

    public void setBasicInfo(GlobalFlightBasicInfo basicInfo) {
        this.basicInfo = basicInfo;
    }

    public GlobalAirport getDepartAirportInfo() {
        return departAirportInfo;
    }

    public void setDepartAirportInfo(GlobalAirport departAirportInfo) {
        this.departAirportInfo = departAirportInfo;
    }

    public GlobalAirport getArriveAirportInfo() {
        return arriveAirportInfo;
    }

    public void setArriveAirportInfo(GlobalAirport arriveAirportInfo) {
        this.arriveAirportInfo = arriveAirportInfo;
    }

    public GlobalFlightDate getDateInfo() {
        return dateInfo;
    }

    public void setDateInfo(GlobalFlightDate dateInfo) {
        this.dateInfo = dateInfo;
    }

    public GlobalCraft getCraftInfo() {
        return craftInfo;
    }

    public void setCraftInfo(GlobalCraft craftInfo) {
        this.craftInfo = craftInfo;
    }

    public List<GlobalStopCityItem> getIntlStopCityItemList() {
        return intlStopCityItemList;
    }

    public void setIntlStopCityItemList(List<GlobalStopCityItem> intlStopCityItemList) {
        this.intlStopCityItemList = intlStopCityItemList;
    }

    public List<GlobalFlightNote> getFlightNoteList() {
        return flightNoteList;
    }

    public void setFlightNoteList(List<GlobalFlightNote> flightNoteList) {
        this.flightNoteList = flightNoteList;
    }
}
