package com.zt.train.uc;

import android.content.Context;

import com.zt.base.dialog.ZTDialog;
import com.zt.base.model.NoticeInfoResult;
import com.zt.train.R;

/**
 * Builds the dialog that shows a common notice on the main screen.
 */
public class NoticeDialogBuilder {
    private final Context context;

    public NoticeDialogBuilder(Context context) {
        this.context = context;
    }

    public ZTDialog build(NoticeInfoResult noticeInfo) {
        ZTDialog dialog = new ZTDialog(context);
        dialog.setContentView(R.layout.dialog_common_notice);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
