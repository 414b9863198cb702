/*
 * Exposes train search, station, notice, cloud-rob, config and logging calls as tasks. Each
 * method, directly or, for loadDefaultCloudRobs, through loadCloudRobs, gives the inherited
 * execute an anonymous AsyTaskListener plus the caller's listener. The task's doInBackground
 * returns what a new TrainTicketApi call returns. Most tasks let AppException escape
 * doInBackground directly. loadAppInit and loadThreeArgString instead catch it inside request,
 * keep it in a per-task field and rethrow it afterwards, while loadBooleanFlag turns any other
 * exception into false. Some calls also read the app version name from the application held by
 * ZTConfig.
 */
package com.zt.train.async;

import android.support.annotation.Nullable;

import com.zt.base.AppException;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.config.ZTConfig;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.ConfigModel;
import com.zt.base.model.DeliverByAreaIdModel;
import com.zt.base.model.PublicNoticeModel;
import com.zt.base.model.ServicePackageModel;
import com.zt.base.model.TrainStationModel;
import com.zt.base.model.train6.Train;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.StringUtil;
import com.zt.train.api.TrainTicketApi;
import com.zt.train.model.AppInitModel;
import com.zt.base.model.CloudRobModel;
import com.zt.train.model.JLSuccessRateModel;
import com.zt.train.model.JsScriptUpdateModel;
import com.zt.train.model.ScenceInfoModel;
import com.zt.train.model.Train6WayStationModel;

import ctrip.business.login.CTLoginManager;

import java.util.ArrayList;
import java.util.List;

public class TrainAsyncApi extends BaseApiImpl {

    public void loadDeliverByAreaId(final String areaId, final String exchangeType,
                                    IPostListener<ApiReturnValue<DeliverByAreaIdModel>> listener) {

        execute(new AsyTaskListener() {
            @Override
            public Object doInBackground() throws AppException {
                return request();
            }

            // areaId and exchangeType go unchanged to getDeliverByAreaId, and the delivery model
            // comes back inside ApiReturnValue.
            public ApiReturnValue<DeliverByAreaIdModel> request() throws AppException {
                TrainTicketApi api = new TrainTicketApi();
                return api.getDeliverByAreaId(areaId, exchangeType);
            }
        }, listener);
    }

    public void loadTrain6WayStations(final String transferNo, final String traintName,
                                      IPostListener<ApiReturnValue<ArrayList<Train6WayStationModel>>> listener) {
        execute(new AsyTaskListener() {
            @Override
            public Object doInBackground() throws AppException {
                return request();
            }

            // transferNo and the train name are passed to getTrainStopList, which returns the list
            // of way stations for that train.
            public ApiReturnValue<ArrayList<Train6WayStationModel>> request() throws AppException {
                TrainTicketApi api = new TrainTicketApi();
                return api.getTrainStopList(transferNo, traintName);
            }
        }, listener);
    }

    public void loadPublicNotice(IPostListener<ApiReturnValue<PublicNoticeModel>> listener) {
        execute(new AsyTaskListener() {
            @Override
            public Object doInBackground() throws AppException {
                return request();
            }

            // Takes no input; the notice model is fetched by getPublicNotice.
            public ApiReturnValue<PublicNoticeModel> request() throws AppException {
                TrainTicketApi api = new TrainTicketApi();
                return api.getPublicNotice();
            }
        }, listener);
    }

    public void loadScenceInfos(final String sceneId, IPostListener<ApiReturnValue<ArrayList<ScenceInfoModel>>> listener) {
        execute(new AsyTaskListener() {
            @Override
            public Object doInBackground() throws AppException {
                return request();
            }

            // sceneId selects which scene list getChatScence returns.
            public ApiReturnValue<ArrayList<ScenceInfoModel>> request() throws AppException {
                TrainTicketApi api = new TrainTicketApi();
                return api.getChatScence(sceneId);
            }
        }, listener);
    }

    public void loadServicePackage(final String trainNo, final String fromStation, final String toStation, final String trainDate, final String selectSeat, final String os, final String osVersion, IPostListener<ApiReturnValue<ServicePackageModel>> listener) {
        execute(new AsyTaskListener() {
            @Override
            public Object doInBackground() throws AppException {
                return request();
            }

            public ApiReturnValue<ServicePackageModel> request() throws AppException {
                TrainTicketApi api = new TrainTicketApi();
                // An empty or missing logged-in user ID is sent as an empty string, and the app
                // version name is passed ahead of the train fields. Both are read when the task
                // runs, not when loadServicePackage is called.
                return api.searchTicketDetail(StringUtil.strIsNotEmpty(CTLoginManager.getInstance().getUserID()) ? CTLoginManager.getInstance().getUserID() : "",
                        AppUtil.getVersionName(ZTConfig.getApplication()), trainNo, fromStation, toStation, trainDate, selectSeat);
            }
        }, listener);
    }

    public void loadJLSuccessRate(final String fromStation, final String toStation, final String trainDate, final String trainName, final String seatType, final int seatCount, final boolean isOnlyCanbook, final boolean isCanfenbie, final String passengerType, final int refreshTime, IPostListener<JLSuccessRateModel> listener) {
        execute(new AsyTaskListener() {

            @Override
            public Object doInBackground() throws AppException {
                return request();
            }

            // All ten search values pass straight through in order, with the app version name
            // appended last. The task yields JLSuccessRateModel itself, not an ApiReturnValue.
            public JLSuccessRateModel request() throws AppException {
                TrainTicketApi api = new TrainTicketApi();
                return api.getJlSuccessRate(fromStation, toStation, trainDate, trainName, seatType, seatCount, isOnlyCanbook, isCanfenbie, passengerType, refreshTime, AppUtil.getVersionName(ZTConfig.getApplication()));
            }
        }, listener);
    }

    /**
     * 获取自动抢票单
     *
     * @param type 列表类型，默认为1
     */
    public void loadCloudRobs(final int type, IPostListener<ApiReturnValue<List<CloudRobModel>>> listener) {
        execute(new AsyTaskListener() {

            @Override
            public Object doInBackground() throws AppException {
                return request();
            }

            public ApiReturnValue<List<CloudRobModel>> request() throws AppException {
                TrainTicketApi api = new TrainTicketApi();
                // type is forwarded unchanged to getJlTaskOrderList.
                return api.getJlTaskOrderList(type);
            }
        }, listener);
    }

    public void loadDefaultCloudRobs(IPostListener<ApiReturnValue<List<CloudRobModel>>> listener) {
        // Uses list type 1, the default named in loadCloudRobs's doc.
        loadCloudRobs(1, listener);
    }


    /**
     * 删除订单
     */
    public void loadTextValue(final String id, IPostListener<ApiReturnValue<String>> listener) {
        // Forwards id to deleteOrder and reports its string result.
        execute(new AsyTaskListener() {

            @Override
            public Object doInBackground() throws AppException {
                return request();
            }

            public ApiReturnValue<String> request() throws AppException {
                TrainTicketApi api = new TrainTicketApi();
                return api.deleteOrder(id);
            }
        }, listener);
    }

    public void loadAppInit(final String app, IPostListener<ApiReturnValue<AppInitModel>> listener) {
        execute(new AsyTaskListener() {
            // Each loadAppInit call creates its own task, so this error field is never shared
            // between calls.
            private AppException error;

            @Override
            public Object doInBackground() throws AppException {
                // request swallows AppException and returns null, so the stored error must be
                // checked here. Rethrowing it makes the failure leave doInBackground as an
                // AppException, just as in the tasks that throw directly.
                Object result = request();
                if (error != null) {
                    throw error;
                }
                return result;
            }

            public ApiReturnValue<AppInitModel> request() {
                TrainTicketApi api = new TrainTicketApi();
                ApiReturnValue<AppInitModel> returnValue = null;
                try {
                    returnValue = api.getAppInitData(app);
                } catch (AppException e) {
                    // The stack trace is printed before the exception is kept for the rethrow in
                    // doInBackground.
                    e.printStackTrace();
                    error = e;
                }
                return returnValue;
            }
        }, listener);
    }

    /**
     * 三个String参数请求网络
     */
    public void loadThreeArgString(final String appid, final String rule, final String address, IPostListener<ApiReturnValue<String>> listener) {
        execute(new AsyTaskListener() {
            // Same capture-and-rethrow pattern as loadAppInit, with its own error field per task.
            private AppException error;

            @Override
            public Object doInBackground() throws AppException {
                Object result = request();
                if (error != null) {
                    throw error;
                }
                return result;
            }

            public ApiReturnValue<String> request() {
                TrainTicketApi api = new TrainTicketApi();
                ApiReturnValue<String> returnValue = null;
                try {
                    // appid, rule and address go to pushAppRuleData in that order; if it throws,
                    // returnValue stays null and the error is rethrown.
                    returnValue = api.pushAppRuleData(appid, rule, address);
                } catch (AppException e) {
                    e.printStackTrace();
                    error = e;
                }
                return returnValue;
            }
        }, listener);
    }

    public void loadSixArgString(final String arg1, final String arg2, final String arg3, final String arg4, final String arg5, final String arg6, IPostListener<ApiReturnValue<String>> listener) {
        execute(new AsyTaskListener() {
            @Override
            public Object doInBackground() throws AppException {
                return request();
            }

            public ApiReturnValue<String> request() throws AppException {
                TrainTicketApi api = new TrainTicketApi();
                // The six arguments are forwarded in order to insertActionLog.
                return api.insertActionLog(arg1, arg2, arg3, arg4, arg5, arg6);
            }
        }, listener);
    }


    public void loadTrains(final String from, final String to, final String trainDate, IPostListener<ApiReturnValue<ArrayList<Train>>> listener) {
        execute(new AsyTaskListener() {
            @Override
            public Object doInBackground() throws AppException {
                return request();
            }

            public ApiReturnValue<ArrayList<Train>> request() throws AppException {
                TrainTicketApi api = new TrainTicketApi();
                // Searches trains between from and to on trainDate through getBookingByStation.
                return api.getBookingByStation(from, to, trainDate);
            }
        }, listener);
    }

    public void loadTrain(final String from, final String to, final String trainName, final String trainDate, IPostListener<ApiReturnValue<Train>> listener) {
        execute(new AsyTaskListener() {
            @Override
            public Object doInBackground() throws AppException {
                return request();
            }

            public ApiReturnValue<Train> request() throws AppException {
                TrainTicketApi api = new TrainTicketApi();
                // Looks up one train by name on the given route and date.
                ApiReturnValue<Train> returnValue = api.getBookingByTrainName(from, to, trainName, trainDate);
                return returnValue;
            }
        }, listener);
    }


    public void loadTrainStations(final String str, IPostListener<ApiReturnValue<ArrayList<TrainStationModel>>> listener) {
        execute(new AsyTaskListener() {
            @Override
            public Object doInBackground() throws AppException {
                return request();
            }

            public ApiReturnValue<ArrayList<TrainStationModel>> request() throws AppException {
                TrainTicketApi api = new TrainTicketApi();
                // str is passed unchanged to getTrainStations, which returns the matching station
                // list.
                return api.getTrainStations(str);
            }
        }, listener);
    }

    public void loadConfigs(final String appid, final String numbers, IPostListener<ApiReturnValue<ArrayList<ConfigModel>>> listener) {
        execute(new AsyTaskListener() {
            @Override
            public Object doInBackground() throws AppException {
                return request();
            }

            public ApiReturnValue<ArrayList<ConfigModel>> request() throws AppException {
                TrainTicketApi api = new TrainTicketApi();
                // appid and numbers go to getTyAppConfigList, which returns a list of config
                // entries.
                return api.getTyAppConfigList(appid, numbers);
            }
        }, listener);
    }


    public void loadJsScriptUpdate(IPostListener<ApiReturnValue<JsScriptUpdateModel>> listener) {
        execute(new AsyTaskListener() {
            @Override
            public Object doInBackground() throws AppException {
                return request();
            }

            public ApiReturnValue<JsScriptUpdateModel> request() throws AppException {
                TrainTicketApi api = new TrainTicketApi();
                // Takes no input; the script update model comes from getJsScriptUpdate.
                return api.getJsScriptUpdate();
            }
        }, listener);
    }

    /**
     * listener may be null, as annotated, and is handed to execute as given.
     */
    public void loadBooleanFlag(final String arg, @Nullable IPostListener<Boolean> listener) {
        execute(new AsyTaskListener() {
            @Override
            public Object doInBackground() throws AppException {
                return request();
            }

            public Boolean request() throws AppException {
                Boolean b;
                // An AppException from unbindTrainAccount is rethrown, so the task still fails
                // with it. Any other exception makes the result false instead of failing the task.
                try {
                    b = new TrainTicketApi().unbindTrainAccount(arg);
                } catch (AppException e) {
                    throw e;
                } catch (Exception e) {
                    b = false;
                }
                return b;
            }
        }, listener);
    }
}
