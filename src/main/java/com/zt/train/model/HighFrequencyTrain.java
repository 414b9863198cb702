/*
 * Holds one recommended train; TrainRouteParams builds a query from its two station names and
 * train number. With only getters, its fields get values by reflection or deserialization and
 * otherwise stay null.
 */
package com.zt.train.model;

import java.io.Serializable;

/**
 * A train the user often takes, recommended on the home card.
 */
public class HighFrequencyTrain implements Serializable {

    private static final long serialVersionUID = 1L;
    private String departureStation;
    private String arrivalStation;
    private String trainNo;
    private String departureTime;
    private String recommendTag;

    public String getDepartureStation() {
        return departureStation;
    }

    public String getArrivalStation() {
        return arrivalStation;
    }

    public String getTrainNo() {
        return trainNo;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getRecommendTag() {
        return recommendTag;
    }
}
