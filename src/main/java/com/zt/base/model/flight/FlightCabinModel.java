/*
 * Pairs one flight with one chosen cabin so both travel together as a single serializable value,
 * with no logic beyond field access and a toString that prints both parts.
 */
package com.zt.base.model.flight;

import java.io.Serializable;

public class FlightCabinModel implements Serializable{
	
	private static final long serialVersionUID = -2860885320105921689L;
	private FlightModel flightModel;
	private CabinSimpleModel cabinSimpleModel;
	public FlightModel getFlightModel() {
		return flightModel;
	}
	public void setFlightModel(FlightModel flightModel) {
		this.flightModel = flightModel;
	}
	public CabinSimpleModel getCabinSimpleModel() {
		return cabinSimpleModel;
	}
	public void setCabinSimpleModel(CabinSimpleModel cabinSimpleModel) {
		this.cabinSimpleModel = cabinSimpleModel;
	}
	@Override
	public String toString() {
		return "FlightCabinModel [flightModel=" + flightModel
				+ ", cabinSimpleModel=" + cabinSimpleModel + "]";
	}
	
	
	

}
