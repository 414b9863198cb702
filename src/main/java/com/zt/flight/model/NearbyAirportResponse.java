package com.zt.flight.model;

import java.io.Serializable;

public class NearbyAirportResponse implements Serializable {
}
