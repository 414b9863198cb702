/*
 * Wraps a ZTSignTouchView as a form input whose value is that view's sign. renderView configures
 * the view from JSON and then refreshes it. The value cannot be set from this side, because
 * setValue ignores its argument.
 */
package com.zt.train.widget.jsonview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.zt.base.jsonview.BaseInputView;
import com.zt.train.widget.dama.ZTSignTouchView;

import org.json.JSONObject;

public class SignTouchView extends BaseInputView {
    private final ZTSignTouchView signTouchView;

    public SignTouchView(Context context) {
        this(context, null);
    }

    public SignTouchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignTouchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        signTouchView = new ZTSignTouchView(context);
        addView(signTouchView);
    }

    @Override
    public void renderView(Context context, JSONObject data) {
        super.renderView(context, data);
        JSONObject scriptData = data.optJSONObject("sign_data");
        String method = data.optString("sign_method");
        // sign_data takes priority, and sign_method is used only when no sign_data object is
        // present. When neither is present, refresh runs with whatever configuration the view
        // already had.
        if (scriptData != null) {
            signTouchView.setScriptData(scriptData);
        } else if (!TextUtils.isEmpty(method)) {
            signTouchView.setMethod(method);
        }
        signTouchView.refresh();
    }

    @Override
    public void setValue(Object value) {
    }

    @Override
    public String getValue() {
        return signTouchView.getSign();
    }
}
