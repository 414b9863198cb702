package com.zt.train.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.db.TrainDBUtil;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.TrainStationModel;
import com.zt.train.async.TrainAsyncApi;

import java.util.ArrayList;

/**
 * Brings the local app data up to date while the phone charges or is on wifi (started and stopped by
 * PowerStatusReceiver): it loads the train stations changed since the last update into the station
 * database, then stops itself.
 */
public class InitAppDataService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        String lastUpdateTime = TrainDBUtil.getInstance().getTrainStatoionLastUpdateTime();
        new TrainAsyncApi().loadTrainStations(lastUpdateTime,
                new BaseApiImpl.IPostListener<ApiReturnValue<ArrayList<TrainStationModel>>>() {
                    @Override
                    public void post(ApiReturnValue<ArrayList<TrainStationModel>> result) {
                        if (result != null && result.isOk() && result.getReturnValue() != null) {
                            TrainDBUtil.getInstance().updateStations(result.getReturnValue(), result.getRemain());
                        }
                        stopSelf(startId);
                    }
                });
        return START_NOT_STICKY;
    }
}
