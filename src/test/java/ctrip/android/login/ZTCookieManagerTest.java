package ctrip.android.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.webkit.CookieManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The login cookie manager: a reset empties the login cookies and keeps the client id cookies on each domain. */
@RunWith(RobolectricTestRunner.class)
public class ZTCookieManagerTest {

    @Test
    public void resetEmptiesTheTicketAndKeepsTheClientId() {
        CookieManager.getInstance().setCookie(".vallarex.com", "cticket=abc; Domain=.vallarex.com; Path = /; ");
        ZTCookieManager.INSTANCE.resetCookieForZT();
        String cookies = CookieManager.getInstance().getCookie(".vallarex.com");
        assertTrue(cookies, cookies.contains("GUID="));
        assertFalse(cookies, cookies.contains("cticket=abc"));
        // nobody signed in: nothing is written
        ZTCookieManager.INSTANCE.setCookieForZT(false);
        assertFalse(CookieManager.getInstance().getCookie(".vallarex.com").contains("isNonUser=false"));
    }
}
