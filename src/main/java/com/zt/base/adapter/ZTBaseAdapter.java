/*
 * Base list adapter that hands row creation and binding to `ZTBaseViewHolder` objects made by
 * subclasses. On the first bind of a view, `getView` asks `OnCreateViewHolder` for a holder
 * matching the row's view type, passes it the current item listeners and this adapter, and stores
 * it in the view's tag. Later binds reuse the stored holder and pass the item to `updateHolder`,
 * which by default calls the holder's `updateData`. A null data list counts as empty.
 */
package com.zt.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zt.base.adapter.viewholder.ZTBaseViewHolder;

import java.util.List;

/**
 * Description : BaseAdapter公共类
 */
public abstract class ZTBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    /**
     * May be null until `setData` is called; `getCount` treats null as zero rows.
     */
    protected List<T> mData;
    /**
     * Passed to each holder only when that holder is created, so these listeners must be set
     * before the list first draws its rows.
     */
    protected OnZTItemLongClickListener mOnZTItemLongClickListener;
    protected OnZTItemClickListener mOnZTItemClickListener;

    public ZTBaseAdapter(Context context) {
        this.mContext = context;
    }

    public ZTBaseAdapter(Context context, List<T> data) {
        this.mContext = context;
        this.mData = data;
    }

    /***
     * 设置适配器数据源
     *
     * @param data
     */
    public void setData(List<T> data) {
        // The list is swapped by reference without redrawing, so callers must call
        // `notifyDataSetChanged` afterwards.
        this.mData = data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ZTBaseViewHolder viewHolder = null;
        // Positions at or beyond the count are skipped and the incoming `convertView` is returned
        // as is, which may be null.
        if (getCount() > i) {
            if (convertView == null) {
                // The view type is passed so that subclasses overriding `getItemViewType` can
                // build a different holder per row kind.
                viewHolder = OnCreateViewHolder(i, viewGroup, getItemViewType(i));
                viewHolder.setOnZTItemLongClickListener(mOnZTItemLongClickListener);
                viewHolder.setOnZTItemClickListener(mOnZTItemClickListener);
                viewHolder.setAdapter(this);
                convertView = viewHolder.getItemView();
                // The tag links the row view to its holder, so recycled views skip creation and go
                // straight to the update.
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ZTBaseViewHolder) convertView.getTag();
            }
            Object object = getItem(i);
            // A null item is not bound, so the row keeps the content of whatever was last bound to
            // it.
            if (object != null) {
                updateHolder(i, object, viewHolder);
            }
        }
        return convertView;
    }

    protected abstract ZTBaseViewHolder OnCreateViewHolder(int index, ViewGroup parent, int viewType);

    /***
     * 数据源更新ViewHolder
     *
     * @param index
     * @param bean
     * @param viewHolder
     */
    protected void updateHolder(int index, Object bean, ZTBaseViewHolder viewHolder) {
        // Subclasses can override this to bind differently, but the default hands both the
        // position and the item to the holder.
        viewHolder.updateData(index, bean);
    }

    public Context getContext() {
        return mContext;
    }

    public void setOnZTItemLongClickListener(OnZTItemLongClickListener onZTItemLongClickListener) {
        this.mOnZTItemLongClickListener = onZTItemLongClickListener;
    }

    public void setOnZTItemClickListener(OnZTItemClickListener onZTItemClickListener) {
        this.mOnZTItemClickListener = onZTItemClickListener;
    }

    public interface OnZTItemLongClickListener {
        void onZTItemLongClick(View view, int position, Object obj, String index);
    }

    public interface OnZTItemClickListener {
        void onZTItemClick(View view, int position, Object obj, String index);
    }
}
