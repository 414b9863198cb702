/*
 * Renders a serialized order progress model as plain text in a reused list layout, with the
 * booking steps first and then the refund steps, one line of title and description per step.
 */
package com.zt.train.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zt.base.BaseActivity;
import com.zt.train.R;
import com.zt.train6.model.T6OrderProgressModel;
import com.zt.train6.model.TitleDescModel;

import java.util.List;

/**
 * Progress of a 12306 order (TrainNavigator.openT6OrderProgress): the passed "orderProgressModel"'s
 * booking steps, then its refund steps, a title and description per line.
 */
public class OrderProgressActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_activity_select_list);
        // The shared layout's confirm button has no role on this read-only page.
        findViewById(R.id.train_btn_confirm).setVisibility(View.GONE);
        initTitle("");
        T6OrderProgressModel model = (T6OrderProgressModel) getIntent().getSerializableExtra("orderProgressModel");
        // Without the extra the info text stays hidden and the page shows nothing.
        if (model == null) return;
        StringBuilder text = new StringBuilder();
        append(text, model.getDetails());
        append(text, model.getRefund_details());
        TextView info = (TextView) findViewById(R.id.train_txt_info);
        info.setText(text);
        info.setVisibility(View.VISIBLE);
    }

    /**
     * Adds one line per step, title and description separated by two spaces; a null list adds
     * nothing, so a model with only booking or only refund steps still renders.
     */
    private static void append(StringBuilder text, List<TitleDescModel> steps) {
        if (steps == null) return;
        for (TitleDescModel step : steps) {
            text.append(step.getTitle()).append("  ").append(step.getDesc()).append('\n');
        }
    }
}
