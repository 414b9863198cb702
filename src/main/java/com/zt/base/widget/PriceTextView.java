/*
 * Shows a price as "¥ price" with an optional "起" suffix, styling the symbol, the number and the
 * suffix with three separate text appearances.
 */
package com.zt.base.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zt.base.R;
import com.zt.base.utils.StringUtil;

public class PriceTextView extends TextView {

    public static final String YUAN = "¥";

    public PriceTextView(Context context) {
        super(context);
    }

    public PriceTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PriceTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置价格，自动添加样式
     *
     * @param price
     */
    public void setPrice(String price, boolean isRise) {
        // Null or empty prices leave the current text untouched.
        if(StringUtil.emptyOrNull(price)){
            return;
        }

        String text = YUAN + " " + price + " " + (isRise ? "起" : "");
        SpannableString ss = new SpannableString(text);
        // For "100" with isRise the text is "¥ 100 起", length 7. The symbol span covers 0–1, the
        // value span covers 1–6 (" 100 "), and the suffix span covers 6–7 ("起"). Without isRise
        // the text ends in a space, and the suffix style covers only that space.
        ss.setSpan(new TextAppearanceSpan(getContext(), R.style.PriceViewStyle_Symbol), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new TextAppearanceSpan(getContext(), R.style.PriceViewStyle_Value), 1, text.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new TextAppearanceSpan(getContext(), R.style.PriceViewStyle_Suffix), text.length() - 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        setText(ss);
    }
}
