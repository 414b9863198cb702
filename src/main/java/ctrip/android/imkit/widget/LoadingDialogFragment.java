/*
 * Builds a loading dialog in code: a centred row with a spinner and, when text is given, a label
 * beside it. A static helper shows or hides any dialog while its Activity is still running.
 */
package ctrip.android.imkit.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A loading dialog: a spinner with an optional text.
 */
public class LoadingDialogFragment extends Dialog {

    public LoadingDialogFragment(Context context) {
        this(context, false, null);
    }

    public LoadingDialogFragment(Context context, boolean cancelable, String text) {
        super(context);
        setCancelable(cancelable);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        // 16dp converted to pixels with the screen density, e.g. 32 px at density 2.0. The same
        // value pads the layout and separates the label from the spinner.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(text)) {
            TextView textView = new TextView(context);
            textView.setText(text);
            textView.setPadding(padding, 0, 0, 0);
            layout.addView(textView);
        }
        setContentView(layout);
    }

    /**
     * Shows or hides the dialog, while its page is still open.
     */
    public static void refreshDialog(Context context, Dialog dialog, boolean show) {
        if (dialog == null) {
            return;
        }
        // Both showing and dismissing are skipped once the Activity is finishing. A Context that
        // is not an Activity gets no such check.
        if (context instanceof android.app.Activity && ((android.app.Activity) context).isFinishing()) {
            return;
        }
        if (show) {
            // The isShowing checks make repeated calls harmless: asking to show a shown dialog, or
            // hide a hidden one, does nothing.
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } else if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
