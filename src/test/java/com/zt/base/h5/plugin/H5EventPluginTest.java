/*
 * Opens a web page through BaseActivityHelper and takes the event plugin registered as a
 * JavaScript interface on its H5Webview. It registers a listener, sends a matching event and
 * checks the last javascript: url the view loads. The page is flagged as loaded before the plugin
 * is called.
 */
package com.zt.base.h5.plugin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zt.base.R;
import com.zt.base.activity.ZTWebActivity;
import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.uc.H5Webview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The event plugin that a web page's H5Webview holds: an event one page sends reaches the pages listening for it
 * through their window.app.callback.
 */
@RunWith(RobolectricTestRunner.class)
public class H5EventPluginTest {

    @Test
    public void sentEventReachesTheListeningPage() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        BaseActivityHelper.ShowBrowseActivity(from, "Page", "https://m.example/page");
        Intent next = shadowOf(from).getNextStartedActivity();
        ZTWebActivity page = Robolectric.buildActivity(ZTWebActivity.class, next).setup().get();
        H5Webview webView = page.findViewById(R.id.webbrowser_webview);
        // The interface is looked up by the name a fresh plugin's TAG returns, so that name must
        // match the one the view registers it under.
        H5EventPlugin plugin = (H5EventPlugin) shadowOf(webView).getJavascriptInterface(new H5EventPlugin().TAG());
        webView.setLizardLoadFinished(true);

        plugin.addEventListener("{\"\":\"orderChanged\"}");
        plugin.sendEvent("{\"eventName\":\"orderChanged\",\"eventInfo\":{\"orderNumber\":\"123\"}}");
        // Idling the main looper runs the posted callback, so the url has been loaded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        String js = shadowOf(webView).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:") && js.contains("window.app.callback")
                && js.contains("\"tagname\":\"orderChanged\"") && js.contains("\"orderNumber\":\"123\""));
    }
}
