/*
 * Pairs a Train with a HalfwayTrainQuery. Unlike most of its neighbours it is not Serializable,
 * and both fields start null until their setters are called.
 */
package com.zt.train6.model;

import com.zt.base.model.train6.Train;

public class RepairTicketModel {

    private Train train;

    private HalfwayTrainQuery halfwayTrainQuery;

    public HalfwayTrainQuery getHalfwayTrainQuery() {
        return halfwayTrainQuery;
    }

    public void setHalfwayTrainQuery(HalfwayTrainQuery halfwayTrainQuery) {
        this.halfwayTrainQuery = halfwayTrainQuery;
    }

    public Train getTrain() {
        return train;
    }

    public void setTrain(Train train) {
        this.train = train;
    }
}
