/*
 * Holds the data for one cabin option of a one-way flight shown in the bottom booking list:
 * display flags and tag texts, prices, a grab status code, and nested add-on, button,
 * recommendation and feature objects. It is a plain serializable bean in which each private
 * instance field has a getter and a setter that read or write it directly, with no validation or
 * copying. The nested static classes expose public fields and have no accessors. Lists and nested
 * objects are shared by reference, so a caller that edits a returned list changes this cabin's
 * state.
 */
package com.galmera.flight.model;

import com.zt.base.model.flight.FlightCutDownInfo;
import com.zt.base.model.flight.FlightPriceCompensate;
import com.zt.base.model.flight.RescheduleRefundRemarkItem;
import com.zt.base.model.flight.VipMemberPriceInfoV2;

import java.io.Serializable;
import java.util.List;

/**
 * 底部单程机票舱等数据 简单信息
 */
public class FlightSimpleCabin implements Serializable {

    /**
     * Pinned so that recompiling does not change the serialized class identity; instances
     * serialized earlier still deserialize only while the field layout stays compatible.
     */
    private static final long serialVersionUID = 1L;
    private boolean economy;//机型是否是经济舱 true:是 false:不是
    private boolean hidden;//是否隐藏
    private String tagImg;//标签图片
    private List<String> notes;//标签文字
    private List<Feature> features;//标签
    private String btnTag;//按钮标签文案

    private String token;
    private String cabin;//机型编码
    private String policy;//政策Id
    private double apr;//价格
    private double bpr;//起步价
    private double cpr;//税费
    /**
     * Stored as a plain int with no range check, so a value outside the listed codes is kept as
     * given.
     */
    private int grab;//0普通政策1降价提示2去抢购3抢购中4已下架
    private boolean trnFR;//是否是机加酒建单机票
    private List<Addition> additions;//附加价值说明
    private String couponTag;//优惠口令
    private AdditionProduct addinPrd;//预定电子保险
    private OrdinaryButton ordBtn;//普通预定按钮
    private VipMemberPriceInfoV2 mbrpr;//商旅：会员价格信息
    private RescheduleRefundRemarkItem info;
    private RecommendProduct rcprd;//新商品推荐
    private boolean prgr;//程返抢标识:true,开启;false:关闭
    private String lpt;//最低价类型
    private boolean prcp;//是否展示该单程为低价程返的补偿标识
    private String pTag;//商旅：跨品牌会员折扣标签
    private String vpTag;//商旅：vip会员折扣标签
    /**
     * The field keeps its is prefix, so its accessors are isAddInsurance and setAddInsurance, and
     * bean-style introspection sees the property as addInsurance.
     */
    private boolean isAddInsurance;//商旅：组合销售，是否有预定电子保险
    private String spTag;//商旅: 特价标签
    private FlightCutDownInfo bca;//降价提示信息
    private FlightPriceCompensate priceCompensateInfo;//低价补偿信息


    public boolean isEconomy() {
        return economy;
    }

    public void setEconomy(boolean economy) {
        this.economy = economy;
    }

    public String getBtnTag() {
        return btnTag;
    }

    public void setBtnTag(String btnTag) {
        this.btnTag = btnTag;
    }

    /**
     * Returns the stored list itself, which is null until setNotes is called.
     */
    public List<String> getNotes() {
        return notes;
    }

    public void setNotes(List<String> notes) {
        this.notes = notes;
    }

    public List<Feature> getFeatures() {
        return features;
    }

    public void setFeatures(List<Feature> features) {
        this.features = features;
    }

    /**
     * Every nested type implements Serializable because the outer bean holds them in fields; a
     * non-null field value that is not serializable would make serializing the whole cabin fail.
     */
    public static class AdditionProduct implements Serializable {
        private static final long serialVersionUID = 1L;
        public String productDesc;//产品描述
        public String productCode;//预订保险的产品码
        public String cutdowmAmountText;//降价文案
    }

    public static class Addition implements Serializable {
        private static final long serialVersionUID = 1L;
        public String icon;
        public String text;
    }

    public static class OrdinaryButton implements Serializable {
        private static final long serialVersionUID = 1L;
        public String text;
        public String icon;
        public String tag;
        /**
         * These two flags are independent; nothing in this class ties bookingVisible to visible.
         */
        public boolean visible;
        public boolean bookingVisible;
    }

    public static class RecommendProduct implements Serializable {
        private static final long serialVersionUID = 1L;
        public String token;
        public List<Contrast> contrast;
        public double amount;
    }

    public static class Contrast implements Serializable {
        private static final long serialVersionUID = 1L;
        public String before;
        public String after;
    }

    public static class Feature implements Serializable {
        private static final long serialVersionUID = 1L;
        public int style;
        public String text;
        public String url;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCabin() {
        return cabin;
    }

    public void setCabin(String cabin) {
        this.cabin = cabin;
    }

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    /**
     * Prices are doubles stored exactly as given; no rounding or currency handling happens here.
     */
    public double getApr() {
        return apr;
    }

    public void setApr(double apr) {
        this.apr = apr;
    }

    public double getBpr() {
        return bpr;
    }

    public void setBpr(double bpr) {
        this.bpr = bpr;
    }

    public double getCpr() {
        return cpr;
    }

    public void setCpr(double cpr) {
        this.cpr = cpr;
    }

    public int getGrab() {
        return grab;
    }

    public void setGrab(int grab) {
        this.grab = grab;
    }

    public boolean isTrnFR() {
        return trnFR;
    }

    public void setTrnFR(boolean trnFR) {
        this.trnFR = trnFR;
    }

    public List<Addition> getAdditions() {
        return additions;
    }

    public void setAdditions(List<Addition> additions) {
        this.additions = additions;
    }

    public String getCouponTag() {
        return couponTag;
    }

    public void setCouponTag(String couponTag) {
        this.couponTag = couponTag;
    }

    public AdditionProduct getAddinPrd() {
        return addinPrd;
    }

    public void setAddinPrd(AdditionProduct addinPrd) {
        this.addinPrd = addinPrd;
    }

    public OrdinaryButton getOrdBtn() {
        return ordBtn;
    }

    public void setOrdBtn(OrdinaryButton ordBtn) {
        this.ordBtn = ordBtn;
    }

    public VipMemberPriceInfoV2 getMbrpr() {
        return mbrpr;
    }

    public void setMbrpr(VipMemberPriceInfoV2 mbrpr) {
        this.mbrpr = mbrpr;
    }

    public RescheduleRefundRemarkItem getInfo() {
        return info;
    }

    public void setInfo(RescheduleRefundRemarkItem info) {
        this.info = info;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public String getTagImg() {
        return tagImg;
    }

    public void setTagImg(String tagImg) {
        this.tagImg = tagImg;
    }

    public RecommendProduct getRcprd() {
        return rcprd;
    }

    public void setRcprd(RecommendProduct rcprd) {
        this.rcprd = rcprd;
    }

    public boolean isPrgr() {
        return prgr;
    }

    public void setPrgr(boolean prgr) {
        this.prgr = prgr;
    }

    public String getLpt() {
        return lpt;
    }

    public void setLpt(String lpt) {
        this.lpt = lpt;
    }

    public boolean isPrcp() {
        return prcp;
    }

    public void setPrcp(boolean prcp) {
        this.prcp = prcp;
    }

    /**
     * Named getpTag rather than getPTag so bean-style introspection maps it to the property pTag;
     * with getPTag the derived name would be PTag.
     */
    public String getpTag() {
        return pTag;
    }

    public void setpTag(String pTag) {
        this.pTag = pTag;
    }

    public String getVpTag() {
        return vpTag;
    }

    public void setVpTag(String vpTag) {
        this.vpTag = vpTag;
    }

    public boolean isAddInsurance() {
        return isAddInsurance;
    }

    public void setAddInsurance(boolean addInsurance) {
        isAddInsurance = addInsurance;
    }

    public String getSpTag() {
        return spTag;
    }

    public void setSpTag(String spTag) {
        this.spTag = spTag;
    }

    public FlightCutDownInfo getBca() {
        return bca;
    }

    public void setBca(FlightCutDownInfo bca) {
        this.bca = bca;
    }

    public FlightPriceCompensate getPriceCompensateInfo() {
        return priceCompensateInfo;
    }

    public void setPriceCompensateInfo(FlightPriceCompensate priceCompensateInfo) {
        this.priceCompensateInfo = priceCompensateInfo;
    }
}
