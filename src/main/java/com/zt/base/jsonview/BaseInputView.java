/*
 * A BaseView for input widgets that holds a ZTInputListener and supplies defaults: setValue does
 * nothing and getValue returns an empty string.
 */
package com.zt.base.jsonview;

import android.content.Context;
import android.util.AttributeSet;

public class BaseInputView extends BaseView {
    private ZTInputListener inputListener;

    public BaseInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseInputView(Context context) {
        this(context, null);
    }

    public void setValue(Object value) {

    }

    /**
     * Narrows BaseView's Object return to String. Because the result is non-null,
     * CollectionView.getValue includes this child under its name instead of skipping it.
     */
    public String getValue() {
        return "";
    }

    public ZTInputListener getInputListener() {
        return inputListener;
    }

    public void setInputListener(ZTInputListener inputListener) {
        this.inputListener = inputListener;
    }


}
