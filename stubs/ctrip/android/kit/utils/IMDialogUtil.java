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

    /**
     * A notice dialog whose text is laid out with the given gravity.
     */
    public static AlertDialog showNotifyDialog(Context context, String content, NotifyDialogCallback callback,
                                               int gravity) {
        AlertDialog dialog = showNotifyDialog(context, content, callback);
        if (dialog != null) {
            android.widget.TextView message = dialog.findViewById(android.R.id.message);
            if (message != null) {
                message.setGravity(gravity);
            }
        }
        return dialog;
    }

    /**
     * A notice dialog; when closeable, tapping outside or back closes it too.
     */
    public static AlertDialog showNotifyDialog(Context context, String content, NotifyDialogCallback callback,
                                               boolean closeable) {
        AlertDialog dialog = showNotifyDialog(context, content, callback);
        if (dialog != null) {
            dialog.setCancelable(closeable);
            dialog.setCanceledOnTouchOutside(closeable);
        }
        return dialog;
    }

    /**
     * Asks to confirm sending something to someone: the receiver, the content's type and text, and the
     * confirm button (model.rightText).
     */
    public static AlertDialog showActionDialog(Context context,
                                               ctrip.android.imkit.widget.IMKitMultiContentDialog.MultiContentModel model,
                                               MultiDialogCallback callback) {
        if (context == null || model == null) {
            return null;
        }
        StringBuilder content = new StringBuilder();
        if (model.contentType != null) {
            content.append(model.contentType).append(' ');
        }
        if (model.contentText != null) {
            content.append(model.contentText);
        }
        return showCommonConfirmDialog(context, model.receiverName, content, model.rightText,
                context.getString(android.R.string.cancel), callback);
    }

    /**
     * Asks to confirm using mobile data.
     */
    public static AlertDialog showNetConfirmDialog(Context context, String content, MultiDialogCallback callback) {
        if (context == null) {
            return null;
        }
        return showCommonConfirmDialog(context, null, content, context.getString(android.R.string.ok),
                context.getString(android.R.string.cancel), callback);
    }
}
