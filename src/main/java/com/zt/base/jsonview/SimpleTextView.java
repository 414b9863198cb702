/*
 * Renders a block of text described by JSON: one TextView, created in code and added as the only
 * child, styled by renderView. Text is parsed as HTML, with newlines turned into breaks, and links
 * are made clickable. Missing keys fall back to grey text on white, 5 padding per side and 16 sp.
 * renderViewByReflect receives the same JSON last.
 */
package com.zt.base.jsonview;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.zt.base.utils.AppViewUtil;

import org.json.JSONObject;

public class SimpleTextView extends BaseView {

    public final TextView textView;

    public SimpleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textView = new TextView(context);
        super.addView(textView);
    }

    public SimpleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleTextView(Context context) {
        this(context, null);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void renderView(Context context, JSONObject jsonObject) {
        super.renderView(context, jsonObject);
        String text = jsonObject.optString("text");
        String textColor = jsonObject.optString("textColor", "#666666");
        String backColor = jsonObject.optString("backColor", "#ffffff");
        // Each padding is read as a number, converted by AppViewUtil.getDipDimenById and cut to
        // int by the cast; a missing paddingTop starts from 5.
        int paddingTop = (int) AppViewUtil.getDipDimenById(context, jsonObject.optInt("paddingTop", 5));
        int paddingBottom = (int) AppViewUtil.getDipDimenById(context, jsonObject.optInt("paddingBottom", 5));
        int paddingLeft = (int) AppViewUtil.getDipDimenById(context, jsonObject.optInt("paddingLeft", 5));
        int paddingRight = (int) AppViewUtil.getDipDimenById(context, jsonObject.optInt("paddingRight", 5));
        int textSize = jsonObject.optInt("textSize", 16);
        textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        // Empty text leaves any earlier text in place and skips the link setup.
        if (!TextUtils.isEmpty(text)) {
            // The Java literal "\\n" is the regex \n, which matches a newline; it becomes an HTML
            // break, because HTML parsing would otherwise fold it into a space.
            text = text.replaceAll("\\n", "<br/>");
            textView.setText(Html.fromHtml(text));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // Color.parseColor throws for an unrecognised colour string, so a present but invalid
        // textColor or backColor stops rendering here.
        textView.setTextColor(Color.parseColor(textColor));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        super.setBackgroundColor(Color.parseColor(backColor));
        renderViewByReflect(jsonObject);
    }

    public TextView getTextView() {
        return textView;
    }
}
