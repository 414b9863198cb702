package com.zt.hotel.helper;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zt.base.router.ZTUrlHandler;

import java.util.Map;

/**
 * Addresses of the ARouter route table ("/hotel/querylist" ...): the page opens through its route, with the
 * navigation's params and the address's query as String extras (as RouterURL does). Unknown routes are not handled.
 */
public class HotelRouteUrlHandler implements ZTUrlHandler {

    @Override
    public boolean handle(Context context, String url, Map<String, Object> params) {
        return open(context, url, params);
    }

    static boolean open(Context context, String url, Map<String, Object> params) {
        if (context == null || url == null || !url.startsWith("/")) {
            return false;
        }
        Uri uri = Uri.parse(url);
        Postcard postcard;
        try {
            postcard = ARouter.getInstance().build(uri.getPath());
            LogisticsCenter.completion(postcard);
        } catch (RuntimeException e) {
            return false;
        }
        for (String key : uri.getQueryParameterNames()) {
            postcard.withString(key, uri.getQueryParameter(key));
        }
        if (params != null) {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                postcard.withString(param.getKey(), param.getValue() == null ? null : param.getValue().toString());
            }
        }
        postcard.navigation(context);
        return true;
    }
}
