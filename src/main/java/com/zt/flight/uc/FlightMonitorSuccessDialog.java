/*
 * Builds a success dialog for a newly created monitor. MonitorDialogBuilder collects a title, a
 * content text, a head image resource, a top view, and a text and listener for each of two
 * buttons. create() inflates dialog_flight_monitor_success, fills its views from those values and
 * sets the result as the dialog's content. The builder keeps the last dialog it created, so its
 * own dismiss() can close it later; calling create() again replaces that reference with a new
 * dialog.
 */
package com.zt.flight.uc;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.flight.R;

/**
 * The dialog shown once a low-price monitor was created: a success mark, a picture, the route as
 * title, a text and two buttons (each given with its listener; a button without text is hidden).
 */
public class FlightMonitorSuccessDialog extends Dialog {

    public FlightMonitorSuccessDialog(Context context) {
        super(context);
        // The title feature has to be requested before any content is set, so it is done here;
        // create() calls setContentView only after this constructor has run.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class MonitorDialogBuilder {
        private final Context context;
        private String title;
        private String content;
        /**
         * A drawable resource id. The default 0 is not a valid resource, so create() treats 0 as
         * "no head image" and hides the view.
         */
        private int headImage;
        private View topView;
        private String positiveText;
        private String negativeText;
        private View.OnClickListener positiveListener;
        private View.OnClickListener negativeListener;
        /**
         * Null until create() runs, so dismiss() does nothing before then. Each create()
         * overwrites it, and dismiss() then reaches only the newest dialog.
         */
        private FlightMonitorSuccessDialog dialog;

        public MonitorDialogBuilder(Context context) {
            this.context = context;
        }

        public MonitorDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public MonitorDialogBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public MonitorDialogBuilder setHeadImage(int headImage) {
            this.headImage = headImage;
            return this;
        }

        /** The picture between the head mark and the title. */
        public MonitorDialogBuilder setTopView(View topView) {
            this.topView = topView;
            return this;
        }

        public MonitorDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public MonitorDialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public FlightMonitorSuccessDialog create() {
            dialog = new FlightMonitorSuccessDialog(context);
            // Inflated without a parent; the tree gets a window only when setContentView runs at
            // the end of create().
            View root = LayoutInflater.from(context).inflate(R.layout.dialog_flight_monitor_success, null);
            ImageView head = (ImageView) root.findViewById(R.id.iv_monitor_success_head);
            if (headImage != 0) {
                head.setImageResource(headImage);
            } else {
                head.setVisibility(View.GONE);
            }
            FrameLayout top = (FrameLayout) root.findViewById(R.id.lay_monitor_success_top);
            if (topView != null) {
                // A view can have only one parent, so a top view still attached elsewhere (for
                // example from an earlier create()) is taken out of that parent first. Without
                // this, addView would throw.
                if (topView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) topView.getParent()).removeView(topView);
                }
                top.addView(topView);
            }
            ((TextView) root.findViewById(R.id.txt_monitor_success_title)).setText(title);
            ((TextView) root.findViewById(R.id.txt_monitor_success_content)).setText(content);
            // For example, a positive text of "Got it" and a null negative text show only the
            // positive button. Neither listener closes the dialog by itself; a listener that wants
            // it closed has to call dismiss.
            bindButton((TextView) root.findViewById(R.id.btn_monitor_success_positive), positiveText, positiveListener);
            bindButton((TextView) root.findViewById(R.id.btn_monitor_success_negative), negativeText, negativeListener);
            dialog.setContentView(root);
            return dialog;
        }

        private static void bindButton(TextView button, String text, View.OnClickListener listener) {
            // Both null and "" count as empty, so either value hides the button. The listener is
            // still set, even when it is null or the button is hidden.
            button.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            button.setText(text);
            button.setOnClickListener(listener);
        }

        public void dismiss() {
            // Closes the dialog only when it exists and is on screen, so calling this repeatedly
            // or before create() is harmless.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
