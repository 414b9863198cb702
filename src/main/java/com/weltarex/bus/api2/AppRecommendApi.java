/*
 * Loads app recommendation entries from the app's configuration instead of calling a server API.
 * The JSON array stored under the key "app_recommendation" is parsed into AppRecommendModel beans
 * inside a task, which is handed with the caller's listener to the inherited execute.
 */
package com.weltarex.bus.api2;

import com.zt.base.AppException;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.config.ZTConfig;
import com.zt.base.model.AppRecommendModel;
import com.zt.base.utils.JsonTools;

import java.util.ArrayList;

import org.json.JSONArray;

public class AppRecommendApi extends BaseApiImpl {

    public void fetchAppRecommendations(IPostListener<ArrayList<AppRecommendModel>> listener) {
        execute(new AsyTaskListener<ArrayList<AppRecommendModel>>() {
            @Override
            public ArrayList<AppRecommendModel> doInBackground() throws AppException {
                return request();
            }

            private ArrayList<AppRecommendModel> request() throws AppException {
                ArrayList<AppRecommendModel> recommendModels = new ArrayList<>();
                JSONArray jsonArray = ZTConfig.getJSONArray("app_recommendation");
                // When the key has no array, the empty list created above is returned rather than
                // null.
                if (jsonArray != null) {
                    recommendModels = (ArrayList<AppRecommendModel>) JsonTools.getBeanList(jsonArray.toString(), AppRecommendModel.class);
                }
                return recommendModels;
            }
        }, listener);
    }
}
