package com.zt.flight.list.mvp.model.impl;

import com.zt.flight.list.mvp.model.FlightListModel;

/** The one flight list data layer. */
public class FlightListModelImpl implements FlightListModel {

    public static final FlightListModelImpl instance = new FlightListModelImpl();

    private FlightListModelImpl() {
    }
}
