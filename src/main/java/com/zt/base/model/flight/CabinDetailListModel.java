/*
 * Carries the result for a set of cabin offers: the list of cabin details, remarks and a notice
 * text, a contact flag and a standard product code. It also holds invoice and extra product data,
 * supported identity codes, two token strings and an int product type. All members are plain
 * fields with a getter and setter each; nothing is validated, copied or derived.
 */
package com.zt.base.model.flight;

import java.io.Serializable;
import java.util.List;

/** 
 * 多个舱位信息
 */
public class CabinDetailListModel implements Serializable {
	
	/**
	 * An explicit fixed value, so instances serialized earlier stay readable only while this
	 * number is unchanged.
	 */
	private static final long serialVersionUID = 9152304492593698232L;

	/**
	 * 单程
	 */
	public static final int PRODUCT_TYPE_SINGLE = 1;

	/**
	 * 往返
	 */
	public static final int PRODUCT_TYPE_ROUND = 2;

	/**
	 * 多程
	 */
	public static final int PRODUCT_TYPE_SEVERAL = 3;

	/**
	 * 联程
	 */
	public static final int PRODUCT_TYPE_TRANSFER = 4;

	/**
	 * 收藏价Token
	 */
	private String favToken;
	/**
	 * 舱位价格列表
	 */
	private List<CabinDetailModel> cabinDetailList;
	
	/**
	 * 订单备注
	 */
	private String orderRemark;

	/**
	 * 改签、退票的警示
	 */
	private String rescheduleRefundRemark;

	/**
	 * 通知文本
	 */
	private String notifyMessage;

	/**
	 * 是否需要联系人信息
	 */
	private boolean needContactDetail;
	/**
	 * 标准舱位代码,用于标识该合并舱位的标准舱位 如：Y/S/H/K/L
	 */
	private String mainProductCode;
	/**
	 * 联程特价发票
	 */
	private FlightInvoiceRelateModel invoiceRelateInfo;
	/**
	 * 联程特价需要的额外产品
	 */
	private List<AdditionalProductModel> additionalProducts;

	/**
	 * 该机票支持的身份列表
	 */
	private List<Integer> supportIdentities;

	/**
	 * 价格Token
	 */
	private String pataToken;
	/**
	 * 产品类型
	 */
	private int productType;

	public String getMainProductCode() {
		return mainProductCode;
	}

	public void setMainProductCode(String mainProductCode) {
		this.mainProductCode = mainProductCode;
	}

	public boolean isNeedContactDetail() {
		return needContactDetail;
	}

	public void setNeedContactDetail(boolean needContactDetail) {
		this.needContactDetail = needContactDetail;
	}

	public String getOrderRemark() {
		return orderRemark;
	}

	public void setOrderRemark(String orderRemark) {
		this.orderRemark = orderRemark;
	}

	public String getRescheduleRefundRemark() {
		return rescheduleRefundRemark;
	}

	public void setRescheduleRefundRemark(String rescheduleRefundRemark) {
		this.rescheduleRefundRemark = rescheduleRefundRemark;
	}

	public String getNotifyMessage() {
		return notifyMessage;
	}

	public void setNotifyMessage(String notifyMessage) {
		this.notifyMessage = notifyMessage;
	}

	/**
	 * Returns the stored list reference itself, null until set, so edits made by the caller show
	 * up in this object.
	 */
	public List<Integer> getSupportIdentities() {
		return supportIdentities;
	}

	public void setSupportIdentities(List<Integer> supportIdentities) {
		this.supportIdentities = supportIdentities;
	}

	/**
	 * Both tokens are opaque strings to this class; they are only stored and returned.
	 */
	public String getFavToken() {
		return favToken;
	}

	public void setFavToken(String favToken) {
		this.favToken = favToken;
	}

	public String getPataToken() {
		return pataToken;
	}

	public void setPataToken(String pataToken) {
		this.pataToken = pataToken;
	}

	/**
	 * Returns the int as stored. The PRODUCT_TYPE constants 1 to 4 are there for comparing it, but
	 * the setter accepts any int and the default is 0, which matches none of them.
	 */
	public int getProductType() {
		return productType;
	}

	public void setProductType(int productType) {
		this.productType = productType;
	}

	/**
	 * The cabin detail list is returned by reference, and the setter keeps whatever list it is
	 * given, including null or an empty list.
	 */
	public List<CabinDetailModel> getCabinDetailList() {
		return cabinDetailList;
	}

	public void setCabinDetailList(List<CabinDetailModel> cabinDetailList) {
		this.cabinDetailList = cabinDetailList;
	}

	public FlightInvoiceRelateModel getInvoiceRelateInfo() {
		return invoiceRelateInfo;
	}

	public void setInvoiceRelateInfo(FlightInvoiceRelateModel invoiceRelateInfo) {
		this.invoiceRelateInfo = invoiceRelateInfo;
	}

	public List<AdditionalProductModel> getAdditionalProducts() {
		return additionalProducts;
	}

	public void setAdditionalProducts(List<AdditionalProductModel> additionalProducts) {
		this.additionalProducts = additionalProducts;
	}
}
