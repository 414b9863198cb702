/*
 * Holds the date and timing facts of one flight leg: departure and arrival date strings, journey
 * length in minutes, days crossed, punctuality rate, a numeric status code and the planned
 * departure time. Every member is a plain field with a getter and setter; nothing is parsed,
 * derived or validated, so the strings keep whatever format they were given and the numbers any
 * value, with 0, 0.0 and null as defaults until set.
 */
package global.zt.flight.model;

import java.io.Serializable;

public class GlobalFlightDate implements Serializable {
    /**
     * Fixed version for Java serialization; changing it makes previously serialized instances fail
     * to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * departDate
     */
    private String departDate;

    /**
     * arriveDate
     */
    private String arriveDate;

    /**
     * 旅行时长（单位：分钟）
     */
    private int journeyTime;

    /**
     * 跨越天数。（0-当日到达，1-跨一天，2-跨两天依次类推）
     */
    private int dayCount;

    /**
     * 准点率（百分比）
     */
    private double punctualityRate;

    /**
     * 飞行航班状态 -1:未知,0:取消;1:计划;2:确认;3:正在作;4:延期;5:改降;6:到达;7:延误;
     */
    private int flightStatus;

    /**
     * 计划起飞时间
     */
    private String planDepartTime;

    /**
     * @return departDate
     */
    public String getDepartDate() {
        return departDate;
    }

    /**
     * @param departDate
     */
    public void setDepartDate(String departDate) {
        this.departDate = departDate;
    }

    /**
     * @return arriveDate
     */
    public String getArriveDate() {
        return arriveDate;
    }

    /**
     * @param arriveDate
     */
    public void setArriveDate(String arriveDate) {
        this.arriveDate = arriveDate;
    }

    /**
     * @return journeyTime
     */
    public int getJourneyTime() {
        return journeyTime;
    }

    /**
     * @param journeyTime
     */
    public void setJourneyTime(int journeyTime) {
        this.journeyTime = journeyTime;
    }

    /**
     * @return dayCount
     */
    public int getDayCount() {
        return dayCount;
    }

    /**
     * @param dayCount
     */
    public void setDayCount(int dayCount) {
        // Stored as given; nothing recomputes it from departDate and arriveDate, so changing the
        // dates leaves this count as it was.
        this.dayCount = dayCount;
    }

    /**
     * @return punctualityRate
     */
    public double getPunctualityRate() {
        return punctualityRate;
    }

    /**
     * @param punctualityRate
     */
    public void setPunctualityRate(double punctualityRate) {
        this.punctualityRate = punctualityRate;
    }

    /**
     * @return flightStatus
     */
    public int getFlightStatus() {
        return flightStatus;
    }

    /**
     * @param flightStatus
     */
    public void setFlightStatus(int flightStatus) {
        // Any int is accepted, including codes outside the documented -1 to 7 range; the default 0
        // matches the code listed for a cancelled flight, so an unset status reads the same as
        // that one.
        this.flightStatus = flightStatus;
    }

    /**
     * @return planDepartTime
     */
    public String getPlanDepartTime() {
        return planDepartTime;
    }

    /**
     * @param planDepartTime
     */
    public void setPlanDepartTime(String planDepartTime) {
        this.planDepartTime = planDepartTime;
    }
}
