package com.weltarex.bus.api.loader;

import com.weltarex.bus.model.BusHomeCouponModelAll;
import com.weltarex.bus.model.BusNoticeModel;
import com.weltarex.bus.model.BusOtherBuEntranceModel;
import com.zt.base.AppException;
import com.zt.base.api.BaseBusAPI;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.utils.JsonTools;

import org.json.JSONObject;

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
