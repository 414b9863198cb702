/*
 * Holds no data but its serial version; it exists to be serialized.
 */
package com.zt.hotel.model;

import java.io.Serializable;

public class HotelBookCheckResult implements Serializable {

    private static final long serialVersionUID = 1L;
}
