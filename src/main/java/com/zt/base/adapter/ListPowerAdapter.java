/*
 * Generic list adapter that binds each item to a row by field name: the value of field
 * `columnName[i]` is read from the item and placed in the view whose id is `resoureId[i]`. Ids
 * listed after the last column name get no value and, once `setHasBindClick(true)` is set, receive
 * click listeners that report to an `IOnEventListenerCallBack`. How a value is shown depends on
 * the view's type: `Checkable` views need a `Boolean`, `TextView`s get text, and `ImageView`s get
 * a resource id, a drawable, a URI, or a network URL handed to an
 * `IAdapterLoadNetWorkImgCallBack`. Each row caches its found views as a `View[]` in its tag, and
 * an optional `ViewBinder` runs after the default binding for every found view.
 */
package com.zt.base.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zt.base.utils.ClassUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述: 通用列表适配器
 *  主要功能: 1: spinner ListView GridView 等统一处理不需要单独再去定义<br>
 *  内存优化 viewHolder
 *  2 :用ClassUtils 取代反射冗余代码 用简单的bind方式绑定 textView imageView LinearLayout
 *  3: 按 columnName 取值绑定到 resoureId 对应的 view，取到的内容为 null 时填充空串
 *  4: 超出 columnName 数量的 view 可绑定点击事件
 */
public class ListPowerAdapter<T> extends BaseAdapter {
    private Context context;
    public static String IS_SELECTED = "is_selected";
    public static String IS_CECKED = "is_checked";
    private LayoutInflater mInflater;
    /**
     * Optional; when set it is called for each found view after the default binding, so it can
     * override or add to what was bound.
     */
    private ViewBinder mViewBinder;
    private List<T> mData = new ArrayList<T>();
    /**
     * May be shorter than `resoureId`; the extra ids become click-only views.
     */
    private String[] columnName;
    private int mResource;
    /**
     * Starts equal to the row layout and is used only by `getDropDownView`, for spinners.
     */
    private int mDropDownResource;
    /**
     * Its order must match `columnName`: index i of both refers to the same field and view.
     */
    private int[] resoureId;
    /**
     * Read while binding, so it must be set before the rows are bound; turning it off later does
     * not remove listeners that were already set.
     */
    private boolean hasClick = false;

    private IOnEventListenerCallBack onEventListenerCallBack;//点击事件
    private IAdapterLoadNetWorkImgCallBack adapterLoadNetWorkImgCallBack;//网络加载回调图片


    /**
     * Constructor
     *
     * @param context    The context where the View associated with this adapter is
     *                   running
     * @param resource   Resource identifier of a view layout that defines the views for
     *                   this list item.
     * @param to         The views to bind. The first N views in this list are given
     *                   the values of the first N entries of columnName.
     * @param columnName The field names whose values are bound to the views
     */
    public ListPowerAdapter(Context context, int resource, int[] to, Class<?> cla, String[] columnName) {
        // Both layouts start the same until `setDropDownViewResource` changes the drop-down one.
        mResource = mDropDownResource = resource;
        resoureId = to;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.columnName = columnName;
        this.context = context;
    }

    public void clearList(boolean notifyForDataSetChange) {
        if (mData != null) {
            mData.clear();
        }
        // Passing false lets callers batch several changes and redraw once.
        if (notifyForDataSetChange) {
            notifyDataSetChanged();
        }
    }

    public void addAll(List<T> list, boolean notifyForDataSetChange) {
        // A null or empty list is ignored and does not trigger a redraw.
        if (list != null && list.size() > 0) {
            mData.addAll(list);
            if (notifyForDataSetChange) {
                notifyDataSetChanged();
            }
        }
    }

    public void add(T t, boolean notifyForNewData) {
        // Null items are never added, so every row normally has an item to bind.
        if (t != null) {
            mData.add(t);
            if (notifyForNewData) {
                notifyDataSetChanged();
            }
        }
    }

    /***
     * 在指定位置插入数据
     *
     * @param t
     * @param position
     */
    public void add(T t, int position, boolean notifyForNewData) {
        if (t != null) {
            // `List.add` throws `IndexOutOfBoundsException` when `position` is outside the range 0
            // to `size()`.
            mData.add(position, t);
            if (notifyForNewData) {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 获得集合List
     *
     * @return
     */
    public List<T> getAllList() {
        return mData;
    }

    public void updateData(String oper, int current, int position) {
    }

    public void remove(int position) {
        // Rebinding all rows also refreshes the positions captured by the click listeners.
        mData.remove(position);
        this.notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public void clear() {
        // Unlike `remove` and `clearList(true)`, this does not redraw; callers must notify the
        // list themselves.
        mData.clear();
    }

    /**
     * @see android.widget.Adapter#getCount()
     */
    public int getCount() {
        return mData.size();
    }

    /**
     * @see android.widget.Adapter#getItem(int)
     */
    public T getItem(int position) {
        return mData.get(position);
    }

    /**
     * @see android.widget.Adapter#getItemId(int)
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * @see android.widget.Adapter#getView(int, View, ViewGroup)
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(position, convertView, parent, mResource);
    }

    private View createViewFromResource(int position, View convertView,
                                        ViewGroup parent, int resource) {
        View v;
        if (convertView == null) {
            // The parent is passed so the layout's params apply, but the view is not attached,
            // because the `AdapterView` adds it itself.
            v = mInflater.inflate(resource, parent, false);
            // The holder is aligned index by index with `resoureId` (j always equals i). An id
            // missing from the layout yields a null entry, which binding skips.
            final View[] holder = new View[resoureId.length];
            int j = 0;
            for (int i = 0, resIdLen = resoureId.length; i < resIdLen; i++) {
                holder[j++] = v.findViewById(resoureId[i]);
            }
            v.setTag(holder);
        } else {
            // The recycled view already carries its `View[]` tag, so the view lookups are done
            // only once per row view.
            v = convertView;
        }
        bindView(position, v);
        return v;
    }

    /**
     * <p>Sets the layout resource to create the drop down views.</p>
     *
     * @param resource the layout resource defining the drop down views
     * @see #getDropDownView(int, android.view.View, android.view.ViewGroup)
     */
    public void setDropDownViewResource(int resource) {
        this.mDropDownResource = resource;
    }

    /**
     * @see android.widget.Adapter#getDropDownView(int, View, ViewGroup)
     */
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(position, convertView, parent,
                mDropDownResource);
    }

    private void bindView(int position, View view) {
        final T itemBean = mData.get(position);
        // A null item leaves the recycled row showing whatever it was last bound to.
        if (itemBean == null) {
            return;
        }
        //初始化内存中定义的view
        final View[] holder = (View[]) view.getTag();
        final int len = resoureId.length;
        for (int i = 0; i < len; i++) {
            final View _view = holder[i];
            if (_view != null) {
                // Example: with 2 column names and 3 ids, the views at index 0 and 1 get values
                // and the view at index 2 only gets a click listener.
                if (i > columnName.length - 1) {
                    if (hasClick) {
                        setClickListener(_view, position, itemBean);
                    }
                } else {
                    Object value = null;
                    try {
                        // A failed field lookup is swallowed and leaves `value` null, which then
                        // shows as empty text.
                        value = ClassUtils.getFieldVal(columnName[i], itemBean);//通过反射去取值
                    } catch (Exception e) {
                    }

                    String text = value == null ? "" : value.toString();
                    if (text == null) {
                        text = "";
                    }

                    boolean bound = false;
                    // `Checkable` is tested before `TextView` because a `CheckBox` is both; the
                    // other order would set its text instead of its checked state. A null or
                    // non-Boolean value throws.
                    if (_view instanceof Checkable) {
                        if (value instanceof Boolean) {
                            ((Checkable) _view).setChecked((Boolean) value);
                        } else {
                            throw new IllegalStateException(
                                    _view.getClass().getName()
                                            + " should be bound to a Boolean, not a "
                                            + String.valueOf(value == null ? null : value.getClass()));
                        }
                        bound = true;
                    } else if (_view instanceof TextView) {
                        setViewText((TextView) _view, text);
                        bound = true;
                    } else if (_view instanceof ImageView) {
                        // An `Integer` is taken as a drawable resource id and a `Drawable` is set
                        // directly; strings are handled below.
                        if (value instanceof Integer) {
                            setViewImage((ImageView) _view, (Integer) value, null);
                        } else if (value instanceof Drawable) {
                            setViewImage((ImageView) _view, 0, (Drawable) value);
                        } else if (text.startsWith("http://") || text.startsWith("https://") || text.endsWith("png")
                                || text.endsWith("jpg") || text.endsWith("gif")) {
                            if (adapterLoadNetWorkImgCallBack != null) {
                                adapterLoadNetWorkImgCallBack.loadImgCallBack(text, (ImageView) _view, position);
                            }
                        } else if (!TextUtils.isEmpty(text)) {
                            // Any other non-empty string goes through `setViewImage(ImageView,
                            // String)`, while empty text leaves the image as it was.
                            setViewImage((ImageView) _view, text);
                        }
                        bound = true;
                    } else if (_view instanceof LinearLayout || _view instanceof RelativeLayout) {
                        // 布局容器不绑定值，交由 ViewBinder 处理
                        bound = true;
                    }
                    if (!bound) {

                        // Any other view type is a setup error and fails on the first bind instead
                        // of being silently skipped.
                        throw new IllegalStateException(
                                _view.getClass().getName()
                                        + " is not a  view that can be bounds by this SimpleAdapter");
                    }
                }

                // This also runs for click-only views past the column names, so the binder sees
                // every view that was found.
                if (mViewBinder != null) {
                    mViewBinder.binderViewValue(view, _view, position);
                }
            }
        }
    }

    public interface ViewBinder {
        void binderViewValue(View view, View _view, int position);
    }

    public ViewBinder getViewBinder() {
        return mViewBinder;
    }

    public void setViewBinder(ViewBinder viewBinder) {
        mViewBinder = viewBinder;
    }

    /**
     * Called by bindView() to set the image for an ImageView.
     *
     * @param v        ImageView to receive an image
     * @param value    the image resource id, used when drawable is null
     * @param drawable
     */
    public void setViewImage(ImageView v, int value, Drawable drawable) {
        // A drawable takes precedence, and the int is used only when the drawable is null, as the
        // `Integer` branch of `bindView` does.
        if (drawable != null) {
            v.setImageDrawable(drawable);
        } else {
            v.setImageResource(value);
        }
    }

    public void setViewImage(ImageView v, String value) {
        try {
            // A numeric string such as "123" is used as a resource id; any string that fails
            // `parseInt` is treated as a URI instead.
            v.setImageResource(Integer.parseInt(value));
        } catch (NumberFormatException nfe) {
            v.setImageURI(Uri.parse(value));
        }
    }

    public void setViewText(TextView v, String text) {
        v.setText(text);
    }

    /**
     * 控件点击事件
     * @param view
     * @param position
     * @param obj
     */
    private void setClickListener(View view, final int position, final Object obj) {
        // The listener is replaced on every bind, so it reports the position and item of the
        // current binding, not those of an earlier row that used the same view.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is read at click time, so one set after binding still receives
                // clicks.
                if (onEventListenerCallBack != null) {
                    onEventListenerCallBack.onClickListener(v, position, obj);
                }
            }
        });
    }

    public interface IOnEventListenerCallBack {
        void onClickListener(View v, int position, Object obj);
    }

    public void setOnEventListenerCallBack(IOnEventListenerCallBack onEventListenerCallBack) {
        this.onEventListenerCallBack = onEventListenerCallBack;
    }

    /**
     * 网络加载回调接口
     */
    public interface IAdapterLoadNetWorkImgCallBack {

        /**
         * 回调统一识别 图片地址
         *
         * @param url
         * @param imageView
         */
        void loadImgCallBack(String url, ImageView imageView, int position);
    }

    /**
     * 设置网络下载回调接口
     *
     * @param adapterLoadNetWorkImgCallBack
     */
    public void setAdapterLoadNetWorkImgCallBack(
            IAdapterLoadNetWorkImgCallBack adapterLoadNetWorkImgCallBack) {
        this.adapterLoadNetWorkImgCallBack = adapterLoadNetWorkImgCallBack;
    }

    public void setHasBindClick(boolean hasClick) {
        this.hasClick = hasClick;
    }
}
