/*
 * Serializable record of one passenger for international bookings, holding name, identity document
 * type and identity number as plain strings.
 */
package com.zt.base.model;

import java.io.Serializable;

public class IntlPassengerInfoMode implements Serializable {

    private static final long serialVersionUID = 1L;

    private String passengerName;
    /**
     * Kept as a string rather than an enum, so any value set is accepted unchecked.
     */
    private String identityType;
    private String identityNo;

    public String getPassengerName() {
        return passengerName;
    }

    public String getIdentityType() {
        return identityType;
    }

    public String getIdentityNo() {
        return identityNo;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    public void setIdentityNo(String identityNo) {
        this.identityNo = identityNo;
    }
}
