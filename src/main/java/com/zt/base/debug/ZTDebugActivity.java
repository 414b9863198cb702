package com.zt.base.debug;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.zt.base.debug.util.ZTDebugUtils;

/**
 * Debug page opened from the personal center while debug mode is on; it shows whether debug mode
 * is on.
 */
public class ZTDebugActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(ZTDebugUtils.isDebugMode() ? "debug mode on" : "debug mode off");
        setContentView(text);
    }
}
