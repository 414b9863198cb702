package com.zt.train.activity;

import android.os.Bundle;

import com.zt.base.ZTBaseActivity;
import com.zt.base.model.train6.TrainQuery;
import com.zt.base.utils.AppUtil;
import com.zt.train.R;
import com.zt.train.fragment.QueryResultFragment;

/**
 * Trains found for a query: the intent's "trainQuery" (with its "order", "tickets" and
 * "change_station") goes to a QueryResultFragment shown in contentList.
 */
public class QueryResultActivity extends ZTBaseActivity {
    protected TrainQuery trainQuery;
    protected int dateSwitchHeight;
    protected QueryResultFragment resultFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_result);
        trainQuery = (TrainQuery) getIntent().getSerializableExtra("trainQuery");
        if (savedInstanceState == null) {
            initResultFragment();
        }
    }

    /**
     * The fragment places itself below a 44 dp date switch bar.
     */
    protected void initResultFragment() {
        dateSwitchHeight = AppUtil.dip2px(this, 44);
        getIntent().putExtra("dateSwitchLayoutHeight", dateSwitchHeight);
        resultFragment = QueryResultFragment.newInstance(getIntent().getExtras(), false);
        getSupportFragmentManager().beginTransaction().add(R.id.contentList, resultFragment).commit();
    }
}
