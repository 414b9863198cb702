/*
 * Shows the round-trip flight list in a RecyclerView inside a StateLayout, which switches between
 * skeleton, content, error and empty states as the presenter calls the View2 methods. A row tap or
 * a successful load stores the selected position through updateHeader. The scroll listener then
 * shows a pinned header with that flight's times and number whenever the selected row is out of
 * sight. The flights field is set only by showLoadDataSuccess and is read by position by both the
 * tap handler and the header.
 */
package com.galmera.flight.uc;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galmera.flight.adapter.FlightRoundListAdapter;
import com.galmera.flight.mvp.contract.FlightRoundListContract;
import com.galmera.flight.model.Flight;
import com.zt.base.uc.ToastView;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.widget.StateLayout;
import com.zt.flight.R;
import com.zt.flight.helper.FlightEyeTipHelper;

import java.util.List;

public class FlightRoundListContentView extends LinearLayout implements FlightRoundListContract.View2{

    private Context context;
    private FlightRoundListAdapter adapter;
    private RecyclerView recyclerView;
    private StateLayout stateLayout;
    private List<Flight> flights;
    private int selectedPosition;
    private FlightRoundListContract.Presenter presenter;

    public FlightRoundListContentView(Context context) {
        this(context, null);
    }

    public FlightRoundListContentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlightRoundListContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_flight_round_list_content, this);
        initViews();
    }

    @Override
    public void setPresenter(FlightRoundListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    private void initViews() {
        stateLayout = (StateLayout) findViewById(R.id.state_layout_flight_round_list_content);
        // The presenter is read when the click happens, so setPresenter must have run by then. A
        // tap on the error view asks it to load again.
        stateLayout.getErrorView().setOnClickListener(view -> presenter.reload());
        showSkeletonView();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_flight_round_list_content);
        // A tapped row is on screen, so the header is hidden while the new position is stored for
        // the scroll listener.
        adapter = new FlightRoundListAdapter(context, pos -> {

            Flight flight = flights.get(pos);
            adapter.setSelectedFlight(flight);
            presenter.onFlightSelected(flight);
            updateHeader(pos, GONE);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every item, including the first, gets a 5 dp gap above it.
                outRect.top = PubFun.dip2px(context, 5);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager llm = (LinearLayoutManager) FlightRoundListContentView.this.recyclerView.getLayoutManager();
                int firstItem = llm.findFirstVisibleItemPosition();
                int lastItem = llm.findLastVisibleItemPosition();

                // 选中项可见时隐藏悬浮头部
                if (selectedPosition >= firstItem && selectedPosition <= lastItem) {
                    updateHeader(selectedPosition, GONE);
                } else {
                    updateHeader(selectedPosition, VISIBLE);
                }
            }
        });
    }

    /**
     * Stores pos as the selection even when the list is empty, then fills the header from flights
     * at that position. Times are cut from "yyyy-MM-dd HH:mm:ss" to "HH:mm", so departure 08:30:00
     * and arrival 10:45:00 read "08:30-10:45". The flight number comes from the first sequence.
     */
    private void updateHeader(int pos, int visibility) {
        this.selectedPosition = pos;
        if (PubFun.isEmpty(flights)) {
            AppViewUtil.setVisibility(this, R.id.round_list_item_head, GONE);
        } else {
            AppViewUtil.setVisibility(this, R.id.round_list_item_head, visibility);
            Flight flight = flights.get(selectedPosition);
            AppViewUtil.setText(this, R.id.txt_round_list_head_from_to_time, DateUtil.formatDate(flight.getDptTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm") + "-" + DateUtil.formatDate(flight.getArrTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
            AppViewUtil.setText(this, R.id.txt_round_list_head_flight_number, flight.getSequences().get(0).flightNo);
        }
    }

    @Override
    public void showSkeletonView() {
        stateLayout.setVisibility(VISIBLE);
        stateLayout.showSkeletonView();
    }

    @Override
    public void showLoadDataSuccess(List<Flight> flightList, Flight selectedFlight) {
        stateLayout.showContentView();
        this.flights = flightList;
        // flightList must hold at least one flight, since its first entry goes to the adapter. The
        // selected flight's price is passed, or 0 when there is none.
        adapter.setData(flightList, selectedFlight != null ? selectedFlight.getApr() : 0, flightList.get(0));
        recyclerView.scrollToPosition(0);
        // A fresh load scrolls to the top and resets the selection to position 0 with the header
        // hidden.
        updateHeader(0, GONE);
    }

    @Override
    public void showLoadDataError() {
        stateLayout.showErrorView();
    }

    @Override
    public void showLoadDataEmpty() {
        stateLayout.showEmptyView();
    }

    @Override
    public void cancelSkeletonView() {
        stateLayout.cancelSkeletonBreathAnim();
    }

    @Override
    public void showToastMessage(String msg) {
        ToastView.showToast(msg, context);
    }

    @Override
    public void showViewPageUsers(String text) {
        FlightEyeTipHelper.show(context, R.drawable.icon_eye, text);
    }
}
