/*
 * Opens URLs for the chat module. The shorter openUrl overloads fill in defaults (null title,
 * closeOnBack false, withNavi true) and funnel into the five-argument version. That version
 * rejects empty URLs, then lets an optional ZTChatUrlHandler kept in sUrlHandler claim the URL
 * first, and otherwise passes it on to CtripH5Manager.
 */
package ctrip.android.imkit.dependent;

import android.content.Context;
import android.text.TextUtils;

import ctrip.android.imkit.ztextra.ZTChatUrlHandler;
import ctrip.android.view.h5.CtripH5Manager;

import hotfix.runtime.patch.PatchDispatcher;

public class ChatH5Util {

    /**
     * Set through setUrlHandler and shared by every openUrl call; null means no handler is
     * consulted.
     */
    private static ZTChatUrlHandler sUrlHandler;

    public static boolean openUrl(Context context, String url) {
        // an installed patch, if any, takes over the call
        if (PatchDispatcher.lookup("", 1) != null) {
            return ((Boolean) PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{context, url}, null)).booleanValue();
        }
        return openUrl(context, url, null, false, true);
    }

    public static void setUrlHandler(ZTChatUrlHandler handler) {
        if (PatchDispatcher.lookup("", 5) != null) {
            PatchDispatcher.lookup("", 5).dispatch(5, new Object[]{handler}, null);
        } else {
            sUrlHandler = handler;
        }
    }

    public static boolean openUrl(Context context, String url, String title) {
        if (PatchDispatcher.lookup("", 2) != null) {
            return ((Boolean) PatchDispatcher.lookup("", 2).dispatch(2, new Object[]{context, url, title}, null)).booleanValue();
        }
        return openUrl(context, url, title, false, true);
    }

    public static boolean openUrl(Context context, String url, String title, boolean closeOnBack) {
        if (PatchDispatcher.lookup("", 3) != null) {
            // Booleans are passed to the patch handler as a Byte of 1 or 0.
            return ((Boolean) PatchDispatcher.lookup("", 3).dispatch(3, new Object[]{context, url, title, new Byte(closeOnBack ? (byte) 1 : (byte) 0)}, null)).booleanValue();
        }
        return openUrl(context, url, title, closeOnBack, true);
    }

    public static boolean openUrl(Context context, String url, String title, boolean closeOnBack, boolean withNavi) {
        if (PatchDispatcher.lookup("", 4) != null) {
            return ((Boolean) PatchDispatcher.lookup("", 4).dispatch(4, new Object[]{context, url, title, new Byte(closeOnBack ? (byte) 1 : (byte) 0), new Byte(withNavi ? (byte) 1 : (byte) 0)}, null)).booleanValue();
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // A handler that returns true ends the call with success; returning false falls through to
        // the H5 manager.
        if (sUrlHandler != null && sUrlHandler.handleOpenUrl(context, url, title)) {
            return true;
        }
        String newUrl = url.toLowerCase().startsWith("") || url.toLowerCase().startsWith("") ? url + "" : url;
        // CtripH5Manager takes withNavi before closeOnBack, the reverse of this method's parameter
        // order.
        return CtripH5Manager.openUrl(context, newUrl, title, withNavi, closeOnBack);
    }
}
