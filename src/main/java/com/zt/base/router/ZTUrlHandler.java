package com.zt.base.router;

import android.content.Context;

import java.util.Map;

/** An address handler ZTRouter asks before its default path (ZTRouter.addExtendUrlHandler). */
public interface ZTUrlHandler {
    /**
     * @param params the navigation's params, or null
     * @return true when the address was handled
     */
    boolean handle(Context context, String url, Map<String, Object> params);
}
