/*
 * Books a new seat for the passengers already on a train query by reusing the parent order-input
 * screen. initData reads the train, query, seat and choice from the argument bundle and fills
 * passengerList from the query's passengers. initPassengerList then shows that list read-only,
 * with the add buttons hidden. submitOrder sends the order through JsTrainApi, opens the order
 * detail when an Order comes back, and refreshes the captcha after a failure. The
 * passenger-change, data-change, refresh and list-loaded hooks are overridden with empty bodies,
 * so they do nothing on this screen.
 */
package com.zt.train.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.model.Passenger;
import com.zt.base.model.train6.ChooseModel;
import com.zt.base.model.train6.Order;
import com.zt.base.model.train6.Seat;
import com.zt.base.model.train6.Train;
import com.zt.base.model.train6.TrainQuery;
import com.zt.base.utils.AppViewUtil;
import com.zt.train.R;
import com.zt.train.navigation.TrainNavigator;
import com.zt.train.widget.PassengerListLayout;
import com.zt.train6.api.JsTrainApi;

import java.util.List;

public class TBResignOrderInputZLFragment extends TBOrderInputZLFragment {
    @Override
    protected void initData(Bundle bundle) {
        train = (Train) bundle.getSerializable("train");
        // The query must be present under "cq", because getPassengers is called on it a few lines
        // below without a null check.
        trainQuery = (TrainQuery) bundle.getSerializable("cq");
        seat = (Seat) bundle.getSerializable("seat");
        chooseModel = (ChooseModel) bundle.getSerializable("chooseItem");
        // Defaults to true when the key is absent, and later decides whether captchaView is
        // refreshed after a failed submit.
        showCaptcha = bundle.getBoolean("show_captcha", true);
        // The passengers come only from the query, not from a user selection; a null list leaves
        // passengerList unchanged.
        List<Passenger> ps = trainQuery.getPassengers();
        if (ps != null) {
            passengerList.addAll(ps);
        }
    }

    @Override
    protected void initPassengerList(View rootView) {
        passengerLayout = (PassengerListLayout) AppViewUtil.findViewById(rootView, R.id.zl_book_passenger_layout);
        // The adapter is built over the same passengerList instance that initData filled, so it
        // shows exactly the query's passengers.
        passengerAdapter = new ResignPassengerAdapter(getActivity(), passengerList, R.layout.item_passenger_resign_book);
        passengerLayout.setAdapter(passengerAdapter);
        // Hiding the button row leaves no control for adding or editing passengers on this screen.
        passengerLayout.buttonLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // This runs after super.initViews so that the resign label replaces whatever text the
        // parent set on the submit button.
        AppViewUtil.setText(rootView, R.id.zl_book_submit, getResources().getString(R.string.resign_submit));
    }

    @Override
    protected void onPassengerChanged(Passenger p) {

    }

    @Override
    void onDataChanged() {

    }

    @Override
    protected void onRefresh() {

    }

    @Override
    public void onListLoaded(List<?> list) {

    }


    @Override
    protected void submitOrder(String s, List<Passenger> list) {
        // The parent's passenger state is refreshed with the list being submitted before the
        // request goes out.
        super.refreshPassengers(list);
        // The dialog is dismissed on both paths: in handleOrderResult on success and in onError on
        // failure.
        showProgressDialog("正在提交订单");
        JsTrainApi.getInstance().submitOrder(s, list, seatTypes, new ZTCallbackBase() {
            @Override
            public void onSuccess(Object result) {
                Order order = (Order) result;
                handleOrderResult(order);
            }

            // If the order is null or the fragment has lost its activity, only the dialog is
            // closed and no navigation happens.
            public void handleOrderResult(Order order) {
                dissmissDialog();
                if (order != null && getActivity() != null) {
                    TrainNavigator.openOrderDetailV(getActivity(), order);
                }
            }

            @Override
            public void onError(TZError error) {
                super.onError(error);
                dissmissDialog();
                // A failed submit consumes the shown captcha, so a new one is loaded only when
                // captcha display is on.
                if (showCaptcha) {
                    captchaView.refresh();
                }
            }
        });
    }

    /**
     * Every row shows the passenger's name, ticket type and ID number, plus the fragment's single
     * seat name, so all passengers display the same seat class.
     */
    protected class ResignPassengerAdapter extends TBOrderInputZLFragment.PassengerAdapter {

        public ResignPassengerAdapter(Context context, List<Passenger> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public View getView(ViewGroup parent, int pos) {
            // A new view is inflated on every call; no view is reused.
            View convertView = inflater.inflate(layoutId, parent, false);
            Passenger data = getItem(pos);
            String name = data.getName();
            String type = data.getTicket_type_name();
            String id_no = data.getId_no();

            // The Passenger is kept as the row's tag so that code holding only the view can
            // recover the data behind it.
            convertView.setTag(data);
            AppViewUtil.setText(convertView, R.id.item_passenger_name, name);
            AppViewUtil.setText(convertView, R.id.item_passenger_type, type);
            AppViewUtil.setText(convertView, R.id.item_passenger_id, id_no);
            AppViewUtil.setText(convertView, R.id.item_passenger_ticket_type, TBResignOrderInputZLFragment.this.seat.getName());
            // Clearing the text and padding of the "more" field collapses it, so it takes no
            // visible space in these rows.
            AppViewUtil.setText(convertView, R.id.item_passenger_more, "");
            AppViewUtil.findViewById(convertView, R.id.item_passenger_more).setPadding(0, 0, 0, 0);
            return convertView;

        }
    }
}
