/*
 * Wraps one full-width EditText created in code: setSign fills it, refresh empties it, and getSign
 * returns the typed text.
 */
package com.zt.train.widget.dama;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.json.JSONObject;

/**
 * Check-code input: the user types the code; refresh clears it for a new code.
 */
public class ZTSignView extends LinearLayout {
    private final EditText signInput;
    private JSONObject scriptData;

    public ZTSignView(Context context) {
        this(context, null);
    }

    public ZTSignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        signInput = new EditText(context);
        addView(signInput, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setScriptData(JSONObject scriptData) {
        this.scriptData = scriptData;
    }

    public void refresh() {
        signInput.setText("");
    }

    public void setSign(String sign) {
        signInput.setText(sign);
    }

    public String getSign() {
        // Trimmed, so a code typed as " ab12 " comes back as "ab12", and blank input gives an
        // empty string.
        return signInput.getText().toString().trim();
    }
}
