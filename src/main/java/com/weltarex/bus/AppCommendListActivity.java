/*
 * Lists recommended apps: onCreate attaches an empty AppRecommendAdapter to the list view, fetches
 * the recommendations through AppRecommendApi, sorts them with AppRecommendComparator and replaces
 * the adapter's contents with the result.
 */
package com.weltarex.bus;

import android.os.Bundle;
import android.widget.ListView;

import com.weltarex.bus.adapter.AppRecommendAdapter;
import com.weltarex.bus.api2.AppRecommendApi;
import com.weltarex.bus.widget.AppRecommendComparator;
import com.zt.base.BaseActivity;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.model.AppRecommendModel;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The recommended apps (BusNavigator.openCommendList): the "app_recommendation" config list,
 * highest order first.
 */
public class AppCommendListActivity extends BaseActivity {

    private AppRecommendAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_commend_list);
        initTitle("应用推荐");
        adapter = new AppRecommendAdapter(this);
        ((ListView) findViewById(R.id.list_app_commend)).setAdapter(adapter);
        new AppRecommendApi().fetchAppRecommendations(new BaseApiImpl.IPostListener<ArrayList<AppRecommendModel>>() {
            @Override
            public void post(ArrayList<AppRecommendModel> models) {
                // A null result skips the sort but still clears the adapter below.
                if (models != null) {
                    Collections.sort(models, new AppRecommendComparator());
                }
                // Clearing first makes each answer replace the rows rather than add to them.
                adapter.clear();
                adapter.addModels(models, true);
            }
        });
    }
}
