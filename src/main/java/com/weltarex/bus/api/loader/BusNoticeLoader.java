package com.weltarex.bus.api.loader;

import com.alibaba.fastjson.JSON;
import com.weltarex.bus.model.BusCouponConfig;
import com.weltarex.bus.model.BusHomeCouponModelAll;
import com.weltarex.bus.model.BusHomeRecommendModel;
import com.weltarex.bus.model.BusPackageConfig;
import com.weltarex.bus.model.BusReceiveCouponModelV2;
import com.weltarex.bus.model.BusTriggerABTesterModel;
import com.weltarex.bus.model.BusNoticeModel;
import com.weltarex.bus.model.BusOtherBuEntranceModel;
import com.zt.base.AppException;
import com.zt.base.api.BaseBusAPI;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.utils.JsonTools;

import org.json.JSONObject;

import java.util.List;

/**
 * The bus home's side requests: the notice over a search form, the entrances to other products
 * and the coupons to claim. Each reply is read whole into its model (its "code" 1 = ok); a failed
 * request reaches the listener as a model without code.
 */
public class BusNoticeLoader extends BaseApiImpl {

    /** The notice of a product's search form (bus, ship ...). */
    public void load(final String utmSource, IPostListener<BusNoticeModel> listener, final String productType) {
        execute(new AsyTaskListener<BusNoticeModel>() {
            @Override
            public BusNoticeModel doInBackground() throws AppException {
                Request request = new Request("getHomeNotice");
                request.put("utmSource", utmSource);
                request.put("productType", productType);
                return request.fetch(BusNoticeModel.class);
            }
        }, listener);
    }

    /** The entrances to the app's other products shown under the search form. */
    public void loadOtherEntrance(final String utmSource, final String city,
                                  IPostListener<BusOtherBuEntranceModel> listener) {
        execute(new AsyTaskListener<BusOtherBuEntranceModel>() {
            @Override
            public BusOtherBuEntranceModel doInBackground() throws AppException {
                Request request = new Request("getOtherBuEntrance");
                request.put("utmSource", utmSource);
                request.put("city", city);
                return request.fetch(BusOtherBuEntranceModel.class);
            }
        }, listener);
    }

    /** The coupons the home offers to claim. */
    public void loadHomeCoupon(final String utmSource, IPostListener<BusHomeCouponModelAll> listener) {
        execute(new AsyTaskListener<BusHomeCouponModelAll>() {
            @Override
            public BusHomeCouponModelAll doInBackground() throws AppException {
                Request request = new Request("getHomeCoupon");
                request.put("utmSource", utmSource);
                return request.fetch(BusHomeCouponModelAll.class);
            }
        }, listener);
    }

    /** Receives the coupon popup's setting. */
    public interface CouponConfigCallback {
        void onConfig(BusCouponConfig config);
    }

    /** The last coupon popup setting the server gave; asked again only by reloadConfig. */
    private static BusCouponConfig couponConfig;

    /** The coupon popup's setting, asked once and then kept. */
    public void loadCouponConfig(final CouponConfigCallback callback) {
        if (couponConfig != null) {
            callback.onConfig(couponConfig);
            return;
        }
        reloadConfig(callback);
    }

    /** Asks the coupon popup's setting again (after a claim) and keeps the answer. */
    public void reloadConfig(final CouponConfigCallback callback) {
        execute(new AsyTaskListener<BusCouponConfig>() {
            @Override
            public BusCouponConfig doInBackground() throws AppException {
                return new Request("getCouponConfig").fetch(BusCouponConfig.class);
            }
        }, new IPostListener<BusCouponConfig>() {
            @Override
            public void post(BusCouponConfig config) {
                if (config != null && config.code == 1) {
                    couponConfig = config;
                }
                callback.onConfig(config);
            }
        });
    }

    /** Claims the coupons the home offered. */
    public void requestCoupon(final BusHomeCouponModelAll coupons, IPostListener<BusReceiveCouponModelV2> listener) {
        execute(new AsyTaskListener<BusReceiveCouponModelV2>() {
            @Override
            public BusReceiveCouponModelV2 doInBackground() throws AppException {
                Request request = new Request("receiveHomeCoupon");
                request.put("couponList", coupons == null ? "[]" : JSON.toJSONString(coupons.indexCouponList));
                return request.fetch(BusReceiveCouponModelV2.class);
            }
        }, listener);
    }

    /** The home's package setting for the A/B experiments given. */
    public void loadPackageConfig(final List<BusTriggerABTesterModel> experiments, IPostListener<BusPackageConfig> listener) {
        execute(new AsyTaskListener<BusPackageConfig>() {
            @Override
            public BusPackageConfig doInBackground() throws AppException {
                Request request = new Request("getPackageConfig");
                request.put("abTesters", JSON.toJSONString(experiments));
                return request.fetch(BusPackageConfig.class);
            }
        }, listener);
    }

    /** Routes recommended around a city (its name and the user's position, empty when unknown). */
    public void loadRecommends(final String city, final String longitude, final String latitude,
                               IPostListener<BusHomeRecommendModel> listener) {
        execute(new AsyTaskListener<BusHomeRecommendModel>() {
            @Override
            public BusHomeRecommendModel doInBackground() throws AppException {
                Request request = new Request("getHomeRecommend");
                request.put("city", city);
                request.put("lng", longitude);
                request.put("lat", latitude);
                return request.fetch(BusHomeRecommendModel.class);
            }
        }, listener);
    }

    private static class Request extends BaseBusAPI {

        Request(String method) {
            url = restApi + method;
        }

        void put(String key, Object value) {
            params.put(key, value);
        }

        <T> T fetch(Class<T> cls) throws AppException {
            params.put("clientType", getBusClient_type());
            T model = null;
            try {
                JSONObject json = postJsonWithHead();
                model = json == null ? null : JsonTools.getBean(json.toString(), cls);
            } catch (AppException e) {
                model = null;
            }
            if (model == null) {
                try {
                    model = cls.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return model;
        }
    }
}
