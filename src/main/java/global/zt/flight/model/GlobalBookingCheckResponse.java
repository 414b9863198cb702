/*
 * Serializable holder for a booking-check result: a token, price-check entries, baggage entries
 * and a list of alternate tokens. It has no logic of its own; every field is written and read
 * through plain accessors, and the list fields stay null unless a setter is called.
 */
package global.zt.flight.model;

import java.io.Serializable;
import java.util.List;

/**
 * 预订校验接口返回数据的实体类
 *
 */
public class GlobalBookingCheckResponse implements Serializable {

	/**
	 * Fixed at 1L; changing it makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	/**返回信息项**/
    private String tokenNumber;//查询/转换后得到的可预订的token信息
    private List<GlobalCheckPrice> priceCheckList;//价格等信息信息
    private List<GlobalCheckBaggage> baggageList;//行李信息

    /** 给一个备用的可使用续的token列表 **/
    private List<GlobalBookabilityToken> repricingTokenNumbers;

    public List<GlobalBookabilityToken> getRepricingTokenNumbers() {
        return repricingTokenNumbers;
    }

    public void setRepricingTokenNumbers(List<GlobalBookabilityToken> repricingTokenNumbers) {
        this.repricingTokenNumbers = repricingTokenNumbers;
    }

    public String getTokenNumber() {
        return tokenNumber;
    }
    public void setTokenNumber(String tokenNumber) {
        this.tokenNumber = tokenNumber;
    }
    public List<GlobalCheckPrice> getPriceCheckList() {
        return priceCheckList;
    }
    public void setPriceCheckList(List<GlobalCheckPrice> priceCheckList) {
        this.priceCheckList = priceCheckList;
    }

    public List<GlobalCheckBaggage> getBaggageList() {
        return baggageList;
    }

    public void setBaggageList(List<GlobalCheckBaggage> baggageList) {
        this.baggageList = baggageList;
    }
}
