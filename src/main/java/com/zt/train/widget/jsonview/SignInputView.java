/*
 * Wraps a ZTSignView as a form input. renderView passes the sign_data object to the view and then
 * refreshes it, and the input's value is read from and written to the view's sign.
 */
package com.zt.train.widget.jsonview;

import android.content.Context;
import android.util.AttributeSet;

import com.zt.base.jsonview.BaseInputView;
import com.zt.train.widget.dama.ZTSignView;

import org.json.JSONObject;

public class SignInputView extends BaseInputView {
    private ZTSignView signView;

    public SignInputView(Context context) {
        this(context, null);
    }

    public SignInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        signView = new ZTSignView(context);
        addView(signView);
    }

    @Override
    public void renderView(Context context, JSONObject data) {
        super.renderView(context, data);
        JSONObject scriptData = data.optJSONObject("sign_data");
        // When sign_data is missing, null is passed on.
        signView.setScriptData(scriptData);
        signView.refresh();
    }

    @Override
    public void setValue(Object value) {
        // A null value is stored as an empty string, not as the text null.
        signView.setSign(value != null ? value.toString() : "");
    }

    @Override
    public String getValue() {
        return signView.getSign();
    }
}
