/*
 * Shows icon-font glyphs as text. The XML constructor reads a font asset path, a pressed colour
 * and the normal and selected glyph strings, and setSelect switches which glyph is shown. While
 * clickable and a pressed colour is set, a touch tints the text on press and restores it on
 * release or cancel. It also swaps the glyph on press and swaps it back on cancel, always
 * consuming the event. The code-only constructor reads no attributes.
 */
package com.zt.base.uc;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.zt.base.R;

import java.util.regex.Pattern;

/**
 * 字体库显示组件
 */

public class IcoView extends TextView {
    private String iconFoot = null; // 字体图标包路径
    private String selectColor = null; // 点击选中颜色
    private Context mContext = null;  // 上下文
    private String iconText = null; // 字体图标文字
    private String iconSelectText = null; // 选中状态下的字体图标文字

    private boolean isSelect = false;
    private boolean clickable = true;
    /**
     * Colour captured at construction and restored after each press; later setTextColor calls do
     * not update it.
     */
    private int txtColor;

    public IcoView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        mContext = context;
        // 初始化TextView中的字体颜色
        txtColor = getCurrentTextColor();

        // 取得自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attributeset, R.styleable.IcoView, 0, 0);
        // 获取自定义配置值
        iconFoot = typedArray.getString(R.styleable.IcoView_iconFont);
        selectColor = typedArray.getString(R.styleable.IcoView_selectColor);
        iconText = typedArray.getString(R.styleable.IcoView_iconText);
        iconSelectText = typedArray.getString(R.styleable.IcoView_iconSelectText);
        typedArray.recycle();
        // 初始化字体图标
        this.setText(isSelect ? iconSelectText : iconText);
        initView(iconFoot);
    }

    public IcoView(Context context) {
        super(context, null);
        mContext = context;
        txtColor = getCurrentTextColor();
    }


    /**
     * Null or empty paths keep the current typeface; createFromAsset throws if the asset cannot be
     * read.
     */
    private void initView(String iconFoot) {
        if (!TextUtils.isEmpty(iconFoot)) {
            this.setTypeface(Typeface.createFromAsset(mContext.getAssets(),
                    iconFoot));
        }
    }

    /**
     * 设置字体图标包
     *
     * @param iconFootPath
     */
    public void setIconFoot(String iconFootPath) {
        initView(iconFootPath);
    }

    /**
     * 设置按下状态下的文字颜色
     *
     * @param color 颜色值
     */
    public void setSelectColor(String color) {
        this.selectColor = color;
    }

    /**
     * 以整数颜色值设置selectColor
     *
     * @param color 颜色值
     */
    public void setSelectColorByRes(int color) {
        // Stores the int as a decimal string: 0xFFFF0000 becomes "-65536", which isNumeric accepts
        // and parseInt turns back into the same colour.
        selectColor = color + "";
    }

    public String getIconText() {
        return iconText;
    }

    /**
     * Shown immediately even while the selected glyph is active.
     */
    public void setIconText(String icon) {
        this.setText(icon);
        this.iconText = icon;
    }

    public String getIconSelectText() {
        return iconSelectText;
    }

    public void setIconSelectText(String icon) {
        if (isSelect) {
            this.setText(icon);
        }
        this.iconSelectText = icon;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * When false, onTouchEvent falls straight through to TextView.
     */
    public void setOnclickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
        this.setText(isSelect ? this.iconSelectText : this.iconText);
    }

    // 设置按钮监听事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickable && !TextUtils.isEmpty(selectColor)) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Numeric strings such as "-65536" are int colours; anything else goes to
                    // Color.parseColor, for example "#FF0000", which throws on an unknown format.
                    if (isNumeric(selectColor)) {
                        setTextColor(Integer.parseInt(selectColor));
                    } else {
                        setTextColor(Color.parseColor(selectColor));
                    }
                    if (this.iconSelectText != null) {
                        String oldIcon = getText().toString();
                        // Toggles between the two glyphs by comparing the current text
                        // case-insensitively with iconText; ACTION_UP does not swap back, so a tap
                        // leaves the other glyph showing.
                        this.setText(oldIcon.equalsIgnoreCase(this.iconText) ? this.iconSelectText : this.iconText);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    setTextColor(txtColor);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    if (this.iconSelectText != null) {
                        String oldIcon = getText().toString();
                        this.setText(oldIcon.equalsIgnoreCase(this.iconText) ? this.iconSelectText : this.iconText);
                    }
                    setTextColor(txtColor);
                    break;
            }
            // super still runs so click handling works, but true is returned whatever it decides.
            super.onTouchEvent(event);
            return true;
        }
        return super.onTouchEvent(event);
    }

    public boolean isNumeric(String str) {
        // Optional minus followed by digits only: "-65536" matches, "#FF0000" and "1.5" do not.
        Pattern pattern = Pattern.compile("-?[0-9]+");
        return pattern.matcher(str).matches();
    }
}
