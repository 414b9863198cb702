package com.zt.flight.global.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A price trend: one entry per day (dateModel) and one line per month over those days (lineModel).
 */
public class FlightPriceTrendModel {
    private List<FlightPriceTrendLine> lineModel = new ArrayList<>();
    private List<FlightPriceTrend> dateModel = new ArrayList<>();

    public List<FlightPriceTrendLine> getLineModel() {
        return lineModel;
    }

    public void setLineModel(List<FlightPriceTrendLine> lineModel) {
        this.lineModel = lineModel;
    }

    public List<FlightPriceTrend> getDateModel() {
        return dateModel;
    }

    public void setDateModel(List<FlightPriceTrend> dateModel) {
        this.dateModel = dateModel;
    }
}
