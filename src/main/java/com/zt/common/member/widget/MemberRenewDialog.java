/*
 * A dialog that keeps the member's renewal offer; setRenewInfo stores it and returns the dialog,
 * so the call can chain right after the constructor.
 */
package com.zt.common.member.widget;

import android.app.Dialog;
import android.content.Context;

import com.zt.common.member.model.MemberRenewInfo;

/**
 * Dialog offering the member a renewal.
 */
public class MemberRenewDialog extends Dialog {
    private MemberRenewInfo renewInfo;

    public MemberRenewDialog(Context context) {
        super(context);
    }

    public MemberRenewDialog setRenewInfo(MemberRenewInfo renewInfo) {
        this.renewInfo = renewInfo;
        return this;
    }
}
