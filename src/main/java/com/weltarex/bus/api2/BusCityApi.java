/*
 * Reads the bus departure and destination city lists from the local train database through
 * TrainDBUtil, each inside a task given to the inherited execute with the listener. A database
 * AppException is not passed on. It is printed, handed to the enclosing instance's
 * handleExceptions and replaced by an empty list, so a failed lookup still yields a list.
 */
package com.weltarex.bus.api2;

import com.zt.base.AppException;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.db.TrainDBUtil;
import com.zt.base.model.CityModel;

import java.util.ArrayList;

/**
 * 城市相关
 */
public class BusCityApi extends BaseApiImpl {

    public void fetchFromCities(IPostListener<ArrayList<CityModel>> listener) {
        execute(new AsyTaskListener<ArrayList<CityModel>>() {
            @Override
            public ArrayList<CityModel> doInBackground() throws AppException {
                return request();
            }

            private ArrayList<CityModel> request() throws AppException {
                ArrayList<CityModel> cityModels;
                try {
                    cityModels = TrainDBUtil.getInstance().getBusFromCityList(false);
                } catch (AppException e) {
                    e.printStackTrace();
                    // BusCityApi.this points at the enclosing API object, not the anonymous task,
                    // so the error goes through the API's own handling.
                    BusCityApi.this.handleExceptions(e);
                    cityModels = new ArrayList<>();
                }
                return cityModels;
            }
        }, listener);
    }

    /**
     * The destination list depends on fromCityCode and the showHotCity flag, both captured as
     * finals so the task can read them.
     */
    public void fetchToCities(final String fromCityCode, final boolean showHotCity, IPostListener<ArrayList<CityModel>> listener) {
        execute(new AsyTaskListener<ArrayList<CityModel>>() {
            @Override
            public ArrayList<CityModel> doInBackground() throws AppException {
                return request();
            }

            private ArrayList<CityModel> request() throws AppException {
                // The null start is always replaced, either by the query result or by the empty
                // list in the catch.
                ArrayList<CityModel> cityModels = null;
                try {
                    cityModels = TrainDBUtil.getInstance()
                            .getBusToCityList(fromCityCode, showHotCity);
                } catch (AppException e) {
                    e.printStackTrace();
                    BusCityApi.this.handleExceptions(e);
                    cityModels = new ArrayList<>();
                }
                return cityModels;
            }
        }, listener);
    }
}
