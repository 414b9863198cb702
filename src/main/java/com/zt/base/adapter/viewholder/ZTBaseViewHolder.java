/*
 * Base for list rows that own their inflated view and give subclasses short helpers for view
 * lookup, strings, colors, toasts and event reports. An adapter attaches itself with setAdapter
 * and a click listener with setOnZTItemClickListener. Subclasses fill in updateData for each bind
 * and call notifyZTItemClick to pass clicks on.
 */
package com.zt.base.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zt.base.adapter.ZTBaseAdapter;
import com.zt.base.uc.ToastView;
import com.zt.base.utils.UmengEventUtil;

/**
 * Row of a ZTBaseAdapter: inflates its layout once, looks its views up with $, and is bound again
 * through updateData for each item. Subclasses report clicks with notifyZTItemClick.
 */
public abstract class ZTBaseViewHolder {
    private Context context;
    private View itemView;
    protected ZTBaseAdapter mAdapter;
    private ZTBaseAdapter.OnZTItemClickListener onZTItemClickListener;
    private ZTBaseAdapter.OnZTItemLongClickListener onZTItemLongClickListener;

    public ZTBaseViewHolder(Context context, ViewGroup root, @LayoutRes int resId) {
        this.context = context;
        // Passing root with false gives the row root's layout parameters without adding the row to
        // root.
        this.itemView = LayoutInflater.from(context).inflate(resId, root, false);
    }

    protected View $(int id) {
        return itemView.findViewById(id);
    }

    /**
     * Unlike the constructor, this adds the inflated view to root when root is not null, and then
     * returns root.
     */
    protected View inflate(@LayoutRes int resId, ViewGroup root) {
        return LayoutInflater.from(context).inflate(resId, root);
    }

    /**
     * Rows of the adapter this holder belongs to; 0 before it is handed to an adapter.
     */
    public int getCount() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    protected String getString(@StringRes int resId) {
        return context.getString(resId);
    }

    protected int getColor(@ColorRes int resId) {
        return context.getResources().getColor(resId);
    }

    protected void showToastMessage(String message) {
        ToastView.showToast(message, context);
    }

    protected void addUmentEventWatch(String eventId) {
        UmengEventUtil.addUmentEventWatch(eventId);
    }

    /**
     * Does nothing by default; subclasses override it to bind the data at position to their views.
     */
    public void updateData(int position, Object data) {
    }

    /**
     * Does nothing until a listener is set; action is passed through unchanged, so one listener
     * can handle several clickable parts of a row.
     */
    protected void notifyZTItemClick(View view, int position, Object data, String action) {
        if (onZTItemClickListener != null) {
            onZTItemClickListener.onZTItemClick(view, position, data, action);
        }
    }

    public View getItemView() {
        return itemView;
    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        // Requires the constructor's context to be an Activity; any other context makes the cast
        // throw ClassCastException.
        return (Activity) context;
    }

    public void setAdapter(ZTBaseAdapter adapter) {
        this.mAdapter = adapter;
    }

    public void setOnZTItemClickListener(ZTBaseAdapter.OnZTItemClickListener onZTItemClickListener) {
        this.onZTItemClickListener = onZTItemClickListener;
    }

    public void setOnZTItemLongClickListener(ZTBaseAdapter.OnZTItemLongClickListener onZTItemLongClickListener) {
        this.onZTItemLongClickListener = onZTItemLongClickListener;
    }
}
