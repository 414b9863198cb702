/*
 * Serializable bean for one delivery option, holding its cost, price, two description strings, ID,
 * name and type through plain getters and setters with no validation.
 */
package com.weltarex.bus.model;

import java.io.Serializable;

//快递方式
public class DeliverByAreaIdModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private double DeliverCost;
	private String DeliverDescription;
	private String DeliverDescriptionEn;
	private String DeliverID;
	private String DeliverName;
	private double DeliverPrice;
	private String DeliverType;
	
	public double getDeliverCost() {
		return DeliverCost;
	}
	public void setDeliverCost(double deliverCost) {
		this.DeliverCost = deliverCost;
	}
	public String getDeliverDescription() {
		return DeliverDescription;
	}
	public void setDeliverDescription(String deliverDescription) {
		this.DeliverDescription = deliverDescription;
	}
	public String getDeliverDescriptionEn() {
		return DeliverDescriptionEn;
	}
	public void setDeliverDescriptionEn(String deliverDescriptionEn) {
		this.DeliverDescriptionEn = deliverDescriptionEn;
	}
	public String getDeliverID() {
		return DeliverID;
	}
	public void setDeliverID(String deliverID) {
		this.DeliverID = deliverID;
	}
	public String getDeliverName() {
		return DeliverName;
	}
	public void setDeliverName(String deliverName) {
		this.DeliverName = deliverName;
	}
	/**
	 * The price is stored as a primitive double but exposed as Double: the getter boxes it, and
	 * passing null to the setter throws NullPointerException on unboxing. An unset price reads as
	 * 0.0.
	 */
	public Double getDeliverPrice() {
		return DeliverPrice;
	}
	public void setDeliverPrice(Double deliverPrice) {
		this.DeliverPrice = deliverPrice;
	}
	public String getDeliverType() {
		return DeliverType;
	}
	public void setDeliverType(String deliverType) {
		this.DeliverType = deliverType;
	}
	/**
	 * Static accessor for the fixed serialVersionUID of 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
