package com.weltarex.bus.zl.model;

import java.io.Serializable;

/** The user's account at the bus partner site (no field is read by the app). */
public class ZLAccountInfoModel implements Serializable {

    private static final long serialVersionUID = 1L;

}
