package com.zt.flight.model;

import java.io.Serializable;

/**
 * The basic flight data of a segment in a rebook condition answer (filled from the server's JSON).
 */
public class RebookFlightBasicInfo implements Serializable {

    private static final long serialVersionUID = 1L;
}
