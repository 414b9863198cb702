/*
 * Wraps the recommended-train list; with no setter, getRecommendList returns null until
 * deserialization fills the field.
 */
package com.zt.train.model;

import java.io.Serializable;
import java.util.List;

/**
 * The recommended trains for the home card.
 */
public class HomeRecommendTrainResult implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<HighFrequencyTrain> recommendList;

    public List<HighFrequencyTrain> getRecommendList() {
        return recommendList;
    }
}
