/*
 * Renders as its SimpleTextView parent, then sets a background drawable looked up by the "backRes"
 * name in the app package, falling back to selector_bg_white_gray_light, and finally applies "ref"
 * entries. Its default layout params wrap content, and getTextView exposes the inherited textView
 * to ref paths such as "textView.text".
 */
package com.zt.base.jsonview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.R;

import org.json.JSONObject;

public class SimpleButtonView extends SimpleTextView {
    public SimpleButtonView(Context context) {
        this(context, null);
    }

    public SimpleButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void renderView(Context context, JSONObject data) {
        super.renderView(context, data);
        String backRes = data.optString("backRes");
        // getIdentifier returns 0 when no drawable of that name exists in the app package, which
        // selects the fallback below.
        int resId = context.getResources().getIdentifier(backRes, "drawable", context.getPackageName());
        if (resId != 0) {
            super.setBackgroundResource(resId);
        } else {
            super.setBackgroundResource(R.drawable.selector_bg_white_gray_light);
        }

        renderViewByReflect(data);
    }

    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public TextView getTextView() {
        return this.textView;
    }
}
