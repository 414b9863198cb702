/*
 * Drives train-ticket booking for the legs of a multi-leg trip. A seat tap goes through
 * onSeatClick, dispatchBookItem and dispatchBookAction, which either show a dialog of booking
 * items, book directly through bookSeat, or pass an action key to handleActionKey for monitoring,
 * cloud rob, ZL submission or service-package booking. Seat prices and per-seat booking items come
 * from queryTrainSeats and loadLingDaiInfo through the shared JsTrainApi instance, which write
 * into the TrafficModel and refresh the view. The selected seat, train, query and trafficModel
 * fields, plus queryType and previousQueryType, carry state across a login round trip so that
 * onActivityResult can resume the booking.
 */
package com.zt.main.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.IBaseView;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.config.ZTConfig;
import com.zt.base.datasource.TransferDataSource;
import com.zt.base.db.TrainDBUtil;
import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.helper.SharedPreferencesHelper;
import com.zt.base.helper.ZTABHelper;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.Passenger;
import com.zt.base.model.ServicePackageModel;
import com.zt.base.model.User;
import com.zt.base.model.train.BookItemModel;
import com.zt.base.model.train.DGOrderDetailModel;
import com.zt.base.model.train.SimpleItemModel;
import com.zt.base.model.train6.Order;
import com.zt.base.model.train6.OrderRequestResult;
import com.zt.base.model.train6.Seat;
import com.zt.base.model.train6.Train;
import com.zt.base.model.train6.TrainQuery;
import com.zt.base.model.tranfer.TrafficModel;
import com.zt.base.model.tranfer.TransferModel;
import com.zt.base.presenter.BasePresenter;
import com.zt.base.uc.RemoteImageView;
import com.zt.base.uc.SimpleDialogShow;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.ExecutorTool;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.ThemeUtil;
import com.zt.base.utils.UserUtil;
import com.zt.train.R;
import com.zt.train.async.OrderAsyncApi;
import com.zt.train.navigation.TrainNavigator;
import com.zt.train.ui.NightTicketDialog;
import com.zt.train6.api.JsTrainApi;
import com.zt.train6.model.BookTypeX;
import com.zt.train6.model.Monitor;

import ctrip.business.login.CTLoginManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;

public class TicketBookPresenter extends BasePresenter {
    /**
     * Request code that bookWithOrderType uses to start login; onActivityResult matches it to
     * retry bookWithOrderType with the order type and query type saved on selectedQuery.
     */
    public static final int LOGIN_REQUEST_CODE = 0x1008;
    /**
     * Action key that means booking through bookSeat instead of an action-key route; onSeatClick
     * sends it when isAbBEnabled is true.
     */
    public static final String AB_B_KEY = "ab_b";
    /**
     * Holds the most recently built booking-items dialog; createBookItemsView replaces it on each
     * call.
     */
    private LinearLayout dialogView;
    /**
     * 0 by default; bookDeliveryTicket sets it to 5, 2 or 1 and handleActionKey resets it to 0.
     * bookWithQueryType maps 0 and 8 to order type "E" and every other value to "P".
     */
    private int queryType = 0;
    /**
     * Value written back into queryType after a "P" order input opens or a LOGIN_REQUEST_CODE
     * login is cancelled; handleActionKey sets it to 0.
     */
    private int previousQueryType;
    /**
     * Saved by bookSeat so that bookSeat can be replayed after login.
     */
    TrafficModel trafficModel;

    /**
     * The three selected* fields hold the last seat, train and query passed to handleActionKey or
     * bookSeat; onActivityResult reads them to resume after login.
     */
    TrainQuery selectedQuery;
    Train selectedTrain;
    Seat selectedSeat;
    /**
     * Shared rule engine; setJsContext calls put the current seat, query and train into its
     * context around each query.
     */
    private JsTrainApi ruleEngine = JsTrainApi.getInstance();

    /**
     * Created at construction and again in onCreate; shows the booking-items dialog, which each
     * item's click dismisses.
     */
    private SimpleDialogShow dialogShow = new SimpleDialogShow();
    /**
     * Must be set through setDataSource before openAdjacentTransfer runs or a 4103 result arrives,
     * because both dereference it.
     */
    TransferDataSource dataSource;

    public TicketBookPresenter(IBaseView baseView) {
        super(baseView);
    }

    @Override
    public void onCreate(Bundle bundle) {
        dialogShow = new SimpleDialogShow();
    }

    public void setDataSource(TransferDataSource dataSource) {
        this.dataSource = dataSource;
    }


    /**
     * Inflates a container with one row per item and styles each row by its position. With 3
     * items, index 0 gets the top-rounded background and a visible divider, index 1 the square
     * background with a divider, and index 2 the bottom-rounded background with no divider. A
     * single item takes the first branch, so it gets the top style. The result is also stored in
     * dialogView.
     */
    private LinearLayout createBookItemsView(TrafficModel trafficModel, final Seat seat, ArrayList<SimpleItemModel> bookItems) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        dialogView = (LinearLayout) inflater.inflate(R.layout.dialog_bg_four_corner_linearlayout, null);
        for (int i = 0; i < bookItems.size(); i++) {
            final SimpleItemModel item = bookItems.get(i);
            View bookItemView = inflater.inflate(R.layout.dialog_item_rob_ticket, null);
            LinearLayout lay = (LinearLayout) bookItemView.findViewById(R.id.lay);
            RemoteImageView ivLogo = (RemoteImageView) bookItemView.findViewById(R.id.ivLogo);
            TextView txtDesc = (TextView) bookItemView.findViewById(R.id.txtDesc);
            View line = bookItemView.findViewById(R.id.line);
            // A "blue" button background uses the theme attribute drawable; any other or empty
            // value uses the orange drawable.
            if (!TextUtils.isEmpty(item.getButton_background()) && "blue".equals(item.getButton_background())) {
                PubFun.setViewBackground(txtDesc, getResources().getDrawable(ThemeUtil.getAttrsId(getActivity(), R.attr.bg_ty_green_zx_blue_four_oval)));
            } else {
                txtDesc.setBackgroundResource(R.drawable.bg_orange_four_oval);
            }
            ivLogo.setImage(item.getImage());
            txtDesc.setText(item.getDescribe());

            if (i == 0) {
                PubFun.setViewBackground(lay, getResources().getDrawable(R.drawable.btn_white_top_four_oval));
                line.setVisibility(View.VISIBLE);
            } else if (i == bookItems.size() - 1) {
                PubFun.setViewBackground(lay, getResources().getDrawable(R.drawable.btn_white_gray_bottom_oval));
                line.setVisibility(View.GONE);
            } else {
                PubFun.setViewBackground(lay, getResources().getDrawable(R.drawable.btn_white_gray_no_oval));
                line.setVisibility(View.VISIBLE);
            }

            // A click runs the item's callback key through handleActionKey with the train seats
            // and query of the trafficModel passed in, then closes the dialog.
            bookItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String action = item.getButton_callback();
                    TrainQuery query = trafficModel.getTrainQuery();
                    handleActionKey(action, seat, trafficModel.getTrainSeats(), query);
                    dialogShow.dimissDialog();
                }
            });
            dialogView.addView(bookItemView);
        }
        return dialogView;
    }

    /**
     * Three routes. "TRAIN_BOOK_REPAIR_DIALOG" shows the item dialog built from the lingdai info
     * for the seat's ztcode. AB_B_KEY goes to bookSeat. Any other string is treated as an action
     * key for handleActionKey. Both non-AB routes record an event first.
     */
    public void dispatchBookAction(TrafficModel trafficModel, Seat seat, String action) {
        if ("TRAIN_BOOK_REPAIR_DIALOG".equals(action)) {
            addUmentEventWatch("ZZD_qp_0415");
            ArrayList<SimpleItemModel> bookItems = trafficModel.getLingDaiInfo(seat.getZtcode()).getBookItems();
            dialogView = createBookItemsView(trafficModel, seat, bookItems);
            dialogShow.showDialog(getActivity(), dialogView);
        } else if (AB_B_KEY.equals(action)) {
            bookSeat(seat, trafficModel.getTrainSeats(), trafficModel.getTrainQuery(),trafficModel);
        } else {
            addUmentEventWatch("ZZD_hcp_0415");
            TrainQuery query = trafficModel.getTrainQuery();
            handleActionKey(action, seat, trafficModel.getTrainSeats(), query);
        }
    }

    /**
     * Stores the selection for a possible login resume, puts the seat into the rule engine context
     * and resets queryType to 0 before matching the key. A key that matches none of the branches
     * changes only this state.
     */
    private void handleActionKey(String action, Seat seat, Train train, TrainQuery query) {
        this.selectedSeat = seat;
        this.selectedTrain = train;
        this.selectedQuery = query;
        ruleEngine.setJsContext("seat", seat);
        queryType = 0;
        previousQueryType = queryType;
        if ("key_monintor".equals(action)) {
            addUmentEventWatch("TD_qiangpiao");
            addUmentEventWatch("xpage_jk");
            startMonitor(seat, train, query, false);
        } else if ("key_servicemonintor".equals(action)) {
            // Service monitoring opens the cloud rob input with the chosen seat, while
            // key_cloud_rob below passes a null seat.
            TrainNavigator.openCloudRobInput(getContext(),query, train,seat, true);
            addUmentEventWatch("xpage_yqp");
        } else if ("key_cloud_rob".equals(action)) {
            // Cloud rob needs a train with at least one seat; otherwise only a toast is shown.
            if (train == null || train.getSeats() == null || train.getSeats().size() <= 0) {
                showToastMessage("该车次不支持抢票");
            } else {
                TrainNavigator.openCloudRobInput(getContext(), query, train, null,true);
            }
        } else if (action.equals("key_dg")) {
            bookWithWarning(seat, train, query);
            addUmentEventWatch("TD_weltarex_booking");
        } else if (action.equals("key_ps")) {
            bookDeliveryTicket(seat, train, query);
            addUmentEventWatch("TD_peisongpiao");
        } else if (action.equals("key_zl")) {
            addUmentEventWatch("TD_12306booking_tie");
            submitZlOrder(seat, train, query);
        }
    }

    /**
     * True when the X version from ZTABHelper is "B" in any letter case.
     */
    boolean isXVersionB() {
        return "B".equalsIgnoreCase(ZTABHelper.getXVersion());
    }

    void bookSeat(final Seat seat, final Train train, final TrainQuery query,TrafficModel trafficModel) {
        this.selectedSeat = seat;
        this.selectedTrain = train;
        this.selectedQuery = query;
        // These fields are stored so that onActivityResult can repeat this call after login with
        // code LOGIN_TY_REQUEST_CODE.
        this.trafficModel = trafficModel;


        // A non-bookable seat outside X version B shows the item dialog from the lingdai info, or
        // a toast when no info exists for its ztcode. Otherwise a logged-in user either asks for
        // the book type (bookable seat) or starts monitoring (non-bookable seat under version B).
        // A user who is not logged in is sent to login with LOGIN_TY_REQUEST_CODE.
        if (seat != null && !seat.isBookable() && !isXVersionB()) {
            BookItemModel itemModel = trafficModel.getLingDaiInfo(seat.getZtcode());
            if (itemModel == null) {
                showToastMessage("请刷新后再试。");
            } else {
                dialogView = createBookItemsView(trafficModel, seat, itemModel.getBookItems());
                dialogShow.showDialog(getActivity(), dialogView);
            }
        } else if (CTLoginManager.getInstance().getUserInfoModel() != null) {
            if (seat.isBookable()) {
                requestBookType(train, query, seat);
            } else {
                startMonitor(seat, train, query, false);
            }
        } else {
            BaseActivityHelper.switchToLoginTyActivity(getContext(), null, BaseActivityHelper.LOGIN_TY_REQUEST_CODE);
        }

    }

    /**
     * Asks JsTrainApi which booking flow applies. A null BookTypeX is ignored, and errors fall to
     * ZTCallbackBase's default onError because it is not overridden.
     */
    void requestBookType(final Train train, final TrainQuery query, final Seat seat) {
        JsTrainApi.getInstance().getOrderTypeX(train, query, seat, new ZTCallbackBase<BookTypeX>() {
            @Override
            public void onSuccess(BookTypeX t) {
                handleBookType(t);
            }

            public void handleBookType(BookTypeX bookType) {
                if (bookType != null) {
                    openBookByType(train, query, seat, bookType);
                }
            }
        });
    }

    /**
     * Maps the type to a screen: 1 opens the order input with no book type, 2 shows the confirm
     * dialog, 3 and 4 open the typed input tagged "ZL" and "DG". Any other type does nothing.
     */
    void openBookByType(Train train, TrainQuery query, Seat seat, BookTypeX bookType) {
        int type = bookType.getType();
        if (1 == type) {
            TrainNavigator.openTbOrderInput(getContext(), query, train, seat, false, null);
        } else if (2 == type) {
            showBookConfirmDialog(seat, train, query);
        } else if (3 == type) {
            TrainNavigator.openTbOrderInputByType(getContext(), query, train, seat, bookType, "ZL");
        } else if (4 == type) {
            TrainNavigator.openTbOrderInputByType(getContext(), query, train, seat, bookType, "DG");
        }
    }


    void showBookConfirmDialog(final Seat seat, final Train train, final TrainQuery query) {
        // The dialog's two buttons lead either to delivery booking through bookDeliveryTicket or
        // to monitoring through startMonitor.
        NightTicketDialog dialog = new NightTicketDialog(getContext(), new NightTicketDialog.NightTicketListener() {

            @Override
            public void onSendClick() {
                bookDeliveryTicket(seat, train, query);
            }

            @Override
            public void onMonitorClick() {
                startMonitor(seat, train, query, false);
            }
        });
        dialog.show();
    }

    /**
     * Seat types are set only when a seat is given, and seckill times only when the train is
     * forwardable and has a non-empty sale_at. Train codes and the train list are always set from
     * the train.
     */
    private Monitor buildMonitor(Seat seat, Train train, TrainQuery query, boolean isResign) {
        Monitor monitor = new Monitor();
        if (seat != null) {
            HashSet<String> codes = new HashSet<>();
            codes.add(seat.getCode());
            monitor.setSeatTypes(codes);
        }
        if (train != null && train.isForwardable() && !TextUtils.isEmpty(train.getSale_at())) {
            List<String> seckillTimes = new ArrayList<>();
            seckillTimes.add(train.getSale_at());
            monitor.setSeckillTimes(seckillTimes);
        }
        monitor.setResign(isResign);
        HashSet<String> codes = new HashSet<>();
        codes.add(train.getCode());
        monitor.setTrainCodes(codes);
        ArrayList<Train> trains = new ArrayList<>();
        trains.add(train);
        monitor.setSelectTrainModels(trains);
        // The stop-buy time is the departure time converted from the pattern yyyy-MM-dd HH:mm to
        // yyyy-MM-dd HH:mm:ss. If the conversion throws, the monitor keeps no stop-buy time and is
        // still returned.
        try {
            String stopBuyTm = DateUtil.formatDate(train.getDeparture_at(), "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm:ss");
            monitor.setStopBuyTime(stopBuyTm);
        } catch (Exception ex) {
        }
        monitor.setTq(query);
        return monitor;
    }

    /**
     * Opens the monitor input for a one-train monitor, with the detail flag set to true.
     */
    private void startMonitor(Seat seat, Train train, TrainQuery query, boolean isResign) {
        Monitor monitor = buildMonitor(seat, train, query, isResign);
        TrainNavigator.openMonitorInputWithDetail(getActivity(), monitor, true);
    }

    /**
     * A seat whose name contains 卧 books only from the warning dialog's click; other seats book at
     * once. queryType is 0 here because handleActionKey reset it, so bookWithQueryType picks order
     * type "E".
     */
    private void bookWithWarning(final Seat seat, final Train train, final TrainQuery query) {
        if (seat.getName().contains("卧")) {
            BaseBusinessUtil.showWaringDialog(getActivity(), "温馨提示", "卧铺将随机出票，当前展示为中铺价，购票时将暂收下铺价，根据实际出票结果退回差价", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bookWithQueryType(seat, train, query);
                }
            });
            addUmentEventWatch("TD_wopu");
        } else {
            bookWithQueryType(seat, train, query);
        }
    }

    /**
     * The progress dialog wraps checkSeatAvailable. On success, this fills the passenger list and
     * opens the order input form with the captcha flag and seat items from the result. An error
     * gets the default handling and then closes the progress dialog.
     */
    private void submitZlOrder(final Seat seat, final Train train, final TrainQuery query) {
        showProgressDialog("正在加载中", JsTrainApi.getInstance().checkSeatAvailable(query,train,seat,
                new ZTCallbackBase<OrderRequestResult>() {
            @Override
            public void onSuccess(OrderRequestResult result) {
                handleOrderRequest(result);
            }

            public void handleOrderRequest(final OrderRequestResult result) {

                final User user = UserUtil.getUserInfo().getT6User();

                // Returned passengers are saved for the current T6 user only when both exist. The
                // save runs on ExecutorTool, so navigation below does not wait for it.
                if (result.getPassengers() != null && user != null) {
                    ExecutorTool.execute(new Runnable() {
                        @Override
                        public void run() {
                            TrainDBUtil.getInstance().saveT6Passenger(result.getPassengers(), user.getLogin());
                        }
                    });
                }

                ArrayList<Passenger> passengers = new ArrayList<>();
                // Passenger choice: the query's own passengers when non-empty, otherwise the
                // last-used list stored as JSON under "zl_last_book_passengers", otherwise an
                // empty list. The cast requires the query's list to be an ArrayList.
                if (query.getPassengers() != null && !query.getPassengers().isEmpty()) {
                    passengers = (ArrayList<Passenger>) query.getPassengers();
                } else {
                    String lastUsePassengerJson = ZTSharePrefs.getInstance().getString("zl_last_book_passengers");
                    if (StringUtil.strIsNotEmpty(lastUsePassengerJson)) {
                        passengers = (ArrayList<Passenger>) JsonTools.getBeanList(lastUsePassengerJson, Passenger.class);
                    }
                }

                dissmissDialog();

                TrainNavigator.openOrderInputForm(getActivity(), train, query, seat, passengers, result.isShow_captcha(), result.getSeat_items());
            }

            @Override
            public void onError(TZError error) {
                super.onError(error);
                dissmissDialog();
            }
        }));
    }

    /**
     * Derives the order type from the current queryType and passes both on. For example, queryType
     * 5 from bookDeliveryTicket gives "P", and 0 gives "E". A null seat books nothing.
     */
    private void bookWithQueryType(final Seat seat, final Train train, final TrainQuery query) {
        final String orderType = queryType == 0 || queryType == 8 ? "E" : "P";
        if (seat != null) {
            bookWithOrderType(seat, train, query, orderType,queryType);
        }
    }

    private void bookWithOrderType(final Seat seat, final Train train, final TrainQuery query,
                                   final String orderType,final int queryType) {
        // Written onto the query before the login check so that onActivityResult can read both
        // values back from selectedQuery after login.
        query.setOrderType(orderType);
        query.setQueryType(queryType);
        if (CTLoginManager.getInstance().getUserInfoModel() == null) {
            BaseActivityHelper.switchToLoginTyActivity(getActivity(), false, LOGIN_REQUEST_CODE);
        } else {
            // The service package query runs under a progress dialog; each callback path closes
            // that dialog.
            showProgressDialog("正在加载中...", ruleEngine.queryServicePackage(query, train, seat, "",
                    new ZTCallbackBase<ServicePackageModel>() {
                        @Override
                        public void onSuccess(ServicePackageModel entity) {
                            handleServicePackage(entity);
                        }

                        public void handleServicePackage(ServicePackageModel returnValue) {
                            dissmissDialog();
                            // A null package only closes the dialog. A bookable package routes by
                            // order type. A non-bookable one shows its resultMessage in a warning
                            // dialog.
                            if (returnValue != null) {
                                if (returnValue.isIsBookable()) {
                                    if ("E".equals(orderType)) {
                                        TrainNavigator.openOrderInput(getActivity(), query, train, seat, returnValue);
                                    } else if ("P".equals(orderType)) {
                                        TrainNavigator.openPersonalOrderInput(getActivity(), query, train, seat, returnValue);
                                        // Restores queryType after personal booking, so the next
                                        // action starts from previousQueryType.
                                        TicketBookPresenter.this.queryType = previousQueryType;
                                    } else if ("JL".equals(orderType)) {
                                        // The guide is shown once: the flag defaults to true and
                                        // is set to false before opening, so later bookings go to
                                        // the plain order input.
                                        if (SharedPreferencesHelper.getBoolean("isJLGuideFrist", true)) {
                                            SharedPreferencesHelper.setBoolean("isJLGuideFrist", false);
                                            TrainNavigator.openJianLouGuideWithTransfer(getActivity(), query, train, seat, returnValue, 0, true);
                                        } else {
                                            TrainNavigator.openOrderInput(getActivity(), query, train, seat, returnValue);
                                        }

                                    }
                                } else {
                                    BaseBusinessUtil.showWaringDialog(getActivity(), returnValue.getResultMessage());
                                }
                            }
                        }

                        @Override
                        public void onError(TZError error) {
                            super.onError(error);
                            dissmissDialog();
                        }
                    }));
        }
    }

    /**
     * With a code of "O", "M" or "9", 25 tickets give 5. A sleeper name containing 卧 with 60 left
     * gives 2; anything else gives 1. None of these values is 0 or 8, so delivery booking always
     * yields order type "P".
     */
    private void bookDeliveryTicket(Seat seat, Train train, TrainQuery query) {
        // Seat codes "O", "M" and "9" with more than 20 tickets left use query type 5
        if (
                ("O".equals(seat.getCode()) || "M".equals(seat.getCode()) || "9".equals(seat.getCode()))
                        && seat.getAmount() > 20) {
            queryType = 5;
        } else if (seat.getName().contains("卧") && seat.getAmount() > 50) {
            queryType = 2;
        } else {
            queryType = 1;
        }
        bookWithQueryType(seat, train, query);
    }

    /**
     * An order of type 2 without DG details loads those details first, and that load then queries
     * seats. Otherwise an order-enabled leg just shows its seats (status 1); any other leg queries
     * seats.
     */
    public void handleTrafficClick(TrafficModel trafficModel) {
        if (trafficModel.getTrainOrderType() == 2 && trafficModel.getDGOrderDetailModel() == null) {
            loadDgOrderDetail(trafficModel, trafficModel.getOrderNo());
        } else {
            if(trafficModel.isOrderEnable()){
                trafficModel.setSeatStatus(1);
                mView.notifyDataSetChanged();
            }else{
                queryTrainSeats(trafficModel);
            }
        }
    }


    /**
     * Resets the query type to 0 and puts the query into the rule engine context before asking for
     * prices. Seat status becomes 1 when seats came back and 2 when none did.
     */
    public void queryTrainSeats(final TrafficModel trafficModel) {

        TrainQuery query = trafficModel.getTrainQuery();
        query.setQueryType(0);
        ruleEngine.setJsContext("query", query);
        ruleEngine.queryTrainPrice(query, new ZTCallbackBase<Train>() {
            @Override
            public void onSuccess(Train train) {
                handleTrainResult(train);
            }

            public void handleTrainResult(Train train) {

                if (train != null && train.getSeats() != null && train.getSeats().size() > 0) {
                    trafficModel.setTrainSeats(train);
                    // Booking items load in a separate call. Until they arrive, onSeatClick shows
                    // a toast instead of booking.
                    loadLingDaiInfo(trafficModel,train);
                    trafficModel.setSeatStatus(1);
                } else {
                    trafficModel.setSeatStatus(2);
                }

                // The train is put into the context even when it is null or has no seats.
                ruleEngine.setJsContext("train", train);
                mView.notifyDataSetChanged();
            }

            @Override
            public void onError(TZError error) {
                // An error changes the status only if seats were not already loaded (1) or found
                // empty (2), so a failed refresh keeps earlier results. Error code 0 counts as no
                // seats (2); any other code gives -1.
                if(trafficModel.getSeatStatus()!=1
                        && trafficModel.getSeatStatus()!= 2) {
                    if (error.getCode() == 0) {
                        trafficModel.setSeatStatus(2);
                    } else {
                        trafficModel.setSeatStatus(-1);
                    }
                    mView.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * Runs the rule method "lingdaiInfoV1" on the train. A non-null JSON result becomes the
     * model's per-seat booking items, and the view refreshes; a null result leaves the model
     * unchanged.
     */
    private void loadLingDaiInfo(final TrafficModel trafficModel, Train train) {
        ruleEngine.callRuleMethod("lingdaiInfoV1", train, new ZTCallbackBase<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                handleLingDaiInfo(json);
            }
            public void handleLingDaiInfo(JSONObject json) {
                if (json != null) {
                    trafficModel.setLingDaiInfo(json);
                    mView.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Picks a neighbouring leg. Position 2 takes lines[1]; position 0 with 3 lines takes lines[1];
     * position 0 with a single line leaves it null. The result screen opens with request code 4103
     * and the arrival and departure bounds that dataSource gives for this position.
     */
    public void openAdjacentTransfer(TrafficModel trafficModel, int position) {
        TrainQuery query = trafficModel.getTrainQuery();
        TrafficModel adjustTrafficModel = null;
        TransferModel model = dataSource.getData();
        if (trafficModel != null && !PubFun.isEmpty(model.getLines())) {
            int size = model.getLines().size();
            if (position > 0) {
                adjustTrafficModel = model.getLines().get(position - 1);
            } else if (position == 0 && position + 1 < size) {
                adjustTrafficModel = model.getLines().get(position + 1);
            }
        }
        TrainNavigator.openTransferQueryResult(getActivity(), adjustTrafficModel, query, 4103,
                dataSource.getPreArriveTime(position),dataSource.getNextDepartureTime(position));
    }

    /**
     * Does nothing without an order. Order type 1 opens details from the order object with code
     * 0x7384; any other type opens details by order number.
     */
    public void openOrderDetail(TrafficModel trafficModel) {
        if (trafficModel.isHaveOrder()) {
            if (trafficModel.getTrainOrderType() == 1) {
                TrainNavigator.openOrderDetailByOrder(getActivity(), trafficModel.getTrainOrder(), 0x7384);
            } else {
                TrainNavigator.openOrderDetailWithTransfer(getActivity(), false, trafficModel.getOrderNo(), 100001001, true);
            }
        }
    }


    /**
     * Whatever the outcome, a seat query follows. The DG details are stored only when the call is
     * ok and returns a non-null model, which stops handleTrafficClick from loading them again.
     */
    private void loadDgOrderDetail(final TrafficModel trafficModel, String orderId) {
        new OrderAsyncApi().loadOrderDetail(orderId, new BaseApiImpl.IPostListener<ApiReturnValue<DGOrderDetailModel>>() {

            @Override
            public void post(ApiReturnValue<DGOrderDetailModel> apiReturnValue) {
                handleDgOrderDetail(apiReturnValue);
            }

            public void handleDgOrderDetail(ApiReturnValue<DGOrderDetailModel> dgOrderDetailApiReturnValue) {
                if (dgOrderDetailApiReturnValue != null && dgOrderDetailApiReturnValue.isOk()) {
                    DGOrderDetailModel orderDetailModel = dgOrderDetailApiReturnValue.getReturnValue();
                    if (orderDetailModel != null) {
                        trafficModel.setDgOrderDetailModel(orderDetailModel);
                    }
                    queryTrainSeats(trafficModel);
                } else {
                    queryTrainSeats(trafficModel);
                }
            }
        });
    }


    /**
     * Every path ends in queryTrainSeats. A non-null refreshed order replaces the stored one, and
     * error code -98 resets the order before seats are queried.
     */
    public void refreshTrainOrder(final TrafficModel trafficModel, Order order) {
        ruleEngine.updateOrderState(order, true, new ZTCallbackBase<Order>() {
            @Override
            public void onSuccess(Order returnValue) {
                super.onSuccess(returnValue);
                handleRefreshedOrder(returnValue);
            }
            public void handleRefreshedOrder(Order returnValue) {
                if (returnValue != null) {
                    trafficModel.setTrainOrder(returnValue);
                }
                queryTrainSeats(trafficModel);
            }

            @Override
            public void onError(TZError error) {
                if (error != null && -98 == error.getCode()) {
                    trafficModel.resetOrder();
                    queryTrainSeats(trafficModel);
                } else {
                    queryTrainSeats(trafficModel);
                }
            }
        });
    }

    /**
     * Handles three request codes in turn. For LOGIN_REQUEST_CODE, a successful login with a full
     * selection retries bookWithOrderType using the types saved on selectedQuery, and a cancel
     * restores queryType.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == LOGIN_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (selectedSeat != null && selectedQuery != null && selectedTrain != null) {
                    bookWithOrderType(selectedSeat, selectedTrain, selectedQuery, selectedQuery.getOrderType(),selectedQuery.getQueryType());
                }
            } else {
                queryType = previousQueryType;
            }
        }

        // A successful 4103 result replaces the leg at the query's index with the returned train.
        // Its booking items are then reloaded for the updated model.
        if (requestCode == 4103) {
            if (resultCode == Activity.RESULT_OK) {
                Train train = (Train) intent.getSerializableExtra("train");
                TrainQuery query = (TrainQuery) intent.getSerializableExtra("query");

                if(train != null && query != null) {
                    TrafficModel model = dataSource.updateTrain(train,query.getIndex());
                    loadLingDaiInfo(model,train);
                    mView.notifyDataSetChanged();
                }
            }
        }

        // This login was started from bookSeat with code
        // LOGIN_TY_REQUEST_CODE, which is a different code from LOGIN_REQUEST_CODE. The booking resumes when the
        // X version is "B" or the seat is bookable, using the fields bookSeat stored.
        if(requestCode == BaseActivityHelper.LOGIN_TY_REQUEST_CODE && resultCode == Activity.RESULT_OK){
            if(isXVersionB() || (selectedSeat != null && selectedSeat.isBookable())) {
                bookSeat(selectedSeat,selectedTrain,selectedQuery,trafficModel);
            }
        }
    }



    /**
     * Booking needs a booking-items entry for the seat's ztcode; a missing map or entry gives a
     * toast. After that, the AB flag decides between direct booking and item-based dispatch.
     */
    public void onSeatClick(TrafficModel trafficModel, Seat seat) {

        HashMap<String, BookItemModel> bookItemModelHashMap = trafficModel.getLingDaiInfo();
        BookItemModel itemModel = bookItemModelHashMap == null ? null :bookItemModelHashMap.get(seat.getZtcode());
        if (itemModel == null) {
            showToastMessage("订票方式获取中，请稍后再试");
            return;
        }
        if(isAbBEnabled()){
            dispatchBookAction(trafficModel,seat,AB_B_KEY);
        }else {
            dispatchBookItem(trafficModel, itemModel, seat);
        }
    }

    /**
     * Reads the config flag "train_book_ab_b", which defaults to true when unset.
     */
    public static boolean isAbBEnabled() {
        return ZTConfig.getBoolean("train_book_ab_b",true);
    }

    /**
     * A bookable seat with exactly one item runs that item's callback directly. Otherwise, show
     * style 1 opens the item dialog, and any other style does nothing. A non-bookable seat only
     * ever gets the dialog, and only with show style 1.
     */
    void dispatchBookItem(TrafficModel trafficModel, BookItemModel itemModel, Seat seat) {
        if (seat.isBookable()) {
            ArrayList<SimpleItemModel> items = itemModel.getBookItems();
            if (items != null && items.size() == 1) {
                String action = items.get(0).getButton_callback();
                dispatchBookAction(trafficModel,seat,action);
            } else if(itemModel.getShowStyle() == 1) {
                dispatchBookAction(trafficModel,seat,"TRAIN_BOOK_REPAIR_DIALOG");
            }
        } else {
            if(itemModel.getShowStyle() == 1) {
                dispatchBookAction(trafficModel,seat,"TRAIN_BOOK_REPAIR_DIALOG");
            }
        }
    }
}
