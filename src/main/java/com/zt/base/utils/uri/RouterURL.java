package com.zt.base.utils.uri;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Opens an in-app address with parameters: type 1 is a native page, opened through its ARouter
 * route with each parameter as a String extra; any other type goes to URIUtil as an address.
 * (Written by hotelbus with base's agreement, for com.zt.hotel.uc.HotelHomeMarketView.)
 */
public class RouterURL {

    public static final int TYPE_NATIVE = 1;

    public static class Builder {
        private final Context context;
        private final Map<String, Object> params = new LinkedHashMap<String, Object>();
        private String url;
        private int type;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder type(int type) {
            this.type = type;
            return this;
        }

        public Builder addParam(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public void launch() {
            if (context == null || url == null || url.isEmpty()) {
                return;
            }
            if (type == TYPE_NATIVE) {
                Postcard postcard = ARouter.getInstance().build(url);
                for (Map.Entry<String, Object> param : params.entrySet()) {
                    postcard.withString(param.getKey(), param.getValue() == null ? null : param.getValue().toString());
                }
                postcard.navigation(context);
            } else {
                URIUtil.openURI(context, url);
            }
        }
    }
}
