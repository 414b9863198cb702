/*
 * Shows the list of transfer routes for one origin, destination and date, and lets the user narrow
 * it with a same-station toggle, a transfer-city dialog, a filter dialog and a three-state sort.
 * parseArguments reads the origin, destination and date once into a TransferQueryModel. Every
 * filter, sort, date change or station swap edits that same model and restarts the list refresh,
 * and onLoadData copies the dialog choices into it before sending it through TransferJsBridge.
 * Loading is gated by pendingLoad in loadIfNeeded, so a request starts only once the view exists
 * and the page is visible. Results fill TransferAdapter, and tapping a route opens its detail
 * page.
 */
package com.zt.main.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.BaseFragment;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.callback.OnTrafficQueryChanged;
import com.zt.base.dialog.IDialogCloseListener;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.Station;
import com.zt.base.model.train6.TrainQuery;
import com.zt.base.model.tranfer.TrafficModel;
import com.zt.base.model.tranfer.TransferModel;
import com.zt.base.model.tranfer.TransferResponseModel;
import com.zt.base.refresh.IOnLoadDataListener;
import com.zt.base.refresh.OnMyScrollListener;
import com.zt.base.refresh.UIListRefreshView;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.SYLog;
import com.zt.base.utils.StringUtil;
import com.zt.main.R;
import com.zt.main.helper.TransferNavigator;
import com.zt.main.transfer.TransferAdapter;
import com.zt.main.transfer2.TransferJsBridge;
import com.zt.main.transferdialog.FilterDialog;
import com.zt.main.transferdialog.TransferCityDialog;
import com.zt.train.activity.TransferStationActivity;
import com.zt.train.model.TransferQueryModel;

import java.util.List;

/**
 * 换乘单结果列表
 */
public class QueryTransferFragment extends BaseFragment implements View.OnClickListener, OnTrafficQueryChanged, IDialogCloseListener, IOnLoadDataListener {

    public static final String TAG = "traffic-query_transfer";

    private static final String SORT_START_TIME_DESC = "StartTimeDesc";
    private static final String SORT_START_TIME_ASC = "StartTimeAsc";
    private static final String SORT_PRICE_DESC = "PriceDesc";
    private static final String SORT_PRICE_ASC = "PriceAsc";
    private static final String SORT_USE_TIME_DESC = "UseTimeDesc";
    private static final String SORT_USE_TIME_ASC = "UseTimeAsc";

    private View rootView;
    private UIListRefreshView listView;
    private TransferAdapter adapter;
    private TransferResponseModel response;
    private View headView;

    private View bottomLayout;
    private View filterPoint;
    private Button transferCityButton;
    private Button sameStationButton;
    private Button filterButton;
    private LinearLayout sortGroup;
    private TextView startTimeRadio;
    private TextView priceRadio;
    private Animation hideAnim;
    private Animation showAnim;

    private TransferCityDialog cityDialog;
    private FilterDialog filterDialog;

    /**
     * Single request model shared by every filter and every load; it is changed in place rather
     * than rebuilt, so earlier settings carry over to later refreshes.
     */
    private TransferQueryModel query = new TransferQueryModel();
    /**
     * Set whenever the search changes (creation, a new date, swapped stations) and cleared by
     * loadIfNeeded once a refresh starts, so a hidden page defers its load until it becomes
     * visible.
     */
    private boolean pendingLoad = true;
    /**
     * The search as received, kept beside query because the header row passes a copy of it to the
     * next screen.
     */
    private TrainQuery trainQuery = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the first load as pending; the request itself waits for loadIfNeeded.
        pendingLoad = true;
        SYLog.info(TAG, "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_query_transfer, null);

        // Without a valid origin and destination the views are never bound, so listView stays
        // null, refreshList does nothing and only the bare layout is shown.
        if (!parseArguments()) {
            return rootView;
        }

        initViews();
        bindListeners();
        SYLog.info(TAG, "onCreateView");
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // One of several loadIfNeeded triggers; the load starts here only if the page is already
        // visible.
        loadIfNeeded();
        SYLog.info(TAG, "onActivityCreated");
    }

    /**
     * parseArguments reads a serializable TrainQuery under "trainQuery" from this bundle when no
     * script data is present.
     */
    public static QueryTransferFragment newInstance(Bundle queryBundle) {
        QueryTransferFragment queryTransferFragment = new QueryTransferFragment();
        queryTransferFragment.setArguments(queryBundle);
        return queryTransferFragment;
    }

    private void initViews() {
        listView = (UIListRefreshView) rootView.findViewById(R.id.contentListView);
        // A blank footer adds 56dp of empty space after the last route.
        View footView = new View(context);
        footView.setMinimumHeight(PubFun.dip2px(context, 56.0F));
        listView.getRefreshListView().addFooterView(footView);
        listView.getRefreshListView().setClipToPadding(false);
        // Shown by the list when a load ends with no routes.
        listView.setEmptyMessage("\n抱歉，没有帮您找到符合条件的方案~");
        adapter = new TransferAdapter(activity);
        listView.setAdapter(adapter);
        // onLoadData is the load callback registered for this list.
        listView.setOnLoadDataListener(this);

        //增加换乘单列表的间隔，美化显示
        listView.getRefreshListView().setPadding(0, AppUtil.dip2px(context, 6.0), 0, 0);
        listView.getRefreshListView().setClipToPadding(false);
        // The default divider is removed and only its height is kept, so routes are separated by
        // 6dp of empty space, matching the 6dp top padding.
        listView.getRefreshListView().setDivider(null);
        listView.getRefreshListView().setDividerHeight(AppUtil.dip2px(context, 6.0));

        filterPoint = rootView.findViewById(R.id.filterPoint);
        filterButton = (Button) rootView.findViewById(R.id.btnFilter);
        sortGroup = (LinearLayout) rootView.findViewById(R.id.sortGroup);
        priceRadio = (TextView) rootView.findViewById(R.id.priceRadio);
        startTimeRadio = (TextView) rootView.findViewById(R.id.startTimeRadio);
        sameStationButton = (Button) rootView.findViewById(R.id.btnSameStation);
        transferCityButton = (Button) rootView.findViewById(R.id.btnTransferCity);
        bottomLayout = rootView.findViewById(R.id.bottomLayout);
        // Hidden until a successful load makes it visible; INVISIBLE keeps its layout space
        // meanwhile.
        bottomLayout.setVisibility(View.INVISIBLE);
        // Slide-out and slide-in animations the scroll listener plays when it hides or shows the
        // bottom bar.
        hideAnim = AnimationUtils.loadAnimation(context, com.zt.train.R.anim.query_result_bottom_out);
        showAnim = AnimationUtils.loadAnimation(context, com.zt.train.R.anim.query_result_bottom_in);
    }

    private void bindListeners() {
        filterButton.setOnClickListener(this);
        sortGroup.setOnClickListener(this);
        sameStationButton.setOnClickListener(this);
        transferCityButton.setOnClickListener(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TransferModel transfer = (TransferModel) adapter.getItem(position);
                if (transfer != null) {
                    List<TrafficModel> lines = transfer.getLines();
                    // Each leg is tagged with a source code before the detail screen opens:
                    // "ZZ_HC" for train legs and "ZZ_JP" for every other leg type.
                    for (int i = 0; i < lines.size(); i++) {
                        TrafficModel lineModel = lines.get(i);
                        if (lineModel.isTrain()) {
                            lineModel.setSource("ZZ_HC");
                        } else {
                            lineModel.setSource("ZZ_JP");
                        }
                    }
                    // Reports an extra event when the tapped route carries the recommended tag;
                    // the comparison ignores case.
                    if ("最优推荐".equalsIgnoreCase(transfer.getTransferLineTag())) {
                        addUmentEventWatch("DJT_zuiyou");
                    }
                    TransferNavigator.openTransferDetail(getActivity(), null, transfer);
                }
                // Reported for every tap, even when the adapter returned no route for that
                // position.
                addUmentEventWatch("DJT_ZZ_ZZD");
            }
        });

        // 向上滚动显示底部栏，向下滚动隐藏
        listView.getRefreshListView().setOnMyScrollListener(new OnMyScrollListener() {
            @Override
            public void onScrollUp() {
                // Shows the bar only when there is at least one route, so scrolling an empty
                // result never reveals the filters.
                if (!bottomLayout.isShown() && adapter.getCount() > 0) {
                    bottomLayout.startAnimation(showAnim);
                    bottomLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrollDown() {
                if (bottomLayout.isShown()) {
                    bottomLayout.startAnimation(hideAnim);
                    // Uses GONE here, unlike the INVISIBLE start state, so the hidden bar releases
                    // its layout space.
                    bottomLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private boolean parseArguments() {
        Bundle arguments = getArguments();
        // scriptData comes from the base class; when it is non-empty the search is parsed from its
        // "tq" object as JSON, and a missing "tq" passes an empty string to the parser.
        if (scriptData != null && scriptData.length() > 0) {
            trainQuery = JsonTools.getBean(scriptData.optJSONObject("tq") == null ? "" : scriptData.optJSONObject("tq").toString()
                    , TrainQuery.class);
        } else {
            // Fragment arguments take priority; the host activity's intent extras are used when
            // the fragment was created without arguments.
            Bundle bundle = arguments == null ? getActivity().getIntent().getExtras() : arguments;
            trainQuery = (TrainQuery) bundle.getSerializable("trainQuery");
        }

        // 换乘单查询条件检查
        if (trainQuery == null || trainQuery.getFrom() == null || trainQuery.getTo() == null) {
            return false;
        }

        // Only names, codes and the date are copied; returning true tells onCreateView to go on
        // and bind the views.
        query.setDepartureStation(trainQuery.getFrom().getName());
        query.setDepartureCode(trainQuery.getFrom().getCode());
        query.setArrivalStation(trainQuery.getTo().getName());
        query.setArrivalCode(trainQuery.getTo().getCode());
        query.setDepartureDate(trainQuery.getDate());

        return true;
    }

    /**
     * Builds the header row shown above the routes; tapping it opens TransferStationActivity with
     * a copy of the search.
     */
    private View createDiyHeadView() {
        headView = activity.getLayoutInflater().inflate(R.layout.layout_transfer_diy, null);
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), TransferStationActivity.class);
                // The copy takes the query's current date because date changes update only query,
                // not trainQuery; cloning leaves the stored trainQuery unchanged.
                TrainQuery ways = trainQuery.clone();
                ways.setDate(query.getDepartureDate());
                intent.putExtra("trainQuery", ways);
                startActivity(intent);
                addUmentEventWatch("DJT_ZZ_zixuan");
            }
        });

        return headView;
    }

    @Override
    public void onLoadData(final boolean refresh) {
        // Dialog choices are copied into query first, so the request reflects the latest filters.
        applyFilters();
        TransferJsBridge.getInstance().queryTransfer(query, new ZTCallbackBase<ApiReturnValue<TransferResponseModel>>() {
            @Override
            public void onSuccess(ApiReturnValue<TransferResponseModel> returnValue) {
                super.onSuccess(returnValue);
                response = returnValue.getReturnValue();
                adapter.setTransfers(response.getTransferLines());

                // An empty or missing route list is reported as its own event.
                if (null != query && (null == response.getTransferLines() || response.getTransferLines().isEmpty())) {
                    addUmentEventWatch("DJT_ZZ_null_0415");
                }
                adapter.notifyDataSetChanged();
                listView.stopRefresh(response.getTransferLines());

                // 显示底部筛选栏
                bottomLayout.setVisibility(View.VISIBLE);

                // The header is created at most once, while headView is still null; if a later
                // response sets isOpTransferNoShow, the existing header is hidden rather than
                // removed.
                if (!response.isOpTransferNoShow() && null == headView) {
                    listView.addHeadView(createDiyHeadView(), true);
                } else if (response.isOpTransferNoShow() && null != headView) {
                    listView.getRefreshListView().hideHeadView();
                }
            }

            @Override
            public void onError(TZError errorModel) {
                super.onError(errorModel);
                // On failure the adapter is cleared and the refresh ends with no data, so no
                // routes remain listed.
                adapter.setTransfers(null);
                adapter.notifyDataSetChanged();
                listView.stopRefresh(null);
            }
        });
    }

    private void applyFilters() {
        // Names are joined with a leading comma that substring(1) drops: selections A and B give
        // ",A,B" and then "A,B", and an empty selection sets null. Until the dialog is first
        // opened, query keeps its transfer station as it is.
        StringBuilder transferStationBuilder = new StringBuilder("");
        if (null != cityDialog) {
            if (cityDialog.getSelectedNames().size() > 0) {
                for (String name : cityDialog.getSelectedNames()) {
                    transferStationBuilder.append("," + name);
                }
                query.setTransferStation(transferStationBuilder.substring(1));
            } else {
                query.setTransferStation(null);
            }
        }

        if (null != filterDialog) {
            if (filterDialog.isHasTicket()) {
                addUmentEventWatch("ZZfilter_zhikanyoupiao");
            }
            if (filterDialog.getTransportType().contains("Train")) {
                addUmentEventWatch("ZZfilter_gaoji_huoche");
            } else if (filterDialog.getTransportType().contains("Plane")) {
                addUmentEventWatch("ZZfilter_gaoji_feiji");
            }
            // These comparisons run before the setters below copy the dialog values into query, so
            // each event fires only when that setting changed since the last load.
            if (!filterDialog.getStartTime().equals(query.getDepartureStartTime()) ||
                    !filterDialog.getEndTime().equals(query.getDepartureEndTime())) {
                addUmentEventWatch("ZZfilter_gaoji_chufa");
            }
            if (!filterDialog.getArrivalEnd().equals(query.getArrivalEndTime()) ||
                    !filterDialog.getArrivalStart().equals(query.getArrivalStartTime())) {
                addUmentEventWatch("ZZfilter_gaoji_daoda");
            }
            if (filterDialog.getWaitingEnd() != query.getMaxTransferMinutes() ||
                    filterDialog.getWaitingStart() != query.getMinTransferMinutes()) {
                addUmentEventWatch("ZZfilter_gaoji_tingliu");
            }

            query.setHasTicket(filterDialog.isHasTicket());
            query.setTransferType(filterDialog.getTransportType());
            query.setDepartureStartTime(filterDialog.getStartTime());
            query.setDepartureEndTime(filterDialog.getEndTime());
            query.setArrivalStartTime(filterDialog.getArrivalStart());
            query.setArrivalEndTime(filterDialog.getArrivalEnd());

            // A range ending at Integer.MAX_VALUE or above and starting at 0 or below means no
            // limit and is stored as 0 to Integer.MAX_VALUE; any other range is copied as given,
            // so 30 and 120 become the minimum and maximum transfer minutes.
            if (filterDialog.getWaitingEnd() >= Integer.MAX_VALUE && filterDialog.getWaitingStart() <= 0) {
                query.setMinTransferMinutes(0);
                query.setMaxTransferMinutes(Integer.MAX_VALUE);
            } else {
                query.setMinTransferMinutes(filterDialog.getWaitingStart());
                query.setMaxTransferMinutes(filterDialog.getWaitingEnd());
            }
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btnSameStation) {
            // Each tap flips the selection and sends the new state as the same-station flag before
            // refreshing.
            sameStationButton.setSelected(!sameStationButton.isSelected());
            query.setTransferInSameStation(sameStationButton.isSelected());
            listView.startRefresh();
            addUmentEventWatch("ZZfilter_tongzhan");
        } else if (viewId == R.id.btnTransferCity) {
            // Dialogs are created on first use and then reused, so their selections survive
            // between openings; both report back through onDialogConfirm.
            if (cityDialog == null) {
                // The city choices come from the most recent response.
                cityDialog = new TransferCityDialog(getActivity(), response.getCities());
                cityDialog.setListener(this);
            }
            cityDialog.show();
            addUmentEventWatch("ZZfilter_ZZchengshi");
        } else if (viewId == R.id.btnFilter) {
            if (filterDialog == null) {
                filterDialog = new FilterDialog(getActivity());
                filterDialog.setListener(this);
            }
            filterDialog.show();
            addUmentEventWatch("ZZfilter_gaoji");
        } else if (viewId == R.id.sortGroup) {
            // Each tap moves the sort one step through three states: none, then startTimeRadio
            // selected with SORT_USE_TIME_ASC, then priceRadio selected with SORT_PRICE_ASC, then
            // back to none with a null sort type.
            if (startTimeRadio.isSelected()) {
                addUmentEventWatch("ZZfilter_jiage");
                startTimeRadio.setSelected(false);
                priceRadio.setSelected(true);
                query.setSortType(SORT_PRICE_ASC);
            } else if (priceRadio.isSelected()) {
                priceRadio.setSelected(false);
                query.setSortType(null);
            } else {
                startTimeRadio.setSelected(true);
                query.setSortType(SORT_USE_TIME_ASC);
                addUmentEventWatch("ZZfilter_haoshi");
            }
            listView.startRefresh();
        }
    }

    @Override
    public void onTrafficQueryChanged(String date) {
        // Empty dates are ignored; a new date forces a load, which starts now if the page is
        // visible or later through setUserVisibleHint.
        if (StringUtil.strIsNotEmpty(date) && query != null) {
            query.setDepartureDate(date);
            pendingLoad = true;
            loadIfNeeded();
        }
    }

    @Override
    public void onStationExchanged() {
        if (query != null) {
            // trainQuery is swapped too, so the header's copy carries the new direction.
            query.onExchanged();
            if (trainQuery != null) {
                Station from = trainQuery.getFrom();
                trainQuery.setFrom(trainQuery.getTo());
                trainQuery.setTo(from);
            }
            pendingLoad = true;
            loadIfNeeded();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Lets a page that has just become visible run a load deferred while it was hidden; the
        // hint can change before the view exists, which loadIfNeeded checks.
        loadIfNeeded();
        SYLog.info(TAG, "setUserVisibleHint : " + isVisibleToUser);
    }

    protected void loadIfNeeded() {
        // All three conditions must hold; pendingLoad is cleared before refreshing so repeated
        // triggers do not start the same load twice.
        if (pendingLoad && getUserVisibleHint() && getView() != null) {
            pendingLoad = false;
            refreshList();
        }
    }

    public void refreshList() {
        // listView is null when parseArguments failed.
        if (getUserVisibleHint() && listView != null) {
            listView.startRefresh();
        }
    }

    @Override
    public void onDialogConfirm(Dialog dialog) {
        // The dot beside the filter button reflects only filterDialog; confirming either dialog
        // reloads the list with the new choices.
        if (filterDialog != null && filterDialog.hasFilter()) {
            filterPoint.setVisibility(View.VISIBLE);
        } else {
            filterPoint.setVisibility(View.INVISIBLE);
        }
        listView.startRefresh();
    }

    @Override
    public void onDialogCancel(Dialog dialog) {
    }
}
