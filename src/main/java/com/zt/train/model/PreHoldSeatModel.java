/*
 * A plain, non-Serializable holder for a seat pre-hold response: request rate, hold schedule,
 * result code and message, an option URL and a fail reason code. The ints default to 0 and the
 * strings to null until set, and nothing here checks or interprets the codes.
 */
package com.zt.train.model;

public class PreHoldSeatModel {

    private int requestRate;
    private int holdSchedule;
    /**
     * resultCode and failReasonCode are independent fields; setting one does not change the other.
     */
    private int resultCode;
    private String resultMessage;
    private String optionUrl;
    private int failReasonCode;

    public int getRequestRate() {
        return requestRate;
    }

    public void setRequestRate(int requestRate) {
        this.requestRate = requestRate;
    }

    public int getHoldSchedule() {
        return holdSchedule;
    }

    public void setHoldSchedule(int holdSchedule) {
        this.holdSchedule = holdSchedule;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public String getOptionUrl() {
        return optionUrl;
    }

    public void setOptionUrl(String optionUrl) {
        this.optionUrl = optionUrl;
    }

    public int getFailReasonCode() {
        return failReasonCode;
    }

    public void setFailReasonCode(int failReasonCode) {
        this.failReasonCode = failReasonCode;
    }
}
