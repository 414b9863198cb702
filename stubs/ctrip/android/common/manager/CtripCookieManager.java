// Stand-in for Ctrip's cookie manager: cookies for the web pages go to the system WebView cookie store.
package ctrip.android.common.manager;

import android.webkit.CookieManager;

public class CtripCookieManager {
    private static final CtripCookieManager INSTANCE = new CtripCookieManager();

    public static CtripCookieManager instance() {
        return INSTANCE;
    }

    /** domain is a cookie domain (".host.com") or a URL; value is a Set-Cookie line. */
    public void setCookie(String domain, String value) {
        CookieManager manager = CookieManager.getInstance();
        manager.setAcceptCookie(true);
        manager.setCookie(domain, value);
    }

    public void syncCookie() {
        CookieManager.getInstance().flush();
    }
}
