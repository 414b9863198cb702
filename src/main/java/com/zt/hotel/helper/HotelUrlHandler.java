package com.zt.hotel.helper;

import android.content.Context;

import com.zt.base.router.ZTUrlHandler;

import java.util.Map;

/**
 * The hotel pages' addresses ("/hotel/<page>"): each hotel page stands in the route table's hotel group, so it opens
 * there; other addresses are left to the next handler.
 */
public class HotelUrlHandler implements ZTUrlHandler {

    @Override
    public boolean handle(Context context, String url, Map<String, Object> params) {
        return url != null && url.startsWith("/hotel/") && HotelRouteUrlHandler.open(context, url, params);
    }
}
