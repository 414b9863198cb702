/*
 * Describes one cabin class offered on a flight: the flight number, a numeric grade, its display
 * text, a sub-class text and a remark, each with a plain getter and setter.
 * GlobalFlightGroup.hasHigherClass reads the grade of each entry in a policy's grade list and
 * treats any value above 1 as a class higher than economy.
 */
package global.zt.flight.model;

import java.io.Serializable;

/**
 * 舱位等级信息
 *
 */
public class GlobalFlightGrade implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * flightNo
     */
    private String flightNo;

    /**
     * 舱位等级 1-经济舱；2-商务舱；3-头等舱
     */
    private int classGrade;

    /**
     * 舱位等级描述 全球化中文描述，ClassName
     */
    private String displayClass;

    /**
     * 备注
     */
    private String remark;

    /**
     * 舱位细分类型描述
     */
    private String subClass;

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public int getClassGrade() {
        return classGrade;
    }

    /**
     * No range check; the default 0 lies outside the documented 1 to 3 codes.
     */
    public void setClassGrade(int classGrade) {
        this.classGrade = classGrade;
    }

    public String getDisplayClass() {
        return displayClass;
    }

    public void setDisplayClass(String displayClass) {
        this.displayClass = displayClass;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSubClass() {
        return subClass;
    }

    public void setSubClass(String subClass) {
        this.subClass = subClass;
    }
}
