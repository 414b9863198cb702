/*
 * Serializable reply to a payment request: it carries the order number, a pay flag, the offered
 * payment options, a Monitor and a DirectParmsModel, and each accessor reads or writes its field
 * directly with no checks or defaults, so any field not set stays null.
 */
package com.zt.train6.model;

import com.zt.base.model.DirectParmsModel;

import java.io.Serializable;
import java.util.List;

/**
 * 支付请求返回
 */
public class ServicePayResponse implements Serializable {

	/**
	 * Fixed id, so changing it breaks reading instances that were serialized earlier.
	 */
	private static final long serialVersionUID = 4766284220274203860L;

	private Monitor monitor;
	
    public Monitor getMonitor() {
        return monitor;
    }

    public void setMonitor(Monitor monitor) {
        this.monitor = monitor;
    }

	/**
	 * 支付方式
	 */
	private List<ServicePayInfo> payOptions;

	public List<ServicePayInfo> getPayOptions() {
		return payOptions;
	}

	public void setPayOptions(List<ServicePayInfo> payOptions) {
		this.payOptions = payOptions;
	}

	/** 订单号*/
	private String orderNo;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	
	private String payFlag;

	public String getPayFlag() {
		return payFlag;
	}

	public void setPayFlag(String payFlag) {
		this.payFlag = payFlag;
	}
	
	private DirectParmsModel directParameters;

	public DirectParmsModel getDirectParameters() {
		return directParameters;
	}

	public void setDirectParameters(DirectParmsModel directParameters) {
		this.directParameters = directParameters;
	}
	
}
