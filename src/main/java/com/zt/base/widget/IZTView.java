package com.zt.base.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * A custom view that builds itself in init, called from each of its constructors.
 */
public interface IZTView {
    void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr);
}
