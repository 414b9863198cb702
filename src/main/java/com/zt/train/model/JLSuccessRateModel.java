/*
 * A plain holder for a success-rate result: a float rate, a flag for whether the rate rose, a
 * report text and a message. Unlike most neighbouring models it does not implement Serializable,
 * so it cannot be stored with putSerializable.
 */
package com.zt.train.model;

public class JLSuccessRateModel {
    private float SuccessRate;

    private boolean IsUpRate;

    private String SuccessRateReport;

    private String Message;

    public float getSuccessRate() {
        return SuccessRate;
    }

    public void setSuccessRate(float successRate) {
        SuccessRate = successRate;
    }

    /**
     * The getter is named after the field as isIsUpRate; anything that binds by name has to use
     * that spelling.
     */
    public boolean isIsUpRate() {
        return IsUpRate;
    }

    public void setIsUpRate(boolean isUpRate) {
        IsUpRate = isUpRate;
    }

    public String getSuccessRateReport() {
        return SuccessRateReport;
    }

    public void setSuccessRateReport(String successRateReport) {
        SuccessRateReport = successRateReport;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
