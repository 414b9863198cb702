/*
 * A FrameLayout that inflates a layout holding a description label and a SwitchButton, fills the
 * label from the "desc" styleable attribute, and forwards the switch's check changes to an
 * optional listener. Every method first asks PatchDispatcher for an entry under a fixed pair of
 * numbers; if one exists, it hands the call over and skips its own body. Inflation has to finish
 * before initView looks up the child views. setDebugChecked does nothing if the switch was not
 * found.
 */
package com.zt.base.debug.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hotfix.patchdispatcher.PatchDispatcher;
import com.zt.base.R;
import com.zt.base.uc.SwitchButton;

/**
 * @Description: 调试模式开关
 */
public class DebugSwitchWrapper extends FrameLayout {

    private SwitchButton mSwitchButton;
    /**
     * Package-private and null until a listener is set; while it is null, check changes reach no
     * one outside this view.
     */
    OnDebugCheckChangeListener mOnDebugCheckChangeListener;

    public interface OnDebugCheckChangeListener {
        void onCheckedChanged(CompoundButton buttonView, boolean b);
    }

    public DebugSwitchWrapper(@NonNull Context context) {
        this(context, null);
    }

    public DebugSwitchWrapper(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Chains to the three-argument constructor with -1 as the style attribute, so every
        // creation path inflates and initialises the same way.
        this(context, attrs, -1);
    }

    public DebugSwitchWrapper(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaches the layout's views as children of this view; initView depends on this, since
        // findViewById only searches those children.
        inflate(context, R.layout.view_debug_switch, this);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attributeSet) {
        if (PatchDispatcher.getPatch(1678, 1) != null) {
            PatchDispatcher.getPatch(1678, 1).dispatch(1, new Object[]{context, attributeSet}, this);
            return;
        }
        // The description is read before recycle, because the TypedArray must not be used after it
        // is recycled.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.DebugSwitchWrapper);
        String desc = typedArray.getString(R.styleable.DebugSwitchWrapper_desc);
        typedArray.recycle();

        TextView descTV = (TextView) findViewById(R.id.tv_desc);
        descTV.setText(desc);

        mSwitchButton = (SwitchButton) findViewById(R.id.debug_switch_button);
        mSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                if (PatchDispatcher.getPatch(1679, 1) != null) {
                    // The boolean is boxed as a Byte, 1 for true and 0 for false, the same
                    // encoding the setDebugChecked methods use.
                    PatchDispatcher.getPatch(1679, 1).dispatch(1, new Object[]{buttonView, new Byte(b ? (byte) 1 : (byte) 0)}, this);
                } else if (mOnDebugCheckChangeListener != null) {
                    mOnDebugCheckChangeListener.onCheckedChanged(buttonView, b);
                }
            }
        });
    }

    public OnDebugCheckChangeListener getOnDebugCheckChangeListener() {
        return PatchDispatcher.getPatch(1678, 2) != null ? (OnDebugCheckChangeListener) PatchDispatcher.getPatch(1678, 2).dispatch(2, new Object[0], this) : mOnDebugCheckChangeListener;
    }

    public void setOnDebugCheckChangeListener(OnDebugCheckChangeListener onDebugCheckChangeListener) {
        if (PatchDispatcher.getPatch(1678, 3) != null) {
            PatchDispatcher.getPatch(1678, 3).dispatch(3, new Object[]{onDebugCheckChangeListener}, this);
        } else {
            mOnDebugCheckChangeListener = onDebugCheckChangeListener;
        }
    }

    public void setDebugChecked(boolean flag) {
        if (PatchDispatcher.getPatch(1678, 4) != null) {
            PatchDispatcher.getPatch(1678, 4).dispatch(4, new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this);
        } else if (mSwitchButton != null) {
            mSwitchButton.setChecked(flag);
        }
    }

    /**
     * Same as the one-argument form, but also passes anim through to SwitchButton.setChecked.
     */
    public void setDebugChecked(boolean checked, boolean anim) {
        if (PatchDispatcher.getPatch(1678, 5) != null) {
            PatchDispatcher.getPatch(1678, 5).dispatch(5, new Object[]{new Byte(checked ? (byte) 1 : (byte) 0), new Byte(anim ? (byte) 1 : (byte) 0)}, this);
        } else if (mSwitchButton != null) {
            mSwitchButton.setChecked(checked, anim);
        }

    }
}
