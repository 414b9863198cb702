/*
 * Describes one cabin offer on a flight: its code and name, seat inventory, adult and child
 * prices, refund and reschedule remarks, and product and vendor details. Instances are passed
 * around by Java serialization and compared by value. equals checks price, vendorType,
 * cabinSourceIcon, cabinCode, cabinName, productCode, productType, vendorName and the booking-info
 * object. hashCode folds in a subset of those fields, so two equal cabins always hash alike.
 * vendorType holds one of the VENDOR_TYPE_ constants, which FlightDetailModel uses to pick a cabin
 * out of a list.
 */
package com.zt.base.model.flight;

import java.io.Serializable;

public class CabinSimpleModel implements Serializable {
	/**
	 * Fixed stream identifier for Java serialization; changing it makes instances written with the
	 * old value fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -5483184688123237997L;
	private boolean isHidden;
	private String policyRemark;
	private String cabinSourceIcon;
	private String cabinSourceDesc;
	private String cabinCode;
	private String cabinName;
	private boolean isEconomy;
	private int inventory;
	private boolean isAllowTransfer;
	private String rescheduleRefundRemark;
	private String rescheduleRefundAbstract;
	private String rescheduleRefundAbstractV2;
	private boolean hasChildTicket;
	private boolean hasBabyTicket;
	/**
	 * Adult price, 0.0 by default; FlightDetailModel.getLowestPriceCabin treats a current lowest
	 * price of 0 as "nothing chosen yet".
	 */
	private double price;
	private double childPrice;
	private String discount;
	private String productCode;
	private String inventoryRemark;
	private String productType;
	private String vendorName;
	/**
	 * Compared against VENDOR_TYPE_ZL and VENDOR_TYPE_ZXTY; the default 0 matches neither, so such
	 * a cabin is never picked by the ZL search in FlightDetailModel.getCabinByVendorType.
	 */
	private int vendorType;
	private QunarBookingInfo qunarBookingInfo;

	/**
	 * Values for vendorType; FlightDetailModel.getCabinByVendorType searches by ZL and falls back
	 * to the lowest price for ZXTY and for any other value.
	 */
	public static final int VENDOR_TYPE_ZL = 1;
	public static final int VENDOR_TYPE_ZXTY = 2;


	public boolean isHidden() {
		return isHidden;
	}
	public void setIsHidden(boolean isHidden) {
		this.isHidden = isHidden;
	}
	public String getPolicyRemark() {
		return policyRemark;
	}
	public void setPolicyRemark(String policyRemark) {
		this.policyRemark = policyRemark;
	}
	public String getCabinSourceIcon() {
		return cabinSourceIcon;
	}
	public void setCabinSourceIcon(String cabinSourceIcon) {
		this.cabinSourceIcon = cabinSourceIcon;
	}
	public String getCabinSourceDesc() {
		return cabinSourceDesc;
	}
	public void setCabinSourceDesc(String cabinSourceDesc) {
		this.cabinSourceDesc = cabinSourceDesc;
	}
	public String getCabinCode() {
		return cabinCode;
	}
	public void setCabinCode(String cabinCode) {
		this.cabinCode = cabinCode;
	}
	public String getCabinName() {
		return cabinName;
	}
	public void setCabinName(String cabinName) {
		this.cabinName = cabinName;
	}
	public boolean isEconomy() {
		return isEconomy;
	}
	public void setIsEconomy(boolean isEconomy) {
		this.isEconomy = isEconomy;
	}
	public int getInventory() {
		return inventory;
	}
	public void setInventory(int inventory) {
		this.inventory = inventory;
	}
	public boolean isAllowTransfer() {
		return isAllowTransfer;
	}
	public void setIsAllowTransfer(boolean isAllowTransfer) {
		this.isAllowTransfer = isAllowTransfer;
	}
	public String getRescheduleRefundRemark() {
		return rescheduleRefundRemark;
	}
	public void setRescheduleRefundRemark(String rescheduleRefundRemark) {
		this.rescheduleRefundRemark = rescheduleRefundRemark;
	}
	public String getRescheduleRefundAbstract() {
		return rescheduleRefundAbstract;
	}
	public void setRescheduleRefundAbstract(String rescheduleRefundAbstract) {
		this.rescheduleRefundAbstract = rescheduleRefundAbstract;
	}
	public String getRescheduleRefundAbstractV2() {
		return rescheduleRefundAbstractV2;
	}

	public void setRescheduleRefundAbstractV2(String rescheduleRefundAbstractV2) {
		this.rescheduleRefundAbstractV2 = rescheduleRefundAbstractV2;
	}

	public boolean isHasChildTicket() {
		return hasChildTicket;
	}
	public void setHasChildTicket(boolean hasChildTicket) {
		this.hasChildTicket = hasChildTicket;
	}
	public boolean isHasBabyTicket() {
		return hasBabyTicket;
	}
	public void setHasBabyTicket(boolean hasBabyTicket) {
		this.hasBabyTicket = hasBabyTicket;
	}
	public double getPrice() {
		return price;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public double getChildPrice() {
		return childPrice;
	}
	public void setChildPrice(double childPrice) {
		this.childPrice = childPrice;
	}
	public String getDiscount() {
		return discount;
	}
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	public String getProductCode() {
		return productCode;
	}
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
	/**
	 * Prints only part of the state: source, policy remark, child price, product type, inventory
	 * remark, vendor fields and booking info are left out, so two different cabins can print the
	 * same text.
	 */
	@Override
	public String toString() {
		return "CabinSimple [cabinCode=" + cabinCode + ", cabinName="
				+ cabinName + ", isEconomy=" + isEconomy + ", inventory="
				+ inventory + ", isAllowTransfer=" + isAllowTransfer
				+ ", rescheduleRefundRemark=" + rescheduleRefundRemark
				+ ", rescheduleRefundAbstract=" + rescheduleRefundAbstract
				+ ", hasChildTicket=" + hasChildTicket + ", hasBabyTicket="
				+ hasBabyTicket + ", price=" + price + ", discount=" + discount
				+ ", productCode=" + productCode + "]";
	}

	public String getProductType() {
		return productType;
	}
	public void setProductType(String productType) {
		this.productType = productType;
	}
	public String getInventoryRemark() {
		return inventoryRemark;
	}
	public void setInventoryRemark(String inventoryRemark) {
		this.inventoryRemark = inventoryRemark;
	}
	public String getVendorName() {
		return vendorName;
	}
	public int getVendorType() {
		return vendorType;
	}

	public void setVendorType(int vendorType) {
		this.vendorType = vendorType;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}
	public QunarBookingInfo getQunarBookingInfo() {
		return qunarBookingInfo;
	}
	public void setQunarBookingInfo(QunarBookingInfo qunarBookingInfo) {
		this.qunarBookingInfo = qunarBookingInfo;
	}
	/**
	 * Requires an exact class match rather than instanceof, so a subclass instance never equals a
	 * CabinSimpleModel. Inventory, discount, child price, remarks and the flags are not compared,
	 * so the same cabin with a different seat count still compares equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		CabinSimpleModel that = (CabinSimpleModel) o;

		// Double.compare is used rather than != so that two NaN prices count as equal and 0.0
		// differs from -0.0, which agrees with the doubleToLongBits step in hashCode.
		if (Double.compare(that.price, price) != 0) return false;
		if (vendorType != that.vendorType) return false;
		if (cabinSourceIcon != null ? !cabinSourceIcon.equals(that.cabinSourceIcon) : that.cabinSourceIcon != null)
			return false;
		if (cabinCode != null ? !cabinCode.equals(that.cabinCode) : that.cabinCode != null) return false;
		if (cabinName != null ? !cabinName.equals(that.cabinName) : that.cabinName != null) return false;
		if (productCode != null ? !productCode.equals(that.productCode) : that.productCode != null) return false;
		if (productType != null ? !productType.equals(that.productType) : that.productType != null) return false;
		if (vendorName != null ? !vendorName.equals(that.vendorName) : that.vendorName != null) return false;
		// Delegates to the booking-info object's own equals; a null value equals only another
		// null.
		return qunarBookingInfo != null ? qunarBookingInfo.equals(that.qunarBookingInfo) : that.qunarBookingInfo == null;

	}

	/**
	 * Uses only cabinCode, price, productCode, productType and vendorName, each of which equals
	 * also compares, so equal objects always get equal hashes. At each step the running value is
	 * multiplied by 31 and the next field's hash is added, with null counting as 0.
	 */
	@Override
	public int hashCode() {
		int result;
		long temp;
		result = cabinCode != null ? cabinCode.hashCode() : 0;
		temp = Double.doubleToLongBits(price);
		// Folds the 64-bit pattern of price into 32 bits by XORing its high and low halves; a
		// price of 0.0 has all bits 0 and adds nothing.
		result = 31 * result + (int) (temp ^ (temp >>> 32));
		result = 31 * result + (productCode != null ? productCode.hashCode() : 0);
		result = 31 * result + (productType != null ? productType.hashCode() : 0);
		result = 31 * result + (vendorName != null ? vendorName.hashCode() : 0);
		return result;
	}
}
