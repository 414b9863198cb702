package com.zt.base.model;

import java.io.Serializable;

public class IntlPassengerInfoMode implements Serializable {

    private static final long serialVersionUID = 1L;

    private String passengerName;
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
}
