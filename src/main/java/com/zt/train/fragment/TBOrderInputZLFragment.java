/*
 * Keeps one passenger list, seeded from the "passengers" argument, and shows it through an inner
 * PassengerAdapter in a PassengerListLayout. onCreateView runs initData, initViews and
 * initPassengerList in that order, since the views read showCaptcha and the adapter wraps
 * passengerList. Submit sends the captcha sign, the list and seatTypes to JsTrainApi.submitOrder.
 * A returned order opens its detail; an error reloads the captcha. The protected members and the
 * empty onRefresh and onListLoaded hooks can be overridden.
 */
package com.zt.train.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zt.base.BaseFragment;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.config.ZTConfig;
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
import com.zt.train.widget.dama.ZTSignTouchView;
import com.zt.train6.api.JsTrainApi;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 12306 order form as a fragment (arguments "train", "cq", "seat", "chooseItem", "passengers",
 * "show_captcha"): the passenger list, the touch captcha when shown, and the submit button, which
 * sends the captcha sign with the passengers.
 */
public class TBOrderInputZLFragment extends BaseFragment {
    protected Train train;
    protected TrainQuery trainQuery;
    protected Seat seat;
    protected ChooseModel chooseModel;
    protected boolean showCaptcha;
    /**
     * The adapter holds this same list, so every change is made in place (remove, add, clear) and
     * never by reassigning.
     */
    protected final List<Passenger> passengerList = new ArrayList<Passenger>();
    /** Seats the user picked, sent with the order. */
    protected Collection<String> seatTypes = new ArrayList<String>();
    protected PassengerListLayout passengerLayout;
    protected PassengerAdapter passengerAdapter;
    protected ZTSignTouchView captchaView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tb_order_input_zl, container, false);
        // Missing arguments become an empty bundle. Train, query, seat and choice are then null,
        // the captcha is shown, and no passengers are listed.
        initData(getArguments() == null ? new Bundle() : getArguments());
        initViews(rootView);
        initPassengerList(rootView);
        return rootView;
    }

    protected void initData(Bundle bundle) {
        train = (Train) bundle.getSerializable("train");
        trainQuery = (TrainQuery) bundle.getSerializable("cq");
        seat = (Seat) bundle.getSerializable("seat");
        chooseModel = (ChooseModel) bundle.getSerializable("chooseItem");
        // An absent "show_captcha" counts as true.
        showCaptcha = bundle.getBoolean("show_captcha", true);
        List<Passenger> given = (List<Passenger>) bundle.getSerializable("passengers");
        if (given != null) {
            passengerList.addAll(given);
        }
    }

    protected void initViews(View rootView) {
        captchaView = (ZTSignTouchView) AppViewUtil.findViewById(rootView, R.id.zl_book_captcha);
        // With the captcha hidden, submit sends "" instead of a sign, and a failed submit skips
        // the captcha refresh.
        captchaView.setVisibility(showCaptcha ? View.VISIBLE : View.GONE);
        AppViewUtil.setClickListener(rootView, R.id.zl_book_submit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOrder(showCaptcha ? captchaView.getSign() : "", passengerList);
            }
        });
    }

    protected void initPassengerList(View rootView) {
        passengerLayout = (PassengerListLayout) AppViewUtil.findViewById(rootView, R.id.zl_book_passenger_layout);
        // The adapter wraps passengerList itself and is given ZTConfig's order passenger limit.
        passengerAdapter = new PassengerAdapter(getActivity(), passengerList, R.layout.item_passenger_resign_book);
        passengerLayout.setAdapter(passengerAdapter);
    }

    /**
     * A tapped passenger row leaves the order, or joins it again.
     */
    protected void onPassengerChanged(Passenger p) {
        // Removal matches by Passenger.equals; a passenger not found is appended. Example: tapping
        // A in [A, B] gives [B]; tapping A again gives [B, A].
        if (!passengerList.remove(p)) {
            passengerList.add(p);
        }
        onDataChanged();
    }

    void onDataChanged() {
        passengerAdapter.notifyDataChanged();
    }

    /** Called when the form is to be reloaded; the plain form keeps what it shows. */
    protected void onRefresh() {
    }

    /** Called with a list the form asked for; the plain form asks for none. */
    public void onListLoaded(List<?> list) {
    }

    protected void refreshPassengers(List<Passenger> list) {
        // Passing passengerList itself skips the clear, which would otherwise empty the source
        // before addAll copies it.
        if (list != passengerList) {
            passengerList.clear();
            passengerList.addAll(list);
        }
        // The adapter is null before initPassengerList; the list is then updated without a redraw.
        if (passengerAdapter != null) {
            passengerAdapter.notifyDataChanged();
        }
    }

    protected void submitOrder(String s, List<Passenger> list) {
        // The progress dialog stays up until the callback's success or error dismisses it.
        showProgressDialog("正在提交订单");
        JsTrainApi.getInstance().submitOrder(s, list, seatTypes, new ZTCallbackBase<Order>() {
            @Override
            public void onSuccess(Order order) {
                dissmissDialog();
                // The detail opens only for a non-null order while the fragment is still attached.
                if (order != null && getActivity() != null) {
                    TrainNavigator.openOrderDetailV(getActivity(), order);
                }
            }

            @Override
            public void onError(TZError error) {
                super.onError(error);
                dissmissDialog();
                // After an error the captcha view is refreshed for the next try.
                if (showCaptcha) {
                    captchaView.refresh();
                }
            }
        });
    }

    /**
     * One row per passenger from layoutId: name, ticket type and id number; a tap goes to
     * onPassengerChanged.
     */
    protected class PassengerAdapter extends com.zt.train.widget.PassengerAdapter {
        protected final int layoutId;

        public PassengerAdapter(Context context, List<Passenger> datas, int layoutId) {
            super(context, datas, ZTConfig.getT6OrderMaxPassengerCount());
            this.layoutId = layoutId;
        }

        public Passenger getItem(int pos) {
            return getPassenger(pos);
        }

        public View getView(ViewGroup parent, int pos) {
            // Every row is inflated anew; no view is reused.
            View convertView = inflater.inflate(layoutId, parent, false);
            final Passenger data = getItem(pos);
            AppViewUtil.setText(convertView, R.id.item_passenger_name, data.getName());
            AppViewUtil.setText(convertView, R.id.item_passenger_type, data.getTicket_type_name());
            AppViewUtil.setText(convertView, R.id.item_passenger_id, data.getId_no());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's own Passenger object is captured, so a tap toggles exactly that
                    // entry.
                    onPassengerChanged(data);
                }
            });
            return convertView;
        }

        @Override
        public View createItemView(ViewGroup parent, int index) {
            // The list layout builds rows through createItemView, which uses the same binding as
            // getView.
            return getView(parent, index);
        }
    }
}
