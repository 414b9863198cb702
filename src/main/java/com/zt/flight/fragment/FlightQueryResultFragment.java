/*
 * Shows the flights of one domestic query read from the arguments, in a list built in code with a
 * centered text over it for the empty and failed states. onCreateView builds the adapter and
 * starts searchFlights, which shows a progress dialog over the FlightJsApi call and then gives the
 * adapter the coupon info and flight groups, or null lists when nothing came back. Taps on a
 * flight or a vendor row go to openFlight. updateDate sets the new depart date on the query held
 * in the arguments, which searchFlights reads back, then searches again and re-queries the
 * recommend presenter.
 */
package com.zt.flight.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zt.base.BaseFragment;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.model.flight.FlightModel;
import com.zt.base.model.flight.FlightUserCouponInfo;
import com.zt.base.model.flight.RebookPassengerInfo;
import com.zt.flight.adapter.FlightQueryAdapter;
import com.zt.flight.adapter.listener.OnCabinSubmitListener;
import com.zt.flight.api.FlightJsApi;
import com.zt.flight.booking.FlightNavigator;
import com.zt.flight.model.FlightListResponse;
import com.zt.flight.model.RebookCondition;
import com.zt.base.model.RouteRecommend;
import com.zt.base.model.flight.FlightQueryModel;
import com.zt.base.utils.DateUtil;
import com.zt.flight.contract.RouteRecommendContract;
import com.zt.flight.recommend.TrainRecommendPresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Result list of a domestic flight query; the query travels in the arguments under
 * "flightQueryModel". A recommend presenter, when set, fetches the train routes of the same
 * trip for the query date. The flights come from FlightJsApi.searchFlights (flight_getFlightList) and are
 * drawn by FlightQueryAdapter; a flight or one of its radar prices opens the flight detail (in a rebook query,
 * with "rebookCondition" and "passengerList", the rebook form).
 */
public class FlightQueryResultFragment extends BaseFragment implements RouteRecommendContract.View, OnCabinSubmitListener {

    /**
     * Set through setPresenter; onCreate initialises it only if it was set before then, and null
     * leaves the train recommendations off.
     */
    private RouteRecommendContract.Presenter recommendPresenter;
    /**
     * Final, so the same list object is refilled in place by each showRecommendations call.
     */
    private final List<RouteRecommend> recommendations = new ArrayList<>();
    private FlightQueryAdapter flightAdapter;
    private TextView emptyView;
    /**
     * Coupon info from the last successful answer, handed on to the flight detail; null before the
     * first answer or when the answer itself was null.
     */
    private FlightUserCouponInfo userCouponInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        RecyclerView list = new RecyclerView(getActivity());
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        FlightQueryModel query = getQuery();
        // The round-trip flag is true only when a query exists and says so; this fragment is the
        // listener that receives the adapter's item and vendor taps.
        flightAdapter = new FlightQueryAdapter(getActivity(), false, query != null && query.getIsRoundTrip(), query, this);
        list.setAdapter(flightAdapter);
        root.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView = new TextView(getActivity());
        emptyView.setVisibility(View.GONE);
        // Starts gone; only the search callbacks show it or hide it.
        root.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Runs after flightAdapter is assigned, since searchFlights returns early while the
        // adapter is null.
        searchFlights();
        return root;
    }

    private FlightQueryModel getQuery() {
        // Null when there are no arguments or nothing is stored under "flightQueryModel".
        return getArguments() == null ? null : (FlightQueryModel) getArguments().getSerializable("flightQueryModel");
    }

    private void searchFlights() {
        FlightQueryModel query = getQuery();
        if (query == null || flightAdapter == null) {
            return;
        }
        // The dialog is shown with the value searchFlights returns, and both callbacks close it.
        showProgressDialog("正在查询航班...", FlightJsApi.getInstance().searchFlights(query, new ZTCallbackBase<FlightListResponse>() {
            @Override
            public void onSuccess(FlightListResponse response) {
                dissmissDialog();
                // A null response and one with an empty flight list are treated alike: the adapter
                // gets null lists, which replaces any earlier flights, and "暂无航班" is shown.
                boolean empty = response == null || response.isFlightListEmpty();
                // Taken even when the list is empty, so a later detail open never carries the
                // coupon of an older answer.
                userCouponInfo = response == null ? null : response.getUserCouponInfo();
                flightAdapter.setCouponInfo(userCouponInfo);
                flightAdapter.updateFlightLists(empty ? null : response.getProductGroupList(),
                        empty ? null : response.getTransferPreferenceProductList(), null);
                emptyView.setText(empty ? "暂无航班" : "");
                emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(TZError error) {
                // The base handling runs first; the message falls back to the fixed text when the
                // error, its message or the message text is missing or empty, and the adapter
                // keeps whatever it showed before.
                super.onError(error);
                dissmissDialog();
                emptyView.setText(error == null || error.getMessage() == null || error.getMessage().length() == 0 ? "查询失败，请稍后重试" : error.getMessage());
                emptyView.setVisibility(View.VISIBLE);
            }
        }));
    }

    private void openFlight(FlightModel flight, com.zt.base.model.flight.FlightRadarVendorInfo vendorInfo) {
        // Reads the arguments directly, so the fragment must have them; a rebook condition sends
        // the flight to the rebook form with the stored passenger list, otherwise to the detail
        // with the current query.
        RebookCondition rebookCondition = (RebookCondition) getArguments().getSerializable("rebookCondition");
        if (rebookCondition != null) {
            FlightNavigator.openRebookInput(getActivity(), flight, rebookCondition, null,
                    (ArrayList<RebookPassengerInfo>) getArguments().getSerializable("passengerList"));
        } else {
            FlightNavigator.openFlightDetail(getActivity(), getQuery(), flight, userCouponInfo, vendorInfo);
        }
    }

    @Override
    public void onItemClick(int position) {
        openFlight(flightAdapter.getFlight(position), null);
    }

    @Override
    public void onVendorClick(int flightPosition, int vendorPosition) {
        // The vendor row's child is passed as the radar price, so the detail opens on that vendor;
        // an item tap passes null.
        openFlight(flightAdapter.getFlight(flightPosition), flightAdapter.getChild(flightPosition, vendorPosition));
    }

    /**
     * These cabin and nearby-route callbacks of OnCabinSubmitListener do nothing on this screen.
     */
    @Override
    public void onCabinSelect(int position) {
    }

    @Override
    public void onCabinSelect(int groupPosition, int childPosition) {
    }

    @Override
    public void onCabinSubmit(int position) {
    }

    @Override
    public void onNearbyRouteClick(int position) {
    }

    /**
     * The bundle becomes the arguments as given; it should hold "flightQueryModel", and for a
     * rebook also "rebookCondition" and "passengerList".
     */
    public static FlightQueryResultFragment newInstance(Bundle data) {
        FlightQueryResultFragment fragment = new FlightQueryResultFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A presenter set after onCreate is initialised only through updateDate.
        if (recommendPresenter != null)
            recommendPresenter.init();
    }

    public void setRecommendPresenter(TrainRecommendPresenter presenter) {
        setPresenter(presenter);
    }

    @Override
    public void setPresenter(RouteRecommendContract.Presenter presenter) {
        recommendPresenter = presenter;
    }

    @Override
    public void showRecommendations(List<RouteRecommend> routes) {
        recommendations.clear();
        recommendations.addAll(routes);
    }

    public void updateDate(Calendar calendar) {
        // The same yyyy-MM-dd text goes to the query and to the recommend presenter.
        String date = DateUtil.formatDate(calendar, "yyyy-MM-dd");
        FlightQueryModel queryModel = (FlightQueryModel) getArguments().getSerializable("flightQueryModel");
        if (queryModel != null)
            queryModel.setDepartDate(date);
        searchFlights();
        if (recommendPresenter != null) {
            // The presenter gets the new date before init runs again, so the refetch uses it.
            recommendPresenter.query(date);
            recommendPresenter.init();
        }
    }
}
