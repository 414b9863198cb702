/*
 * Stores a history entry as three strings with plain accessors; the train code field is spelled
 * traincode, so its accessors are getTraincode and setTraincode.
 */
package com.zt.train6.model;

import java.io.Serializable;

/**
 * One train-number search in the history list: the train code and its start and end stations.
 */
public class TrainNumSearchModel implements Serializable {

    /**
     * A fixed serial version lets stored history entries deserialize while the field layout holds.
     */
    private static final long serialVersionUID = 1L;

    private String traincode;
    private String startStationName;
    private String endStationName;

    public String getTraincode() {
        return traincode;
    }

    public void setTraincode(String traincode) {
        this.traincode = traincode;
    }

    public String getStartStationName() {
        return startStationName;
    }

    public void setStartStationName(String startStationName) {
        this.startStationName = startStationName;
    }

    public String getEndStationName() {
        return endStationName;
    }

    public void setEndStationName(String endStationName) {
        this.endStationName = endStationName;
    }
}
