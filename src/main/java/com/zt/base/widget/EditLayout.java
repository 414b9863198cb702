/*
 * Builds a labelled input row: a name label, an EditText, an error tip and an icon indicator,
 * inflated from one layout and set up from EditLayout XML attributes. Callers fill it through the
 * setters or the public view fields directly. An optional OnShowErrorRule decides, each time the
 * input loses focus, whether the error tip is shown. Setting a click listener on the row also
 * makes touches on the input act on the row.
 */
package com.zt.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.R;
import com.zt.base.uc.IcoView;
import com.zt.base.utils.AppViewUtil;

public class EditLayout extends LinearLayout {

    public final TextView mTextViewName;
    public final EditText mEditText;
    public final TextView mErrorTip;
    private OnShowErrorRule mOnShowErrorRule;
    public final IcoView mImageIndicator;

    public EditLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(HORIZONTAL);

        // Inflating with this as root attaches the layout's views as children of this row, so the
        // lookups below search the inflated tree.
        View mView = LayoutInflater.from(context).inflate(R.layout.layout_edit_item, this);

        mImageIndicator = (IcoView) AppViewUtil.findViewById(mView, R.id.layout_edit_image_indicator);
        mTextViewName = (TextView) AppViewUtil.findViewById(mView, R.id.layout_edit_name);
        mEditText = (EditText) AppViewUtil.findViewById(mView, R.id.layout_edit_content);
        mErrorTip = (TextView) AppViewUtil.findViewById(mView, R.id.layout_edit_error_tip);

        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.EditLayout);

        mTextViewName.setText(obtainStyledAttributes.getString(R.styleable.EditLayout_edit_name));
        mEditText.setText(obtainStyledAttributes.getString(R.styleable.EditLayout_edit_value));
        mEditText.setHint(obtainStyledAttributes.getString(R.styleable.EditLayout_edit_hint));
        mErrorTip.setText(obtainStyledAttributes.getString(R.styleable.EditLayout_edit_error_tip));
        // When these attributes are absent, the value text falls back to gray_3 and the error tip
        // to orange.
        mEditText.setTextColor(obtainStyledAttributes.getColor(R.styleable.EditLayout_edit_value_color, getResources().getColor(R.color.gray_3)));
        mErrorTip.setTextColor(obtainStyledAttributes.getColor(R.styleable.EditLayout_edit_error_color, getResources().getColor(R.color.orange)));
        // The indicator is shown by default. Hiding it uses INVISIBLE, so it still takes up its
        // space and the row keeps its alignment.
        mImageIndicator.setVisibility(obtainStyledAttributes.getBoolean(R.styleable.EditLayout_edit_image_indicator_show, true) ? VISIBLE : INVISIBLE);

        // The TypedArray is recycled only after every attribute has been read from it.
        obtainStyledAttributes.recycle();
    }

    public EditLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditLayout(Context context) {
        this(context, null);
    }

    /**
     * Installs a focus listener on the input that keeps the error tip hidden while the input has
     * focus. When focus is lost, the tip is hidden if the rule returns true for the current text
     * and shown otherwise. A null rule removes the input's focus listener and leaves the tip as it
     * is. The listener replaces any other focus listener set on mEditText.
     */
    public void setOnHideErrorRule(OnShowErrorRule rule) {

        mOnShowErrorRule = rule;

        if (null != mOnShowErrorRule) {
            mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    String text = mEditText.getText().toString();

                    if (hasFocus || mOnShowErrorRule.onHideError(EditLayout.this, text)) {
                        // 隐藏
                        mErrorTip.setVisibility(View.GONE);
                    } else {
                        // 显示
                        mErrorTip.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            mEditText.setOnFocusChangeListener(null);
        }

    }

    /**
     * Sets the name label, not the input; use setEditText for the input's value.
     */
    public void setText(CharSequence text) {
        mTextViewName.setText(text);
    }

    public void setEditText(CharSequence text) {
        mEditText.setText(text);
        // Moving the cursor to the end lets the user keep typing after the filled text, e.g. index
        // 5 for "12345". Null text skips this step.
        if (null != text) {
            mEditText.setSelection(text.length());
        }
    }

    public void setEditTextHint(CharSequence text) {
        mEditText.setHint(text);
    }

    public void setErrorTip(CharSequence text) {
        mErrorTip.setText(text);
    }

    public void setIconText(String iconText) {
        mImageIndicator.setIconText(iconText);
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        super.setOnClickListener(onClickListener);

        // 将输入框的触摸事件转交给整个布局处理
        if (null != onClickListener) {
            // The touch is answered with the row's onTouchEvent result. Once a listener is set the
            // row is clickable, so that result is normally true and the EditText's own touch
            // handling, such as taking focus, is skipped.
            mEditText.setOnTouchListener(new OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return onTouchEvent(event);
                }
            });
        }
    }

    /**
     * Return true to keep the error tip hidden for the given text, false to show it. v is this
     * EditLayout.
     */
    public interface OnShowErrorRule {
        boolean onHideError(View v, String text);
    }

    public String getEditText() {
        return mEditText.getText().toString();
    }

}
