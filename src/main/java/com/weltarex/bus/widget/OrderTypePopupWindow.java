/*
 * Full-screen drop-down popup showing order types in a grid over a half-transparent background.
 * The constructor inflates the layout, attaches the caller's item click listener to the grid and
 * configures the window. show builds the adapter and anchors the popup below a view, and
 * updateOrderTypes pushes a new list into that adapter. Touching the content view, or any other
 * dismissal, is reported to the dismiss listener.
 */
package com.weltarex.bus.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.weltarex.bus.R;
import com.weltarex.bus.adapter.OrderTypeAdapter;
import com.weltarex.bus.model.OrderTypeModel;

import java.util.List;

public class OrderTypePopupWindow extends PopupWindow {

    private Context context;
    private View contentView;
    private LayoutInflater inflater = null;
    private List<OrderTypeModel> orderTypes;
    private GridView gridView;
    private OrderTypeAdapter adapter;
    private AdapterView.OnItemClickListener itemListener;

    private OnOrderTypeDismissListener dismissListener;

    public OrderTypePopupWindow(Context context) {

    }

    /**
     * dismissListener is called unconditionally on every dismissal, so a listener is expected
     * here.
     */
    public OrderTypePopupWindow(Context context, List<OrderTypeModel> orderTypes, AdapterView.OnItemClickListener itemListener,
                                OnOrderTypeDismissListener dismissListener) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.layout_order_type, null);
        this.context = context;
        this.orderTypes = orderTypes;
        this.itemListener = itemListener;
        this.dismissListener = dismissListener;
        initViews();
        setupWindow();
    }

    private void initViews() {
        gridView = (GridView) contentView.findViewById(R.id.gvOrderType);
        gridView.setOnItemClickListener(itemListener);
    }

    private void setupWindow() {
        //设置弹出窗体的View
        setContentView(contentView);
        //设置弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可点击
        setFocusable(true);
        //设置弹出窗体动画效果
        setAnimationStyle(R.style.popwin_anim_style);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x80000000);
        //设置弹出窗体的背景
        setBackgroundDrawable(dw);


        //触摸contentView任意位置即关闭弹出框
        contentView.setOnTouchListener(new View.OnTouchListener() {

            // Returning true consumes the touch after dismissing, so nothing behind the content
            // view receives it.
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }
        });

        // Forwards every dismissal, whether from a touch, the back key or code, to the caller's
        // listener.
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                OrderTypePopupWindow.this.dismissListener.onDismiss2();
            }
        });
    }

    public void show(View parent) {
        // A fresh adapter is built on every show, picking up the current order type list.
        adapter = new OrderTypeAdapter(orderTypes, context);
        gridView.setAdapter(adapter);
        this.showAsDropDown(parent, 0, 0);
    }

    /**
     * Relies on the adapter built by show, so it applies only after the popup has been shown once;
     * the stored list is also used by the next show.
     */
    public void updateOrderTypes(List<OrderTypeModel> orderTypes) {
        this.orderTypes = orderTypes;
        adapter.setItems(orderTypes);
    }

    /**
     * Notified from the popup's own dismiss listener, whatever caused the dismissal.
     */
    public interface OnOrderTypeDismissListener {
        void onDismiss2();
    }
}
