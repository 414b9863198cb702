package com.zt.train.helper;

import android.content.Context;

import com.zt.base.db.TrainDBUtil;
import com.zt.base.model.train6.TrainQuery;
import com.zt.train.navigation.TrainNavigator;

import ctrip.android.bus.BusObject;

/**
 * Answers the "trainbushost/..." bus calls of the other modules. showTrainQueryResult(fromCityName,
 * toCityName, date, source) opens the train results between the two stations found by name, the
 * query marked with the caller's source tag.
 */
public class TrainBusObject extends BusObject {
    public static final String HOST = "trainbushost";

    public TrainBusObject() {
        super(HOST);
    }

    @Override
    public Object doDataJob(Context context, String bizType, Object... extra) {
        String action = bizType.substring(bizType.indexOf('/') + 1);
        if ("showTrainQueryResult".equalsIgnoreCase(action) && extra.length >= 3) {
            TrainQuery trainQuery = new TrainQuery(TrainDBUtil.getInstance().getTrainStation((String) extra[0]),
                    TrainDBUtil.getInstance().getTrainStation((String) extra[1]), (String) extra[2]);
            if (extra.length > 3) {
                trainQuery.setSource((String) extra[3]);
            }
            TrainNavigator.openQueryResult(context, trainQuery);
        }
        return null;
    }
}
