package com.zt.main.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zt.base.ZTMVPBaseActivity;
import com.zt.base.adapter.ZTBaseAdapter;
import com.zt.base.datasource.TransferDataSource;
import com.zt.base.model.flight.CabinSimpleModel;
import com.zt.base.model.flight.FlightModel;
import com.zt.base.model.train6.Seat;
import com.zt.base.model.train6.Train;
import com.zt.base.model.tranfer.TrafficModel;
import com.zt.base.model.tranfer.TransferModel;
import com.zt.main.R;
import com.zt.main.presenter.BusTransferPresenter;
import com.zt.main.presenter.FlightTransferPresenter;
import com.zt.main.presenter.TicketBookPresenter;
import com.zt.main.seat.view.TransferBookViewHolder;
import com.zt.main.seat.view.TransferSeatViewHolder;
import com.zt.main.transfer.TransferLinesAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of a transfer plan (extras "orderNo", "transferModel"): its title and one row per leg
 * (TransferLinesAdapter). Train legs load their seats and book through TicketBookPresenter, flight
 * legs their cabins through FlightTransferPresenter (this screen is their TransferDataSource); a bus
 * leg is changed through the bus list of BusTransferPresenter.
 */
public class TransferDetailActivity extends ZTMVPBaseActivity implements TransferDataSource,
        ZTBaseAdapter.OnZTItemClickListener {

    private TransferModel transfer;
    private TransferLinesAdapter linesAdapter;
    private TicketBookPresenter trainPresenter;
    private FlightTransferPresenter flightPresenter;
    private BusTransferPresenter busPresenter;

    @Override
    protected void initContentView() {
        trainPresenter = new TicketBookPresenter(this);
        trainPresenter.setDataSource(this);
        registerPresenter(trainPresenter);
        flightPresenter = new FlightTransferPresenter(this);
        flightPresenter.setDataSource(this);
        registerPresenter(flightPresenter);
        busPresenter = new BusTransferPresenter(this);
        registerPresenter(busPresenter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_detail);
        initTitle(getString(R.string.transfer_detail_title));
        Serializable model = getIntent().getSerializableExtra("transferModel");
        if (!(model instanceof TransferModel)) {
            return;
        }
        transfer = (TransferModel) model;
        ((TextView) findViewById(R.id.tv_transfer_title)).setText(transfer.getTransferLineTitle());
        if (transfer.getLines() == null) {
            return;
        }
        linesAdapter = new TransferLinesAdapter(this, transfer);
        linesAdapter.setOnZTItemClickListener(this);
        ((ListView) findViewById(R.id.lv_transfer_lines)).setAdapter(linesAdapter);
        List<TrafficModel> lines = transfer.getLines();
        for (int i = 0; i < lines.size(); i++) {
            // the leg's position is the index its queries carry back (query.getIndex())
            lines.get(i).setPosition(i);
        }
        load();
    }

    /** Loads the seats (train) or cabins (flight) of every leg. */
    @Override
    public void load() {
        if (transfer == null || transfer.getLines() == null) {
            return;
        }
        for (TrafficModel traffic : transfer.getLines()) {
            loadTraffic(traffic);
        }
    }

    @Override
    public void refresh() {
        load();
    }

    private void loadTraffic(TrafficModel traffic) {
        if (traffic.isTrain()) {
            trainPresenter.handleTrafficClick(traffic);
        } else if (traffic.isPlane()) {
            flightPresenter.onTrafficSelected(traffic);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        if (linesAdapter != null) {
            linesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onZTItemClick(View view, int position, Object obj, String action) {
        TrafficModel traffic = transfer.getLines().get(position);
        if (TransferBookViewHolder.CHANGE_TRAIN_ACTION.equals(action)) {
            trainPresenter.openAdjacentTransfer(traffic, position);
        } else if (TransferBookViewHolder.CHANGE_FLIGHT_ACTION.equals(action)) {
            // the row shows every leg that is no train with the flight's "change" link
            if (traffic.isBus()) {
                busPresenter.startBusList(traffic, position);
            } else {
                flightPresenter.openTransferFlightList(traffic, position);
            }
        } else if (TransferBookViewHolder.TO_TRAIN_ORDER_ACTION.equals(action)) {
            trainPresenter.openOrderDetail(traffic);
        } else if (TransferBookViewHolder.TO_FLIGHT_ORDER_ACTION.equals(action)) {
            flightPresenter.openTransferDetail(traffic);
        } else if (TransferBookViewHolder.REPAIR_REQ_ACTION.equals(action)) {
            // the leg's seats failed to load: show it loading again and retry
            traffic.setSeatStatus(TrafficModel.SEAT_STATUS_REQUESTING);
            notifyDataSetChanged();
            loadTraffic(traffic);
        } else if (TransferSeatViewHolder.FLIGHT_BOOK_REPAIR_DIALOG.equals(action)) {
            flightPresenter.onCabinSelected(traffic, (CabinSimpleModel) obj);
        } else if ("NOTIFY_DATASET_CHANGED".equals(action)) {
            notifyDataSetChanged();
        } else if (obj instanceof Seat && !TextUtils.isEmpty(action)) {
            // a seat's booking way ("ab_b", the repair dialog, or a book item's callback key)
            trainPresenter.dispatchBookAction(traffic, (Seat) obj, action);
        }
    }

    @Override
    public TransferModel getData() {
        return transfer;
    }

    /** Arrival of the leg before this one ("yyyy-MM-dd HH:mm"), empty for the first leg. */
    @Override
    public String getPreArriveTime(int position) {
        return position > 0 ? transfer.getLines().get(position - 1).getArrivalTime() : "";
    }

    /** Departure of the leg after this one, empty for the last leg. */
    @Override
    public String getNextDepartureTime(int position) {
        List<TrafficModel> lines = transfer.getLines();
        return position + 1 < lines.size() ? lines.get(position + 1).getDepartureTime() : "";
    }

    @Override
    public TrafficModel updateTrain(Train train, int index) {
        TrafficModel traffic = transfer.getLines().get(index);
        TrafficModel.updateTrafficModel(traffic, train);
        return traffic;
    }

    @Override
    public TrafficModel updateFlight(FlightModel flight, int index) {
        TrafficModel traffic = transfer.getLines().get(index);
        TrafficModel.updateTrafficModel(traffic, flight);
        return traffic;
    }
}
