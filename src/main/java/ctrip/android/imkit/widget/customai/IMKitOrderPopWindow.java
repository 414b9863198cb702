/*
 * Builds a scrollable popup with one text row per order and hands a tapped order back through
 * OnOrderChooseListener, together with the chat id given to showOrders. A tap dismisses the popup,
 * logs the order id with the chat status and source last passed to setChatStatus, and then
 * notifies the listener.
 */
package ctrip.android.imkit.widget.customai;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ctrip.android.imlib.sdk.implus.ai.AIOrderInfo;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;

/**
 * The list of the customer's other orders the customer-service chat offers to talk about: tapping one hands it
 * to the chat page (which then talks about that order).
 */
public class IMKitOrderPopWindow {

    public interface OnOrderChooseListener {
        void onOrderChosen(String chatId, AIOrderInfo order);
    }

    private final Context context;
    private final OnOrderChooseListener listener;
    /**
     * Holds only the latest popup; it is null until the first showOrders and is kept after
     * dismiss, so isShowing checks that instance.
     */
    private PopupWindow popupWindow;
    /**
     * Read when a row is tapped, not when the rows are built, so a later setChatStatus still
     * reaches rows already shown.
     */
    private String chatStatus;
    private String chatSource;

    public IMKitOrderPopWindow(Context context, OnOrderChooseListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** The chat's state (robot, agent ...) the choice is logged with. */
    public void setChatStatus(String chatStatus, String chatSource) {
        this.chatStatus = chatStatus;
        this.chatSource = chatSource;
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /** Shows the orders over the anchor (the input bar), at the bottom of its window. */
    public void showOrders(List<AIOrderInfo> orders, View anchor, final String chatId) {
        // With nothing to show or nowhere to show it, no popup is made and any popup already open
        // stays.
        if (orders == null || orders.isEmpty() || anchor == null) {
            return;
        }
        // Closes the popup from an earlier call before the field is replaced, so no open window is
        // left without a reference.
        dismiss();
        // 12 dp converted to pixels; at a density of 3 this is 36 px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xFFFFFFFF);
        for (final AIOrderInfo order : orders) {
            TextView item = new TextView(context);
            item.setPadding(padding, padding, padding, padding);
            // Row text is the title, then desp1, desp2 and status, each on its own line when not
            // empty; a null title with only a status gives an empty first line followed by the
            // status.
            StringBuilder text = new StringBuilder(order.title == null ? "" : order.title);
            for (String line : new String[]{order.desp1, order.desp2, order.status}) {
                if (!TextUtils.isEmpty(line)) {
                    text.append('\n').append(line);
                }
            }
            item.setText(text);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissed first, so the popup is gone before the listener acts on the
                    // choice.
                    dismiss();
                    Map<String, Object> log = new HashMap<>();
                    log.put("orderId", order.orderID);
                    log.put("status", chatStatus);
                    log.put("source", chatSource);
                    // Status and source are null if setChatStatus was never called.
                    IMActionLogUtil.logCode("", log);
                    if (listener != null) {
                        listener.onOrderChosen(chatId, order);
                    }
                }
            });
            list.addView(item);
        }
        ScrollView content = new ScrollView(context);
        content.addView(list);
        // Focusable, full width and as tall as its rows; together with the background and
        // outside-touchable set below, a touch outside closes it.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        popupWindow.setOutsideTouchable(true);
        // Gravity BOTTOM places it at the bottom of the anchor's window, and the y offset lifts it
        // by the anchor's height, so it sits just above an anchor at the bottom.
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, anchor.getHeight());
    }
}
