package com.zt.train.helper;

import com.zt.base.model.Station;
import com.zt.base.model.train6.TrainQuery;
import com.zt.train.model.HighFrequencyTrain;

/**
 * Builds the query for a recommended train: its stations and number on the date of the given query.
 */
public class TrainRouteParams {

    public static TrainQuery routeParams(HighFrequencyTrain train, TrainQuery query) {
        Station from = new Station();
        from.setName(train.getDepartureStation());
        Station to = new Station();
        to.setName(train.getArrivalStation());
        TrainQuery routed = new TrainQuery(from, to, query.getDate(), query.isStudent());
        routed.setTrainNo(train.getTrainNo());
        return routed;
    }
}
