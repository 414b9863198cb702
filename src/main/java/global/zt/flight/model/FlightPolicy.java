/*
 * Serializable fare product record holding its grades, per-passenger prices, averages, remarks,
 * sale limits and search tokens. Beyond plain accessors it derives three values. isEconomy and
 * getCabinName both pick the grade with the smallest classGrade, keeping the earliest one on ties.
 * getPriceByType picks the entry from priceList whose passenger type matches. isHidden always
 * returns false.
 */
package global.zt.flight.model;

import java.io.Serializable;
import java.util.List;

public class FlightPolicy implements Serializable {

    /**
     * Fixed at 1L; changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    /* 所属舱等信息 */
    private List<GlobalFlightGrade> grades;
    //销售类型
    private String saleType;
    //子产品销售类型
    private String subSaleType;
    //可预订数量
    private int quantity;
    //产品卖点信息
    private String classDisplayRemark;
    //产品价格币种
    private String currency;
    //该产品绑定的查询token值
    private String routeSearchToken;
    //政策渠道
    private String channel;
    //退改签规则key
    private String penaltiesKey;
    //价格信息列表
    private List<GlobalFlightPrice> priceList;

    private double avgSalePrice;
    //渠道价格
    private double avgPrice;
    //渠道税
    private double avgTax;

    //产品备注信息
    private List<GlobalFareRemark> fareRemarkInfo;
    //产品预订相关限制
    private GlobalSalePolicyLimit salePolicyInfo;
    // 该政策信息的文本备注
    private String noteText;
    // 是否可以通过方法调用接口完成退改签查询 默认： false
    private boolean penaltySearch;

    private List<GlobalAirline> airlineInfo;

    /**
     * 是否为经济舱
     */
    public boolean isEconomy() {

        // Finds the lowest classGrade by a linear scan, and a minimum of 0 or 1 counts as economy.
        // For grades [2, 1, 3] the minimum is 1, so the result is true; for [2, 3] it is 2, so the
        // result is false. A null or empty list also returns true.
        boolean isEconomy = false;
        if (grades != null && grades.size() != 0) {
            // Starting from the first element means ties keep the earliest grade, since only a
            // strictly smaller value replaces it.
            GlobalFlightGrade minGrade = grades.get(0);
            for (int i = 0; i < grades.size(); i++) {
                if (minGrade.getClassGrade() > grades.get(i).getClassGrade()) {
                    minGrade = grades.get(i);
                }
            }

            if (minGrade.getClassGrade() == 0 || minGrade.getClassGrade() == 1) {
                isEconomy = true;
            }

        } else {
            isEconomy = true;
        }

        return isEconomy;
    }

    /**
     * Fixed to false; no field affects it.
     */
    public boolean isHidden() {
        return false;
    }

    /**
     * 获取舱位信息
     */
    public String getCabinName() {
        // Uses the same lowest-classGrade choice as isEconomy and returns that grade's display
        // class; null or empty grades give an empty string.
        String cabinName = "";
        if (grades != null && grades.size() != 0) {
            GlobalFlightGrade minGrade = grades.get(0);
            for (int i = 0; i < grades.size(); i++) {
                if (minGrade.getClassGrade() > grades.get(i).getClassGrade()) {
                    minGrade = grades.get(i);
                }
            }
            cabinName = minGrade.getDisplayClass();
        }
        return cabinName;
    }

    /**
     * 按乘客类型获取价格
     */
    public GlobalFlightPrice getPriceByType(int passengerType) {
        // priceList must not be null. The loop does not stop at a match, so with several entries
        // of the same type the last one wins. Example: types [1, 2, 1] with passengerType 1 return
        // the third entry. With no match, a new empty GlobalFlightPrice is returned rather than
        // null.
        GlobalFlightPrice globalFlightPrice = new GlobalFlightPrice();
        for (int i = 0; i < priceList.size(); i++) {
            if (passengerType == priceList.get(i).getPassengerType()) {
                globalFlightPrice = priceList.get(i);
            }
        }
        return globalFlightPrice;
    }

    public List<GlobalFlightGrade> getGrades() {
        return grades;
    }

    public void setGrades(List<GlobalFlightGrade> grades) {
        this.grades = grades;
    }

    public String getSaleType() {
        return saleType;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public String getSubSaleType() {
        return subSaleType;
    }

    public void setSubSaleType(String subSaleType) {
        this.subSaleType = subSaleType;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getClassDisplayRemark() {
        return classDisplayRemark;
    }

    public void setClassDisplayRemark(String classDisplayRemark) {
        this.classDisplayRemark = classDisplayRemark;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getRouteSearchToken() {
        return routeSearchToken;
    }

    public void setRouteSearchToken(String routeSearchToken) {
        this.routeSearchToken = routeSearchToken;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getPenaltiesKey() {
        return penaltiesKey;
    }

    public void setPenaltiesKey(String penaltiesKey) {
        this.penaltiesKey = penaltiesKey;
    }

    public List<GlobalFlightPrice> getPriceList() {
        return priceList;
    }

    public void setPriceList(List<GlobalFlightPrice> priceList) {
        this.priceList = priceList;
    }

    public double getAvgSalePrice() {
        return avgSalePrice;
    }

    public void setAvgSalePrice(double avgSalePrice) {
        this.avgSalePrice = avgSalePrice;
    }

    public double getAvgPrice() {
        return avgPrice;
    }

    public void setAvgPrice(double avgPrice) {
        this.avgPrice = avgPrice;
    }

    public double getAvgTax() {
        return avgTax;
    }

    public void setAvgTax(double avgTax) {
        this.avgTax = avgTax;
    }

    public List<GlobalFareRemark> getFareRemarkInfo() {
        return fareRemarkInfo;
    }

    public void setFareRemarkInfo(List<GlobalFareRemark> fareRemarkInfo) {
        this.fareRemarkInfo = fareRemarkInfo;
    }

    public GlobalSalePolicyLimit getSalePolicyInfo() {
        return salePolicyInfo;
    }

    public void setSalePolicyInfo(GlobalSalePolicyLimit salePolicyInfo) {
        this.salePolicyInfo = salePolicyInfo;
    }

    public String getNoteText() {
        return noteText;
    }

    public void setNoteText(String noteText) {
        this.noteText = noteText;
    }

    public boolean isPenaltySearch() {
        return penaltySearch;
    }

    public void setIsPenaltySearch(boolean isPenaltySearch) {
        this.penaltySearch = isPenaltySearch;
    }

    public List<GlobalAirline> getAirlineInfo() {
        return airlineInfo;
    }

    public void setAirlineInfo(List<GlobalAirline> airlineInfo) {
        this.airlineInfo = airlineInfo;
    }

    /** The price shown for the product (per person, taxes included). */
    private double showSalePrice;

    public double getShowSalePrice() {
        return showSalePrice;
    }

    public void setShowSalePrice(double showSalePrice) {
        this.showSalePrice = showSalePrice;
    }

    /** The product's extension, which the return-leg search sends back. */
    private String ext;
    /** The product's search infos, which the return-leg search sends back. */
    private List<Object> searchInfoList;

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public List<Object> getSearchInfoList() {
        return searchInfoList;
    }

    public void setSearchInfoList(List<Object> searchInfoList) {
        this.searchInfoList = searchInfoList;
    }
}
