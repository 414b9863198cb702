/*
 * Builds a horizontal form row from a JSON description: a title label and an edit field, filled in
 * by renderView and read back through getValue. The constructor inflates the layout into this view
 * itself, so titleView and editView can be found right after. renderView applies the title, hint,
 * initial value and single-line flag, then hands the same JSON to renderViewByReflect. setValue
 * ignores its argument, so the field changes only through renderView or through editView directly.
 */
package com.zt.base.jsonview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.R;

import org.json.JSONObject;

/**
 * 简单的输入控件
 *
 */
public class SimpleInputView extends BaseInputView {

    public final TextView titleView;
    public final EditText editView;

    public SimpleInputView(Context context) {
        this(context, null);
    }

    public SimpleInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated children here, which is why findViewById
        // below can find them.
        inflater.inflate(R.layout.merge_input_layout, this);
        setMinimumHeight(context.getResources().getDimensionPixelSize(R.dimen.height_50));
        titleView = (TextView) findViewById(R.id.input_layout_edit_name);
        editView = (EditText) findViewById(R.id.input_layout_edit_content);
        setBackgroundResource(R.drawable.btn_white_gray_no_oval);
        setFocusable(true);
        requestFocus();
    }

    @Override
    public void setValue(Object value) {
        // 没有指定类型，不做
    }

    @Override
    public String getValue() {
        // Surrounding whitespace is removed, so input of only spaces returns an empty string.
        return editView.getText().toString().trim();
    }

    @Override
    public void renderView(Context context, JSONObject jsonObject) {
        super.renderView(context, jsonObject);
        String title = jsonObject.optString("title");
        String hint = jsonObject.optString("hint");
        String value = jsonObject.optString("value");
        // A missing editSingleLine defaults to true; the optString calls above give empty strings
        // for missing keys.
        boolean editSingleLine = jsonObject.optBoolean("editSingleLine", true);
        titleView.setText(title);
        editView.setHint(hint);
        editView.setText(value);
        editView.setSingleLine(editSingleLine);
        renderViewByReflect(jsonObject);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without params fill the width and wrap their height.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        return layoutParams;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public EditText getEditView() {
        return editView;
    }
}
