/*
 * Serializable description of one train: its code, its class name, a numeric service type and the
 * list of stations it calls at.
 */
package com.zt.train.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Train6StationModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String station_train_code;
	private String train_class_name;
	private int service_type;
	/**
	 * Starts as an empty list, so getStations returns non-null unless setStations(null) is called.
	 * The getter returns this live list.
	 */
	private ArrayList<Train6WayStationModel> stations = new ArrayList<Train6WayStationModel>();
	public String getStation_train_code() {
		return station_train_code;
	}
	public void setStation_train_code(String station_train_code) {
		this.station_train_code = station_train_code;
	}
	public String getTrain_class_name() {
		return train_class_name;
	}
	public void setTrain_class_name(String train_class_name) {
		this.train_class_name = train_class_name;
	}
	public int getService_type() {
		return service_type;
	}
	public void setService_type(int service_type) {
		this.service_type = service_type;
	}
	public ArrayList<Train6WayStationModel> getStations() {
		return stations;
	}
	public void setStations(ArrayList<Train6WayStationModel> stations) {
		this.stations = stations;
	}
}
