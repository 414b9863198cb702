/*
 * Opens the script-bridge web page through openWebData and checks that the back button asks the
 * page first: it loads a handleCallback javascript: url with the "back" callback and code 0.
 */
package com.zt.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zt.base.R;
import com.zt.base.model.WebDataModel;
import com.zt.train.navigation.TrainNavigator;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The web page with a script bridge (web view type 1): the back button first asks the page, handing
 * handleCallback the "back" callback with code 0.
 */
@RunWith(RobolectricTestRunner.class)
public class T6WebActivityTest {

    @Test
    public void backAsksThePageFirst() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebDataModel model = new WebDataModel("Notice", "https://127.0.0.1/page");
        // Type 1 is what makes the navigator start T6WebActivity, as the next asserts check.
        model.setWebViewType(1);
        TrainNavigator.openWebData(caller, model);
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(T6WebActivity.class.getName(), started.getComponent().getClassName());
        T6WebActivity page = Robolectric.buildActivity(T6WebActivity.class, started).setup().get();

        page.findViewById(R.id.btnBack).performClick();
        String script = shadowOf(page.webView).getLastLoadedUrl();
        assertTrue(script, script.startsWith("javascript:handleCallback('"));
        // Strips the "javascript:handleCallback('" prefix and the last two characters, the closing
        // "')". For example, "javascript:handleCallback('{...}')" leaves "{...}" to parse as JSON.
        JSONObject answer = new JSONObject(script.substring("javascript:handleCallback('".length(), script.length() - 2));
        assertEquals("back", answer.getString("callbackId"));
        assertEquals(0, answer.getInt("code"));
    }
}
