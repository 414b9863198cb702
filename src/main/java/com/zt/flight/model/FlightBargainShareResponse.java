package com.zt.flight.model;

import java.io.Serializable;

/**
 * The bargain share (cash back) banner of the flight detail page. Its rule text comes from the remote config key
 * flight_config/flight_bargain_rule (FlightBargainShareView); BARGAIN_DEFAULT_RULE is what shows when that key is
 * absent. The tree holds no built-in rule text, so the default is empty.
 */
public class FlightBargainShareResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String BARGAIN_DEFAULT_RULE = "";
}
