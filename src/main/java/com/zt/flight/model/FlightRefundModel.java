/*
 * Serializable refund record for a flight order: contact mobile, refund description, split-order
 * flag, order type, the refunded segments, delivery and invoice info, and whether delivery has
 * been paid. The ORDER_TYPE constants name the order-type values 1 to 4 (single, round, several,
 * transfer).
 */
package com.zt.flight.model;

import com.zt.base.model.flight.FlightInvoiceRelateModel;

import java.io.Serializable;
import java.util.List;

public class FlightRefundModel implements Serializable {
	
	/**
	 * Explicit fixed serialVersionUID; changing it makes instances serialized earlier fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -1234908809713105195L;
	
	/**
	 * 单程
	 */
	public static final int ORDER_TYPE_SINGLE = 1;
	
	/**
	 * 往返
	 */
	public static final int ORDER_TYPE_ROUND = 2;
	
	/**
	 * 多程
	 */
	public static final int ORDER_TYPE_SEVERAL = 3;

	/**
	 * 经停
	 */
	public static final int ORDER_TYPE_TRANSFER = 4;

	/**
	 * 联系人手机号码
	 */
	private String contactMobile;
	/**
	 * 退款REFUND_DESC
	 */
	private String refundDes;
	/**
	 * 是否为分割订单
	 */
	private boolean isSplitOrder;
	/**
	 * 订单类型orderType
	 */
	private int orderType;
	/**
	 * 退款航段信息列表
	 */
	private List<RefundSegmentModel> segmentList;
	
	/**
	 * 配送相关信息
	 */
	private FlightInvoiceRelateModel invoiceRelateInfo;
	/**
	 * 是否已付款
	 */
	private boolean deliveryHasPaid;

	public String getContactMobile() {
		return contactMobile;
	}

	public void setContactMobile(String contactMobile) {
		this.contactMobile = contactMobile;
	}

	public String getRefundDes() {
		return refundDes;
	}

	public void setRefundDes(String refundDes) {
		this.refundDes = refundDes;
	}

	public boolean isSplitOrder() {
		return isSplitOrder;
	}

	public void setIsSplitOrder(boolean isSplitOrder) {
		this.isSplitOrder = isSplitOrder;
	}

	public int getOrderType() {
		return orderType;
	}

	/**
	 * Stores the value as given, with no check against ORDER_TYPE_SINGLE through
	 * ORDER_TYPE_TRANSFER, so any int is kept.
	 */
	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public List<RefundSegmentModel> getSegmentList() {
		return segmentList;
	}

	public void setSegmentList(List<RefundSegmentModel> segmentList) {
		this.segmentList = segmentList;
	}

	public FlightInvoiceRelateModel getInvoiceRelateInfo() {
		return invoiceRelateInfo;
	}

	public void setInvoiceRelateInfo(FlightInvoiceRelateModel invoiceRelateInfo) {
		this.invoiceRelateInfo = invoiceRelateInfo;
	}

	public boolean isDeliveryHasPaid() {
		return deliveryHasPaid;
	}

	public void setDeliveryHasPaid(boolean deliveryHasPaid) {
		this.deliveryHasPaid = deliveryHasPaid;
	}
}
