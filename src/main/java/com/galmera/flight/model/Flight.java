/*
 * Holds one flight as listed in search results: departure and arrival city, airport, terminal and
 * time strings, a set of price and flag fields, tag strings, and the flown legs in sequences. The
 * derived checks isTransfer, isShared, isDirect and getFlightNo all read whatever list
 * setSequences last stored, and the first leg is the one that supplies the flight number. The
 * nested Sequence, Ota and Tooltip types are public-field holders, and only Ota formats itself for
 * display. Every setter stores the given object or list as is, without copying.
 */
package com.galmera.flight.model;

import com.zt.base.model.flight.FlightCutDownInfo;
import com.zt.base.utils.PubFun;

import java.io.Serializable;
import java.util.List;

public class Flight implements Serializable,Cloneable {

    /**
     * The string constants carry the same digits as the int constants below ("0" to "3"), so a
     * grab kind held as text can be matched against the same four kinds.
     */
    public static final String CHAR_GRAB_TYPE_ALL_SELL_OUT = "1";
    public static final String CHAR_GRAB_TYPE_ECONOMY_SELL_OUT = "2";
    public static final String CHAR_GRAB_TYPE_NONSUPPORT = "0";
    public static final String CHAR_GRAB_TYPE_TIME_LIMIT = "3";
    /**
     * FlightDetail compares cabin grab values with these. A value of 1 or 2 makes its first grab
     * check true, 3 makes isHasTimeLimitGrabCabin true, and getLowestPriceCabin considers only
     * cabins whose grab is 0.
     */
    public static final int GRAB_TYPE_ALL_SELL_OUT = 1;//卖完
    public static final int GRAB_TYPE_ECONOMY_SELL_OUT = 2;//经济舱卖完
    public static final int GRAB_TYPE_NONSUPPORT = 0;//不需要抢
    public static final int GRAB_TYPE_TIME_LIMIT = 3;//限时抢


    /**
     * Fixed at 1L so that adding or removing fields does not by itself make older serialized
     * Flight data unreadable. Each nested type declares its own value.
     */
    private static final long serialVersionUID = 1L;

    private String  token;
    private String  dptCode;//出发城市三字码
    private String  dptName;//出发城市名称
    private String  dptACode;//出发机场三字码
    private String  dptAName;//出发机场名称
    private String  dptAFullName;//出发机场全称
    private String  dptTrm;//出发航站楼
    private String  dptTime;//出发时间

    private String  arrCode;//到达城市三字码
    private String  arrName;//到达城市名称
    private String  arrACode;//到达机场三字码
    private String  arrAName;//到达机场名称
    private String  arrAFullName;//到达机场全称
    private String  arrTrm;//到达航站楼
    private String  arrTime;//到达时间

    private String costTime;

    private String abbr;

    private String note;

    /**
     * apr is the value FlightListResponseV2 compares when it looks for the lowest price and when
     * it marks a flight as matching that lowest price.
     */
    private double apr;

    private double cpr;

    private double bpr;

    private boolean hcls;

    private double ahpr;
    private String discount;
    private double chpr;
    private double bhpr;

    private String tagImg;

    private String spTag;//抢购

    /**
     * grab is a plain int, and nothing here limits it to the GRAB_TYPE values.
     */
    private int grab;

    private double gbpr;

    private String stock;
    private boolean trnFR;//省钱中转
    private boolean isQueryHigherClass;//商务忽略高舱信息返回标记

    private String rndTag;
    private String pickupTag;

    private String couponTag;

    private String otaTag;

    private Tooltip tooltip;

    /**
     * Ordered legs of the flight: one entry for a direct flight and more for a transfer. The first
     * entry also provides the flight number and, in FlightListResponseV2, the airline looked up by
     * code.
     */
    private List<Sequence> sequences;
    private List<String> dtls;

    private FlightCutDownInfo bca;



    private List<Ota> ota;
    /**
     * A null or empty list gives false, one leg gives false, and two or more give true. For
     * example, a list of 2 legs is a transfer.
     */
    public boolean isTransfer(){
        return PubFun.isEmpty(sequences) ? false : getSequences().size()>1 ;
    }
    /**
     * Scans the legs in order and returns on the first one marked shared. An empty list returns
     * false.
     */
    public boolean isShared(){
        for (Sequence sequence : sequences) {
            if (sequence.shared){
                return true;
            }
        }
        return false;
    }

    /**
     * 是否直飞
     * */
    public boolean isDirect(){
        // True only for exactly one leg. With an empty list, both this and isTransfer return
        // false, so a flight with no legs is neither direct nor a transfer.
        return sequences.size()==1;
    }
    public String getFlightNo(){
        // Only the first leg's number is returned, so a transfer flight reports the number of its
        // first leg. The result is null when there are no legs.
        return PubFun.isEmpty(sequences) ? null : sequences.get(0).flightNo;
    }

    public String getOtaTag() {
        return otaTag;
    }

    public void setOtaTag(String otaTag) {
        this.otaTag = otaTag;
    }

    public FlightCutDownInfo getBca() {
        return bca;
    }

    public void setBca(FlightCutDownInfo bca) {
        this.bca = bca;
    }



    public List<String> getDtls() {
        return dtls;
    }

    public void setDtls(List<String> dtls) {
        this.dtls = dtls;
    }

    public String getSpTag() {
        return spTag;
    }

    public void setSpTag(String spTag) {
        this.spTag = spTag;
    }


    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }


    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    /**
     * The accessors drop the "is" of the field name, so bean-style tools see a property named
     * queryHigherClass.
     */
    public boolean isQueryHigherClass() {
        return isQueryHigherClass;
    }

    public void setQueryHigherClass(boolean queryHigherClass) {
        isQueryHigherClass = queryHigherClass;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDptCode() {
        return dptCode;
    }

    public void setDptCode(String dptCode) {
        this.dptCode = dptCode;
    }

    public String getDptName() {
        return dptName;
    }

    public void setDptName(String dptName) {
        this.dptName = dptName;
    }

    public String getDptACode() {
        return dptACode;
    }

    public void setDptACode(String dptACode) {
        this.dptACode = dptACode;
    }

    public String getDptAName() {
        return dptAName;
    }

    public void setDptAName(String dptAName) {
        this.dptAName = dptAName;
    }

    public String getDptAFullName() {
        return dptAFullName;
    }

    public void setDptAFullName(String dptAFullName) {
        this.dptAFullName = dptAFullName;
    }

    public String getDptTrm() {
        return dptTrm;
    }

    public void setDptTrm(String dptTrm) {
        this.dptTrm = dptTrm;
    }

    public String getDptTime() {
        return dptTime;
    }

    public void setDptTime(String dptTime) {
        this.dptTime = dptTime;
    }

    public String getArrCode() {
        return arrCode;
    }

    public void setArrCode(String arrCode) {
        this.arrCode = arrCode;
    }

    public String getArrName() {
        return arrName;
    }

    public void setArrName(String arrName) {
        this.arrName = arrName;
    }

    public String getArrACode() {
        return arrACode;
    }

    public void setArrACode(String arrACode) {
        this.arrACode = arrACode;
    }

    public String getArrAName() {
        return arrAName;
    }

    public void setArrAName(String arrAName) {
        this.arrAName = arrAName;
    }

    public String getArrAFullName() {
        return arrAFullName;
    }

    public void setArrAFullName(String arrAFullName) {
        this.arrAFullName = arrAFullName;
    }

    public String getArrTrm() {
        return arrTrm;
    }

    public void setArrTrm(String arrTrm) {
        this.arrTrm = arrTrm;
    }

    public String getArrTime() {
        return arrTime;
    }

    public void setArrTime(String arrTime) {
        this.arrTime = arrTime;
    }

    public String getCostTime() {
        return costTime;
    }

    public void setCostTime(String costTime) {
        this.costTime = costTime;
    }

    public String getAbbr() {
        return abbr;
    }

    public void setAbbr(String abbr) {
        this.abbr = abbr;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public double getApr() {
        return apr;
    }

    public void setApr(double apr) {
        this.apr = apr;
    }

    public double getCpr() {
        return cpr;
    }

    public void setCpr(double cpr) {
        this.cpr = cpr;
    }

    public double getBpr() {
        return bpr;
    }

    public void setBpr(double bpr) {
        this.bpr = bpr;
    }

    public boolean isHcls() {
        return hcls;
    }

    public void setHcls(boolean hcls) {
        this.hcls = hcls;
    }

    public double getAhpr() {
        return ahpr;
    }

    public void setAhpr(double ahpr) {
        this.ahpr = ahpr;
    }

    public double getChpr() {
        return chpr;
    }

    public void setChpr(double chpr) {
        this.chpr = chpr;
    }

    public double getBhpr() {
        return bhpr;
    }

    public void setBhpr(double bhpr) {
        this.bhpr = bhpr;
    }

    public String getTagImg() {
        return tagImg;
    }

    public void setTagImg(String tagImg) {
        this.tagImg = tagImg;
    }

    public int getGrab() {
        return grab;
    }

    public void setGrab(int grab) {
        this.grab = grab;
    }

    public double getGbpr() {
        return gbpr;
    }

    public void setGbpr(double gbpr) {
        this.gbpr = gbpr;
    }

    public boolean isTrnFR() {
        return trnFR;
    }

    public void setTrnFR(boolean trnFR) {
        this.trnFR = trnFR;
    }

    public String getRndTag() {
        return rndTag;
    }

    public void setRndTag(String rndTag) {
        this.rndTag = rndTag;
    }

    public String getPickupTag() {
        return pickupTag;
    }

    public void setPickupTag(String pickupTag) {
        this.pickupTag = pickupTag;
    }

    public String getCouponTag() {
        return couponTag;
    }

    public void setCouponTag(String couponTag) {
        this.couponTag = couponTag;
    }

    public Tooltip getTooltip() {
        return tooltip;
    }

    public void setTooltip(Tooltip tooltip) {
        this.tooltip = tooltip;
    }

    public List<Ota> getOta() {
        return ota;
    }

    public void setOta(List<Ota> ota) {
        this.ota = ota;
    }

    public List<Sequence> getSequences() {
        return sequences;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in isTransfer,
     * isDirect and the other leg checks.
     */
    public void setSequences(List<Sequence> sequences) {
        this.sequences = sequences;
    }

    /**
     * One flown leg with its own times, airports and carrier. The public fields are read directly,
     * for example flightNo by getFlightNo and shared by isShared.
     */
    public static class Sequence implements Serializable {
        private static final long serialVersionUID = 1L;
        public String dptTime;
        public String arrTime;
        public String dpt;//出发机场三字码
        public String arr;//到达机场三字码
        public String airCode;//航空公司二字码
        public String airFullName;//航空公司全称
        public String airIcon;//航空公司图标地址
        public String airName;//航空公司名称
        public boolean stop;//是否经停
        public boolean shared;//是否共享
        public String flightNo;
        public String cftn;
        public String cfts;

    }


    /**
     * One vendor entry: a name and a price pr that are used to build its display text.
     */
    public static class Ota implements Serializable {

        private static final long serialVersionUID = 1L;
        public String name;
        public double pr;


        public String getVendorNameAndPriceDesc(){

            // A price above 0 gives the name, a colon, ¥ and the price as PubFun.subZeroAndDot
            // renders it. A price of 0 or below gives the name followed by the fixed 暂无 text, so
            // pr 0 never shows as ¥0.
            return (pr > 0)? String.format("%s:¥%s",name, PubFun.subZeroAndDot(pr))
                    : String.format("%s:暂无",name);
        }
    }
    /**
     * Two tip strings, tipL and tipS, carried with the flight as is.
     */
    public static class Tooltip implements Serializable{
        private static final long serialVersionUID = 1L;
        public String tipL;
        public String tipS;
    }
}
