package com.galmera.flight.model;

import java.io.Serializable;

/**
 * The price change of a product since the list was loaded. Only carried along with FlightProductDetail.
 */
public class FlightPriceChange implements Serializable {

    private static final long serialVersionUID = 1L;
}
