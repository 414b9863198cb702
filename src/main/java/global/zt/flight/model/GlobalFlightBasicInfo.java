/*
 * Serializable record that keeps two sets of flight identity side by side. One is the selling
 * flight number, airline code, short name and logo URL; the other is the same four values for the
 * operating carrier. A shared flag sits alongside them. It holds no logic, so which set a screen
 * shows is decided by its callers.
 */
package global.zt.flight.model;

import java.io.Serializable;

/**
 * 航班基础信息
 *
 */
public class GlobalFlightBasicInfo implements Serializable {

    /**
     * Fixed at 1L; changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String flightNo;//销售航班号
    private String airlineCode;//销售航司
    private String airlineLogoUrl;//销售航司logo地址
    private String airlineShortName;// 销售航司
    //是否共享
    private boolean shared;
    /** 以下属性字段描述运营航班信息 **/
    private String carrierFlightNo;//运营航班号
    private String carrierAirlineCode;//运营航司
    private String carrierAirlineShortName;//运营航司
    private String carrierAirlineLogoUrl;//运营航司logo地址

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    public String getAirlineLogoUrl() {
        return airlineLogoUrl;
    }

    public void setAirlineLogoUrl(String airlineLogoUrl) {
        this.airlineLogoUrl = airlineLogoUrl;
    }

    public String getAirlineShortName() {
        return airlineShortName;
    }

    public void setAirlineShortName(String airlineShortName) {
        this.airlineShortName = airlineShortName;
    }

    /**
     * Under JavaBeans naming, this getter and setIsShared expose a property called isShared, while
     * the field itself is named shared.
     */
    public boolean getIsShared() {
        return shared;
    }

    public void setIsShared(boolean isShared) {
        this.shared = isShared;
    }

    public String getCarrierFlightNo() {
        return carrierFlightNo;
    }

    public void setCarrierFlightNo(String carrierFlightNo) {
        this.carrierFlightNo = carrierFlightNo;
    }

    public String getCarrierAirlineCode() {
        return carrierAirlineCode;
    }

    public void setCarrierAirlineCode(String carrierAirlineCode) {
        this.carrierAirlineCode = carrierAirlineCode;
    }

    public String getCarrierAirlineShortName() {
        return carrierAirlineShortName;
    }

    public void setCarrierAirlineShortName(String carrierAirlineShortName) {
        this.carrierAirlineShortName = carrierAirlineShortName;
    }

    public String getCarrierAirlineLogoUrl() {
        return carrierAirlineLogoUrl;
    }

    public void setCarrierAirlineLogoUrl(String carrierAirlineLogoUrl) {
        this.carrierAirlineLogoUrl = carrierAirlineLogoUrl;
    }
}
