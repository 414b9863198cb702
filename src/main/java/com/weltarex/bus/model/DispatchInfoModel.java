/*
 * Serializable bean for delivery details: the receiver and receiver mobile plus three display
 * strings for dispatch type and fee, address and express company. Every field is a String that
 * stays null until its setter runs, and nothing is formatted or checked here.
 */
package com.weltarex.bus.model;

import java.io.Serializable;

public class DispatchInfoModel implements Serializable {
    /**
     * Keeping the serialVersionUID at 1 lets saved instances deserialize as long as field names
     * and types stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private String Receiver;
    private String ReceiverMobile;
    private String DisplayDispatchTypeFee;//快递配送方式
    private String DisplayDispatchReceiverAddress;//获取配送地址
    private String DisplayDispatchExpressCompany;//获取配送快递公司
    
    public String getReceiver() {
        return Receiver;
    }
    public void setReceiver(String receiver) {
        Receiver = receiver;
    }
    public String getReceiverMobile() {
        return ReceiverMobile;
    }
    public void setReceiverMobile(String receiverMobile) {
        ReceiverMobile = receiverMobile;
    }
    public String getDisplayDispatchTypeFee() {
        return DisplayDispatchTypeFee;
    }
    public void setDisplayDispatchTypeFee(String displayDispatchTypeFee) {
        DisplayDispatchTypeFee = displayDispatchTypeFee;
    }
    public String getDisplayDispatchReceiverAddress() {
        return DisplayDispatchReceiverAddress;
    }
    public void setDisplayDispatchReceiverAddress(
            String displayDispatchReceiverAddress) {
        DisplayDispatchReceiverAddress = displayDispatchReceiverAddress;
    }
    public String getDisplayDispatchExpressCompany() {
        return DisplayDispatchExpressCompany;
    }
    public void setDisplayDispatchExpressCompany(String displayDispatchExpressCompany) {
        DisplayDispatchExpressCompany = displayDispatchExpressCompany;
    }



    
}
