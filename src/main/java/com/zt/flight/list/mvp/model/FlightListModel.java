package com.zt.flight.list.mvp.model;

/** The flight lists' data layer as the international list presenter holds it (it asks nothing of it yet). */
public interface FlightListModel {
}
