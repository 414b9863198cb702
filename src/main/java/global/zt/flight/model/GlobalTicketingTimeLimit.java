/*
 * Holds a ticketing deadline as a type code plus one int whose meaning depends on that code: a
 * fixed date for type 1 or minutes before departure for type 2.
 */
package global.zt.flight.model;

import java.io.Serializable;

public class GlobalTicketingTimeLimit implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 时间限制类型 1-固定日期；2-起飞前分钟数
     */
    private int timeLimitType;

    /**
     * 限制时间（截止出票日期、起飞前分钟）
     */
    private int limitTime;

    public int getTimeLimitType() {
        return timeLimitType;
    }

    public void setTimeLimitType(int timeLimitType) {
        this.timeLimitType = timeLimitType;
    }

    public int getLimitTime() {
        return limitTime;
    }

    public void setLimitTime(int limitTime) {
        this.limitTime = limitTime;
    }
}
