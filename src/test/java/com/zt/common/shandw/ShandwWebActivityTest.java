/*
 * Robolectric test of the Shandw web page: it starts the activity with a "load_url" extra and
 * reads what the WebView loaded, its mixed content mode, and whether the close icon finishes the
 * activity.
 */
package com.zt.common.shandw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zt.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ShandwWebActivityTest {

    /**
     * Runs the activity through setup with the address in "load_url", so any load has already been
     * requested by the time this returns.
     */
    private static ActivityController<ShandwWebActivity> open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShandwWebActivity.class).putExtra("load_url", url);
        return Robolectric.buildActivity(ShandwWebActivity.class, intent).setup();
    }

    @Test
    public void loadsOnlyAWebAddressAndCloseEndsThePage() {
        ShandwWebActivity page = open("https://127.0.0.1/game").get();
        WebView web = page.findViewById(R.id.shandwWebView);
        assertEquals("https://127.0.0.1/game", shadowOf(web).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());

        // A file: address leaves the WebView with no loaded URL, which shows that only web
        // addresses reach it.
        WebView other = open("file:///data/local/page.html").get().findViewById(R.id.shandwWebView);
        assertNull(shadowOf(other).getLastLoadedUrl());

        page.findViewById(R.id.ivClose).performClick();
        assertTrue(page.isFinishing());
    }
}
