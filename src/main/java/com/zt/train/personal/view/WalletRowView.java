package com.zt.train.personal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.login.ZTLoginManager;
import com.zt.train.R;
import com.zt.train.model.UserCreditInfo;
import com.zt.train.model.UserProductSimple;

/**
 * The wallet row of the personal center: the user's points and the finance entry.
 */
public class WalletRowView extends LinearLayout {
    private TextView pointText;
    private TextView financeText;

    public WalletRowView(Context context) {
        super(context);
    }

    public WalletRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadView() {
        if (pointText == null) {
            inflate(getContext(), R.layout.view_person_wallet_row, this);
            pointText = findViewById(R.id.txt_wallet_point);
            financeText = findViewById(R.id.txt_wallet_finance);
        }
    }

    /**
     * Shows the points entry's title, or the plain label when the user has none.
     */
    public void updateUserProduct(UserProductSimple userProduct) {
        if (pointText == null) {
            return;
        }
        UserCreditInfo creditInfo = userProduct == null ? null : userProduct.getMemberCreditInfo();
        if (creditInfo != null && creditInfo.getButtonTitle() != null) {
            pointText.setText(creditInfo.getButtonTitle());
        } else {
            pointText.setText(R.string.person_wallet_point);
        }
    }

    /**
     * Logged-out users are asked to log in to see their finance.
     */
    public void updateUserFinanceInfo() {
        if (financeText != null) {
            financeText.setText(ZTLoginManager.isLogined() ? R.string.person_wallet_finance : R.string.person_wallet_login);
        }
    }
}
