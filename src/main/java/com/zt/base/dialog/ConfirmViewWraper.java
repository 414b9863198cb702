package com.zt.base.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.zt.base.R;

/**
 * Content of a confirm dialog: the message alone (parsed as HTML, like InputViewWraper's). It has
 * no data, so getData returns an empty bundle.
 */
public class ConfirmViewWraper implements CommonDialogFactory.ViewWraper {
    private TextView mTextView;

    public ConfirmViewWraper(Context context) {
        mTextView = new TextView(context);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimensionPixelSize(R.dimen.text_size_16));
        mTextView.setTextColor(context.getResources().getColor(R.color.gray_3));
        int padding = context.getResources().getDimensionPixelSize(R.dimen.margin_8);
        mTextView.setPadding(padding, padding, padding, padding);
    }

    public void setText(CharSequence text) {
        mTextView.setText(text == null ? null : Html.fromHtml(text.toString()));
    }

    @Override
    public View getView() {
        return mTextView;
    }

    @Override
    public Bundle getData() {
        return new Bundle();
    }
}
