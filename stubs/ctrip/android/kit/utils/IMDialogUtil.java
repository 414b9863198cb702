// Stand-in for Ctrip's chat UI kit dialogs: plain alert dialogs with the same buttons and callbacks.
package ctrip.android.kit.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class IMDialogUtil {

    public interface MultiDialogCallback {
        void onLeftClick();

        void onRightClick();
    }

    public interface NotifyDialogCallback {
        void onClick();
    }

    /**
     * A dialog of two buttons: the right one (rightText) confirms, the left one (leftText) cancels.
     */
    public static AlertDialog showCommonConfirmDialog(Context context, String title, CharSequence content,
                                                      String rightText, String leftText,
                                                      final MultiDialogCallback callback) {
        if (context == null) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title);
        if (content != null) {
            builder.setMessage(content);
        }
        builder.setPositiveButton(rightText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) {
                    callback.onRightClick();
                }
            }
        });
        builder.setNegativeButton(leftText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) {
                    callback.onLeftClick();
                }
            }
        });
        return builder.show();
    }

    public static AlertDialog showNotifyDialog(Context context, String content, NotifyDialogCallback callback) {
        return showNotifyDialog(context, content, callback, context == null ? null : context.getString(android.R.string.ok));
    }

    public static AlertDialog showNotifyDialog(Context context, String content, final NotifyDialogCallback callback,
                                               String okText) {
        if (context == null) {
            return null;
        }
        return new AlertDialog.Builder(context).setMessage(content)
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onClick();
                        }
                    }
                }).show();
    }
}
