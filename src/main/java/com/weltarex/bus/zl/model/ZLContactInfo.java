package com.weltarex.bus.zl.model;

import java.io.Serializable;

/** The contact sent to the bus partner site (no field is read by the app). */
public class ZLContactInfo implements Serializable {

    private static final long serialVersionUID = 1L;

}
