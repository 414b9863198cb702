/*
 * Serializable type with no fields beyond its fixed serialVersionUID.
 */
package com.zt.base.model.flight;

import java.io.Serializable;

public class FlightRefundInfo implements Serializable {

    private static final long serialVersionUID = 1L;
}
