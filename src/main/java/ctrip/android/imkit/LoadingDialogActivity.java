package ctrip.android.imkit;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A page that only shows a spinner while a customer-service chat is being started; it stays until
 * {@link BaseActivity#clearLoading()} closes it.
 */
public class LoadingDialogActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        ProgressBar progress = new ProgressBar(this);
        content.addView(progress, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(content);
        addLoading(this);
    }

    @Override
    public void onBackPressed() {
        clearLoading();
        super.onBackPressed();
    }
}
