/*
 * Base dialog fragment that removes the title bar and window background, builds its content
 * through two abstract hooks, and dims whatever lies behind the dialog. onCreateView calls
 * createContentView and then initViews. onStart later applies the value kept by setDimAmount to
 * the dialog window. Subclasses supply the view and its setup, and the base handles window
 * styling.
 */
package com.weltarex.bus.busDialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import hotfix.patch.dispatch.PatchDispatcher;

public abstract class BusBaseDialogFragment extends DialogFragment {
    /**
     * Read only in onStart, so a change made after the dialog has started shows at the next
     * onStart.
     */
    private float dimAmount = 0.5f;
    /**
     * Holds the view returned by createContentView, which is also the view handed back from
     * onCreateView.
     */
    public View contentView;

    /**
     * 设置窗口背景的灰度
     * 范围：0~1，超出范围时取边界值
     * 默认是0.5
     */
    public void setDimAmount(float dimAmount) {
        // When PatchDispatcher has an interface for this method's index, the call and its
        // arguments go to it and the body below is skipped; every method here follows that
        // pattern.
        if (PatchDispatcher.getInterface("", 4) != null) {
            PatchDispatcher.getInterface("", 4).dispatch(4, new Object[]{dimAmount}, this);
            return;
        }
        if (dimAmount < 0) {
            dimAmount = 0.0f;
        } else if (dimAmount > 1) {
            dimAmount = 1.0f;
        }
        this.dimAmount = dimAmount;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchDispatcher.getInterface("", 1) != null) {
            return (View) PatchDispatcher.getInterface("", 1).dispatch(1, new Object[]{inflater, container, savedInstanceState}, this);
        }
        // Window features must be requested before content is added to the window, which is why
        // this happens here and not in onStart.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//去掉弹窗灰色背景
        // createContentView runs before initViews, so initViews can rely on the views the subclass
        // created and cached.
        contentView = createContentView();
        initViews();
        return contentView;
    }

    public abstract View createContentView();

    public abstract void initViews();

    @Override
    public void onStart() {
        if (PatchDispatcher.getInterface("", 2) != null) {
            PatchDispatcher.getInterface("", 2).dispatch(2, new Object[0], this);
            return;
        }
        super.onStart();

        // Runs after super.onStart, when the dialog window is in place. FLAG_DIM_BEHIND must be
        // set or dimAmount has no visible effect.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.dimAmount = dimAmount; // 设置背景亮度
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND; // 指定该窗口需要使用窗口背景亮度
        window.setAttributes(layoutParams);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (PatchDispatcher.getInterface("", 3) != null) {
            PatchDispatcher.getInterface("", 3).dispatch(3, new Object[]{manager, tag}, this);
            return;
        }
        // Any exception from super.show is caught and dropped, and the dialog is then simply not
        // shown.
        try {
            super.show(manager, tag);
        } catch (Exception e) {

        }
    }


}
