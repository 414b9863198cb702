package com.zt.common.search.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zt.search.R;

/** Tells how to use the search box (opened from the guide icon/text of SearchRecommendView); the button closes it. */
public class SearchGuideDialog extends Dialog {

    public SearchGuideDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_search_guide);
        findViewById(R.id.tv_search_guide_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
