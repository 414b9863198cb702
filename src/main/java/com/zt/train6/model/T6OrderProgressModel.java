/*
 * Serializable order progress holder with two lists of title and description entries, one for
 * purchase steps and one for refund steps; each getter returns the stored ArrayList itself, null
 * until set.
 */
package com.zt.train6.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 订单节点
 *
 */
public class T6OrderProgressModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 购票的状态信息
	 */
	private ArrayList<TitleDescModel> details;

	/**
	 * 退票的状态信息
	 */
	private ArrayList<TitleDescModel> refund_details;

	public ArrayList<TitleDescModel> getDetails() {
		return details;
	}

	public void setDetails(ArrayList<TitleDescModel> details) {
		this.details = details;
	}

	public ArrayList<TitleDescModel> getRefund_details() {
		return refund_details;
	}

	public void setRefund_details(
			ArrayList<TitleDescModel> refund_details) {
		this.refund_details = refund_details;
	}

}
