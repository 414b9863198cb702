/*
 * Carries the change notice for one ticket order after its flight was changed or cancelled. It
 * holds the order id, a message, the kind of change, the segment before and after, and a status
 * string. It also holds flags and button remarks that tell the screen which refund and rebook
 * actions to offer and whether to show the card. It is a plain serializable holder: nothing here
 * derives one field from another, so callers must set each flag and remark themselves.
 */
package com.zt.base.model.flight;

import java.io.Serializable;

/**
 * 退票改签信息
 *
 */
public class FlightChangeInfoModel implements Serializable {

	/**
	 * Fixed serialization identifier; changing it makes previously written instances unreadable
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = 7788866637545040834L;
	/*
	 * 退改标识
	 */
	/*
	 * 航班已变更
	 */
	public static final int CHANGE_TYPE_CHANGED = 0;
	/*
	 * 航班已取消
	 */
	public static final int CHANGE_TYPE_CANCELED = 1;

	/*
	 * 退票改签对应机票订单的ID
	 */
	private long flightChangeOrderId;
	
	private String changeInfoMessage;
	/**
	 * Holds CHANGE_TYPE_CHANGED (0) or CHANGE_TYPE_CANCELED (1); because the default is 0, a new
	 * instance reads as changed rather than cancelled until setChangeType is called.
	 */
	private int changeType;
	
	/**
	 * Both segments start null and are set only through their setters, so readers must handle
	 * either one being absent.
	 */
	private FlightSegment originalSegmentInfo;
	private FlightSegment afterSegmentInfo;

	/**
	 * Free-form status text; nothing in this class checks it against a fixed set of values.
	 */
	private String flightChangeStatus;
	/**
	 * 是否是自动退改机票订单
	 */
	private boolean isAutomaticFlight;

	/**
	 * 是否可以申请退票
	 */
	private boolean isChangeOrderRefund;
	/**
	 * 是否可以申请改签
	 */
	private boolean isChangeOrderRebook;
	/**
     * 是否同意保险理赔
	 */
	private boolean isAgreeProtectFlight;
	/**
	 * 是否显示flightChangeCardView
	 */
	private boolean showCard;

	/**
	 * 操作提示
	 */
	private String changeTipRemark;
	/**
	 * 退票提示
	 */
	private String changeRefundBtnRemark;
	/**
	 * 改期提示
	 */
	private String changeRescheduleBtnRemark;

	public int getChangeType() {
		return changeType;
	}

	public void setChangeType(int changeType) {
		this.changeType = changeType;
	}

	public String getChangeInfoMessage() {
		return changeInfoMessage;
	}

	public void setChangeInfoMessage(String changeInfoMessage) {
		this.changeInfoMessage = changeInfoMessage;
	}
	
	
	public FlightSegment getOriginalSegmentInfo() {
		return originalSegmentInfo;
	}

	public void setOriginalSegmentInfo(FlightSegment originalSegmentInfo) {
		this.originalSegmentInfo = originalSegmentInfo;
	}

	public FlightSegment getAfterSegmentInfo() {
		return afterSegmentInfo;
	}

	public void setAfterSegmentInfo(FlightSegment afterSegmentInfo) {
		this.afterSegmentInfo = afterSegmentInfo;
	}
	

	/**
	 * Returns 0 when the id was never set, because the field is a primitive long.
	 */
	public long getFlightChangeOrderId() {
		return flightChangeOrderId;
	}

	public void setFlightChangeOrderId(long flightChangeOrderId) {
		this.flightChangeOrderId = flightChangeOrderId;
	}
	public String getFlightChangeStatus() {
		return flightChangeStatus;
	}

	public void setFlightChangeStatus(String flightChangeStatus) {
		this.flightChangeStatus = flightChangeStatus;
	}
	public boolean isAutomaticFlight() {
		return isAutomaticFlight;
	}

	public void setIsAutomaticFlight(boolean isAutomaticFlight) {
		this.isAutomaticFlight = isAutomaticFlight;
	}
	public boolean isChangeOrderRefund() {
		return isChangeOrderRefund;
	}

	public void setIsChangeOrderRefund(boolean isChangeOrderRefund) {
		this.isChangeOrderRefund = isChangeOrderRefund;
	}
	public boolean isChangeOrderRebook() {
		return isChangeOrderRebook;
	}

	public void setIsChangeOrderRebook(boolean isChangeOrderRebook) {
		this.isChangeOrderRebook = isChangeOrderRebook;
	}
	public boolean isAgreeProtectFlight() {
		return isAgreeProtectFlight;
	}

	public void setIsAgreeProtectFlight(boolean isAgreeProtectFlight) {
		this.isAgreeProtectFlight = isAgreeProtectFlight;
	}
	public boolean isShowCard() {
		return showCard;
	}

	public void setShowCard(boolean showCard) {
		this.showCard = showCard;
	}

	public String getChangeTipRemark() {
		return changeTipRemark;
	}

	public void setChangeTipRemark(String changeTipRemark) {
		this.changeTipRemark = changeTipRemark;
	}

	public String getChangeRefundBtnRemark() {
		return changeRefundBtnRemark;
	}

	public void setChangeRefundBtnRemark(String changeRefundBtnRemark) {
		this.changeRefundBtnRemark = changeRefundBtnRemark;
	}

	public String getChangeRescheduleBtnRemark() {
		return changeRescheduleBtnRemark;
	}

	public void setChangeRescheduleBtnRemark(String changeRescheduleBtnRemark) {
		this.changeRescheduleBtnRemark = changeRescheduleBtnRemark;
	}

	/**
	 * Prints only the order id, message and change type; segments, status, flags and remarks are
	 * left out.
	 */
	@Override
	public String toString() {
		return "FlightChangeInfoModel [flightChangeOrderId="
				+ flightChangeOrderId + ", changeInfoMessage="
				+ changeInfoMessage + ", changeType="
				+ changeType + "]";
	}
}
