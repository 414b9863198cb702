/*
 * Serializable delivery option: Chinese and English descriptions, id, name, type, price and cost.
 * Fields use capitalised names, so the setters assign them without this, since the parameter names
 * differ only in case.
 */
package com.zt.base.model;

import java.io.Serializable;

public class DeliverByAreaIdModel implements Serializable {
    private static final long	serialVersionUID	= 1L;
    /**
     *中文邮寄描述
     */
    private String DeliverDescription;
    /**
     * 英文邮寄描述
     */
    private String DeliverDescriptionEn;
    /**
     * 邮寄ID
     */
    private String DeliverID;
    /**
     * 邮寄名称
     */
    private String DeliverName;
    /**
     *价格
     */
    private double DeliverPrice;
    /**
     *邮寄类型
     */
    private String DeliverType;

    /**
     * Unlike DeliverPrice, the cost uses a primitive double in both its getter and its setter.
     */
    private double DeliverCost;

    public double getDeliverCost() {
        return DeliverCost;
    }

    public void setDeliverCost(double deliverCost) {
        DeliverCost = deliverCost;
    }

    public String getDeliverDescription() {
        return DeliverDescription;
    }

    public void setDeliverDescription(String deliverDescription) {
        DeliverDescription = deliverDescription;
    }

    public String getDeliverDescriptionEn() {
        return DeliverDescriptionEn;
    }

    public void setDeliverDescriptionEn(String deliverDescriptionEn) {
        DeliverDescriptionEn = deliverDescriptionEn;
    }

    public String getDeliverID() {
        return DeliverID;
    }

    public void setDeliverID(String deliverID) {
        DeliverID = deliverID;
    }

    public String getDeliverName() {
        return DeliverName;
    }

    public void setDeliverName(String deliverName) {
        DeliverName = deliverName;
    }

    /**
     * The price is stored as a primitive double but exposed as a boxed Double; passing null to
     * setDeliverPrice throws NullPointerException when it is unboxed.
     */
    public Double getDeliverPrice() {
        return DeliverPrice;
    }

    public void setDeliverPrice(Double deliverPrice) {
        DeliverPrice = deliverPrice;
    }

    public String getDeliverType() {
        return DeliverType;
    }

    public void setDeliverType(String deliverType) {
        DeliverType = deliverType;
    }

    /**
     * Static accessor that returns serialVersionUID, which is 1.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
