/*
 * Serializable record of a flight change on an order. It holds an id, status text, a change type,
 * and flags for refund, rebook, automatic handling, protection consent and card display. It also
 * holds a message and the segment before and after the change. It has no logic; callers read the
 * flags and both segments to present the change.
 */
package global.zt.flight.model;

import java.io.Serializable;

/**
 * 机票航班变更信息
 */

public class GlobalFlightChange implements Serializable{

    /**
     * A fixed nonzero serialVersionUID; changing it stops instances serialized with the old value
     * from deserializing.
     */
    private static final long serialVersionUID = -6601894844837701974L;
    private long flightChangeOrderId; //航变id
    private boolean isChangeOrderRefund; //退转
    private boolean isChangeOrderRebook; //改签
    private String flightChangeStatus; // 航变状态描述
    /**
     * A numeric code whose values this class does not interpret.
     */
    private int changeType;//变更类型
    private boolean isAutomaticFlight; //是否自动退改
    private boolean isAgreeProtectFlight; //是否同意保护航班
    private String changeInfoMessage; //航变提示信息
    /**
     * Flag read through isShowCard and written through setIsShowCard; this class does nothing else
     * with it.
     */
    private boolean isShowCard;
    /**
     * Segment as it was before the change; afterSegmentInfo holds the replacement, and either
     * stays null until set.
     */
    private GlobalFlightOrderDetailFlightSegment originalSegmentInfo; //原始航段信息
    private GlobalFlightOrderDetailFlightSegment afterSegmentInfo; //变更后航段信息


    /**
     * Explicit no-argument constructor; all fields start at their defaults of 0, false or null.
     */
    public GlobalFlightChange() {
    }

    public long getFlightChangeOrderId() {
        return flightChangeOrderId;
    }

    public void setFlightChangeOrderId(long flightChangeOrderId) {
        this.flightChangeOrderId = flightChangeOrderId;
    }

    public String getChangeInfoMessage() {
        return changeInfoMessage;
    }

    public void setChangeInfoMessage(String changeInfoMessage) {
        this.changeInfoMessage = changeInfoMessage;
    }

    public int getChangeType() {
        return changeType;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public String getFlightChangeStatus() {
        return flightChangeStatus;
    }

    public void setFlightChangeStatus(String flightChangeStatus) {
        this.flightChangeStatus = flightChangeStatus;
    }

    /**
     * Boolean accessors drop the field's is prefix when reading and keep it when writing:
     * isAutomaticFlight reads and setIsAutomaticFlight writes.
     */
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
        return isShowCard;
    }

    public void setIsShowCard(boolean isShowCard) {
        this.isShowCard = isShowCard;
    }

    public GlobalFlightOrderDetailFlightSegment getOriginalSegmentInfo() {
        return originalSegmentInfo;
    }

    public void setOriginalSegmentInfo(GlobalFlightOrderDetailFlightSegment originalSegmentInfo) {
        this.originalSegmentInfo = originalSegmentInfo;
    }

    public GlobalFlightOrderDetailFlightSegment getAfterSegmentInfo() {
        return afterSegmentInfo;
    }

    public void setAfterSegmentInfo(GlobalFlightOrderDetailFlightSegment afterSegmentInfo) {
        this.afterSegmentInfo = afterSegmentInfo;
    }
}
