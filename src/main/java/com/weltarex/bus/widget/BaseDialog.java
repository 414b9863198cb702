/*
 * Base for list-backed dialogs: a subclass builds a content view in createDialog and passes it to
 * showDialog, which wraps it in a Dialog sized by a width mode, optionally pins it to the top, and
 * shows it. The last built Dialog is kept in a field, so rows added by addOption can dismiss it
 * before passing their item to the selection listener. Wiring a cancel button and filling in a
 * title both depend on ids that the content view may or may not contain.
 */
package com.weltarex.bus.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltarex.bus.R;
import com.weltarex.bus.helper.CommonUtil;
import com.zt.base.uc.ToastView;
import com.zt.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDialog<T> {

    /**
     * Position modes for build; any value other than POSITION_TOP keeps the theme's default
     * gravity.
     */
    public static final int POSITION_TOP = 1;
    public static final int POSITION_CENTER = 2;

    /**
     * Width modes: WIDTH_FULL uses the screen width, WIDTH_MARGIN_40 subtracts 40dp, and any other
     * value, WIDTH_MARGIN_80 included, subtracts 80dp.
     */
    public static final int WIDTH_FULL = 3;
    public static final int WIDTH_MARGIN_40 = 4;
    public static final int WIDTH_MARGIN_80 = 5;

    protected List<T> items;
    protected Activity activity;
    protected LayoutInflater inflater;
    private ItemSelectListener<T> listener;

    /**
     * Holds the most recently built dialog; each build replaces it, so option click handlers
     * dismiss whichever dialog was built last.
     */
    private Dialog dialog;

    public BaseDialog(Activity activity, List<T> items) {
        this.items = items;
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
    }

    public abstract Dialog createDialog(String title);

    /**
     * Shows with an explicit theme; the overload below uses the myBusDialog style instead.
     */
    public final Dialog showDialog(String title, int position, int width, View contentView, int theme) {
        return build(title, position, width, contentView, theme);
    }

    public final Dialog showDialog(String title, int position, int width, View contentView) {
        return build(title, position, width, contentView, R.style.myBusDialog);
    }

    private final Dialog build(String title, int position, int width, View contentView, int theme) {
        // Without a content view no dialog is created: the user sees a toast and the caller gets
        // null, so callers must handle a null return.
        if (contentView == null) {
            this.showToast("创建dialog失败，contentView为空");
            return null;
        }
        dialog = new Dialog(activity, theme);
        if (POSITION_TOP == position) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.TOP;
            params.x = 0;
            // x and y stay 0 so the window sits at the top edge.
            params.y = 0;
            window.setAttributes(params);
        }
        int viewWidth;
        if (WIDTH_FULL == width) {
            viewWidth = CommonUtil.getScreenWidth(activity);
        } else if (WIDTH_MARGIN_40 == width) {
            // Example: on a 1080px-wide screen where 40dp converts to 120px, the dialog is 960px
            // wide.
            viewWidth = CommonUtil.getScreenWidth(activity) - CommonUtil.dpToPx(activity, 40.0);
        } else {
            viewWidth = CommonUtil.getScreenWidth(activity) - CommonUtil.dpToPx(activity, 80.0);
        }
        dialog.setCanceledOnTouchOutside(false);
        // The same width goes on both the content's layout params and the window layout, and
        // height wraps the content in both.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                viewWidth,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        dialog.setContentView(contentView, params);
        dialog.getWindow().setLayout(viewWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The cancel button is optional; a missing view, or one that is not a Button, is swallowed
        // by the catch and the dialog simply has no cancel action.
        try {
            Button cancelBtn = (Button) contentView.findViewById(R.id.cancel_btn);
            if (cancelBtn != null) {
                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
            }
        } catch (Exception ignored) {
        }
        dialog.show();
        // The title is filled in only after show and only when it is non-empty; otherwise
        // title_layout keeps whatever visibility its layout declares.
        if (StringUtil.strIsNotEmpty(title)) {
            try {
                View titleLayout = contentView.findViewById(R.id.title_layout);
                if (titleLayout != null) {
                    titleLayout.setVisibility(View.VISIBLE);
                    TextView titleTv = (TextView) titleLayout.findViewById(R.id.title_tv);
                    if (titleTv != null) {
                        titleTv.setText(title);
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return dialog;
    }


    /**
     * Adds one tappable row per non-null item, and null items get no row. A tap dismisses the
     * current dialog first, then reports the bound item to the listener if one is set.
     */
    final void addOption(String name, final T t, LinearLayout layout) {
        if (t != null) {
            LinearLayout item = (LinearLayout) inflater.inflate(R.layout.item_select, null);
            TextView nameTv = (TextView) item.findViewById(R.id.name_tv);
            nameTv.setText(name);
            nameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (listener != null) {
                        listener.onSelect(t);
                    }
                }
            });
            // Each row sits in a full-width wrapper whose params get a -2 top margin, which pulls
            // consecutive rows up so they overlap by 2px.
            LinearLayout marginLayout = new LinearLayout(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            marginLayout.setLayoutParams(params);
            params.topMargin = -2;
            marginLayout.addView(item);
            layout.addView(marginLayout);
        }
    }

    /**
     * Wraps a value as a one-element string list, using defaultValue when the value is null; e.g.
     * 3 gives ["3"], and null with "-" gives ["-"].
     */
    public static List<String> toStringList(Object status, String defaultValue) {
        List<String> list = new ArrayList<>();
        if (status == null) {
            list.add(defaultValue);
        } else {
            list.add(status + "");
        }
        return list;
    }

    /**
     * The listener is read at click time, so it may be set after options have been added.
     */
    public void setListener(ItemSelectListener<T> listener) {
        this.listener = listener;
    }

    /**
     * ============================浮层提示
     **/

    public void showToast(int msgId) {
        ToastView.showToast(msgId, activity);
    }

    public void showToast(String msg) {
        ToastView.showToast(msg, activity);
    }

    /**
     * Callback for addOption rows; it receives the item bound to the tapped row.
     */
    public interface ItemSelectListener<T> {
        void onSelect(T t);
    }
}
