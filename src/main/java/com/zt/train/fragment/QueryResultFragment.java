/*
 * Shows the train results for one TrainQuery and lets the user filter, sort and open them. The
 * query, plus an optional order and tickets, comes from scriptData or from the arguments. The
 * list's refresh calls onLoadData, which asks JsTrainApi for the trains and for a recommendation.
 * handleTrains stores the reply in allTrains, applyFilters copies the matching trains into trains,
 * and the checked sort radio then sorts them, hands them to TrainAdapter and rebuilds the footer.
 * The first load runs only once the view exists and the fragment is visible, tracked by three
 * flags that loadIfReady checks. Other screens are told about changes through EventBus tags.
 */
package com.zt.train.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zt.base.BaseFragment;
import com.zt.base.BusObjectHelp;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.db.TrainDBUtil;
import com.zt.base.model.IconTitle;
import com.zt.base.model.RecommendModel;
import com.zt.base.model.Station;
import com.zt.base.model.train6.Order;
import com.zt.base.model.train6.Seat;
import com.zt.base.model.train6.Ticket;
import com.zt.base.model.train6.Train;
import com.zt.base.model.train6.TrainQuery;
import com.zt.base.model.tranfer.TrafficModel;
import com.zt.base.model.tranfer.TransferModel;
import com.zt.base.refresh.IOnLoadDataListener;
import com.zt.base.refresh.OnMyScrollListener;
import com.zt.base.refresh.UIListRefreshView;
import com.zt.base.uc.OnSelectDialogListener;
import com.zt.base.uc.RemoteImageView;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;
import com.zt.train.R;
import com.zt.train.adapter.TrainAdapter;
import com.zt.train.sort.TrainDurationComparator;
import com.zt.train.sort.TrainTimeComparator;
import com.zt.train.navigation.TrainNavigator;
import com.zt.train.ui.FilterDialog;
import com.zt.train6.api.JsTrainApi;
import com.zt.train6.model.Monitor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * Implements the click, sort-radio, list-load and filter-panel callbacks, so each of those events
 * comes back into this one instance.
 */
public class QueryResultFragment extends BaseFragment implements View.OnClickListener,RadioGroup.OnCheckedChangeListener,IOnLoadDataListener,FilterDialog.FilterPanel.OnFilterTrackListener,
		FilterDialog.FilterPanel.OnFilterConfirmListener {

	/**
	 * Sort/filter bar, hidden on load and slid in or out by the scroll listener.
	 */
	protected LinearLayout bottomLayout = null;
	private LinearLayout headLayout = null;
	private LinearLayout footerLayout;
	private View robBanner;
	private View transferTipView;
	private View fillerView;
	/**
	 * When true, the first load waits for loadIfReady to see both a created view and visibility;
	 * when false, onCreateView treats the fragment as visible and refreshes at once. Set by
	 * newInstance.
	 */
	public boolean deferLoad = false;
	private boolean viewCreated;
	private boolean userVisible;
	/**
	 * Set in onCreate and cleared by loadIfReady, so the deferred first load runs at most once per
	 * instance.
	 */
	private boolean pendingFirstLoad;
	private View rootView;

	/**
	 * Copied from trainQuery by readQueryFlags; the value 2 turns on the seat-name check in
	 * applyFilters.
	 */
	private int queryType = 0;
	/**
	 * When set, handleTrains turns on typeFilter 0 and 1 before filtering; applyFilters clears it
	 * after its pass, so it shapes only the first filtered result.
	 */
	private boolean gaotieOnly = false;
	private boolean onlyNoBerth  = false;
	/**
	 * Optional "yyyy-MM-dd HH:mm" bounds from the "preTime" and "nextTime" arguments, read only by
	 * hasTransferConflict.
	 */
	private String previousTime = null;
	private String nextTime = null;

	private FilterDialog.FilterPanel filterPanel;
	protected UIListRefreshView resultList;
	protected TrainAdapter adapter;
	protected boolean changeStation;

	private RadioGroup sortGroup;
	private JsTrainApi dataManager;
	private Button togglePriceButton;
	private RecommendModel recommend;
	private Animation slideOutAnimation;
	private Animation slideInAnimation;


	private TrainTimeComparator startTimeComparator = new TrainTimeComparator();
	private TrainDurationComparator travelTimeComparator = new TrainDurationComparator();
	/**
	 * Flags from the filter panel. Index 0 keeps G/C codes, 1 keeps D, 2 keeps Z/K/T, 3 keeps
	 * codes starting with any other letter, 4 keeps only trains with tickets or recommended
	 * entries, and 5 drops recommended entries.
	 */
	protected boolean[] typeFilter = { false, false, false, false, false, false };
	/**
	 * Distinct station names seen in allTrains, offered as choices in the panel; the selected sets
	 * hold the user's picks and persist across loads.
	 */
	private HashSet<String> fromStations = new HashSet<String>();
	private HashSet<String> toStations = new HashSet<String>();
	private HashSet<String> selectedFromStations = new HashSet<String>();
	private HashSet<String> selectedToStations = new HashSet<String>();
	/**
	 * hasActiveFilter treats exactly these default strings as "no time filter".
	 */
	private String timeFrom = "00:00";
	private String timeTo = "24:00";

	protected TrainQuery trainQuery;
	protected Order order;
	protected ArrayList<Ticket> tickets;

	/**
	 * allTrains holds the unfiltered reply; trains is the filtered, sorted subset the adapter
	 * shows and item clicks index into.
	 */
	protected ArrayList<Train> allTrains = new ArrayList<Train>();
	protected ArrayList<Train> trains = new ArrayList<Train>();
	/**
	 * Id of the latest queryTrains call; 0 means none has been made yet. It is passed to
	 * breakCallback before a new request is issued.
	 */
	protected long requestId = 0L;
	/**
	 * Top padding of the list in pixels, first read from arguments, later changed by
	 * setHeaderOffset, and reused as the scroll offset after sorting.
	 */
	protected int dateSwitchHeight = 0;
	private boolean showPrice = true;



	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arms the one-shot first load that loadIfReady performs.
		pendingFirstLoad = true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The root view is inflated once and kept. On later calls it is detached from its old
		// parent first, because Android refuses to add a view that already has a parent.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_query_result, null);
			initialize();
		} else {
			if (rootView.getParent() != null) {
				((ViewGroup) rootView.getParent()).removeView(rootView);
			}
		}
		// In deferred mode the load waits for visibility. Otherwise the fragment counts as visible
		// now, and refreshIfVisible starts a refresh directly without clearing pendingFirstLoad.
		viewCreated = true;
		if (deferLoad) {
			loadIfReady();
		} else {
			userVisible = true;
			refreshIfVisible();
		}
		return rootView;
	}

	/**
	 * Arguments are read lazily in initialize, so they only need to be set before the first
	 * onCreateView.
	 */
	public static QueryResultFragment newInstance(Bundle bundle,boolean deferLoad) {
		QueryResultFragment fragment = new QueryResultFragment();
		fragment.deferLoad = deferLoad;
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Falls back to the activity's intent extras when no arguments were set. Without a query it
	 * finishes the activity and returns before the list exists, which leaves resultList null;
	 * triggerRefresh checks for that.
	 */
	private void initialize() {
		Bundle bundle = getArguments();
		if (null == bundle) {
			bundle = getActivity().getIntent().getExtras();
		}
		// Must run before hasQuery and readQueryFlags, which both read the trainQuery it sets.
		readArguments(bundle);
		dataManager = JsTrainApi.getInstance();
		if (!hasQuery()) {
			showToast("请刷新后重试");
			activity.finish();
			return;
		}
		readQueryFlags();


		setupResultList();

		setupListeners();
	}

	private void setupResultList(){
		resultList = (UIListRefreshView) findView(R.id.resultListView);
		headLayout = new LinearLayout(context);
		headLayout.setOrientation(LinearLayout.VERTICAL);
		headLayout.setPadding(0, AppUtil.dip2px(getActivity(), 6.0), 0, 0);
		headLayout.setGravity(Gravity.CENTER);
		headLayout.setBackgroundColor(getResources().getColor(
				R.color.bg_color));
		resultList.getRefreshListView().setClipToPadding(false);
		// The first row starts dateSwitchHeight pixels down, while clipToPadding(false) lets rows
		// draw into that padding as they scroll.
		resultList.getRefreshListView().setPadding(0, dateSwitchHeight, 0, 0);
		resultList.addHeadView(headLayout, true);
		resultList.getRefreshListView().setDivider(null);
		resultList.getRefreshListView().setDividerHeight(AppUtil.dip2px(context, 6.0));

		// Starts with a 50dp spacer; refreshFooter later replaces the contents with the banners
		// and a 56dp spacer.
		footerLayout = new LinearLayout(context);
		footerLayout.setOrientation(LinearLayout.VERTICAL);
		footerLayout.setGravity(Gravity.CENTER);
		View blankView = new View(context);
		blankView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, PubFun.dip2px(context, 50)));
		footerLayout.addView(blankView);
		resultList.getRefreshListView().addFooterView(footerLayout);

		resultList.setEmptyMessage("\n抱歉，没有帮您找到符合条件的车次~");
		resultList.setOnLoadDataListener(this);
		// Only pull-to-refresh or startRefresh can reach onLoadData; paging is off.
		resultList.setEnableLoadMore(false);

		adapter = new TrainAdapter(context);
		resultList.setAdapter(adapter);
		bottomLayout = (LinearLayout) findView(R.id.bottomLayout);
		sortGroup = (RadioGroup) findView(R.id.sortGroup);
		// Checked before the listener is attached, so this initial check does not sort. Sorting
		// happens when applyFilters calls onCheckedChanged itself.
		sortGroup.check(R.id.startTimeRadio);
		sortGroup.setOnCheckedChangeListener(this);

		fillerView = findView(R.id.fillerPoint);
	}

	private View findView(int id){
		return rootView.findViewById(id);
	}

	private void setupListeners(){
		filterPanel = new FilterDialog.FilterPanel(context, this, this);
		filterPanel.setShowRoute(true);
		filterPanel.createDialog();

		Button btnFiller = (Button) findView(R.id.btnFiller);
		togglePriceButton = (Button) findView(R.id.btnShowNumOrPrice);

		btnFiller.setOnClickListener(this);
		togglePriceButton.setOnClickListener(this);

		slideOutAnimation = AnimationUtils.loadAnimation(context, R.anim.query_result_bottom_out);
		slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.query_result_bottom_in);

		// The bar is shown on scroll-up only when trains is non-empty, and hidden on scroll-down
		// only when more than 6 trains remain. Both directions skip while an animation is still
		// running, so a slide is never restarted halfway.
		resultList.getRefreshListView().setOnMyScrollListener(new OnMyScrollListener() {
			@Override
			public void onScrollUp() {
				if (!bottomLayout.isShown() && trains.size() > 0
						&& (bottomLayout.getAnimation() == null || bottomLayout.getAnimation().hasEnded())) {
					EventBus.getDefault().post("", "DATE_PICKER_ANIMATION_SHOW");
					bottomLayout.startAnimation(slideInAnimation);
					bottomLayout.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onScrollDown() {
				if (bottomLayout.isShown() && trains.size() > 6
						&& (bottomLayout.getAnimation() == null || bottomLayout.getAnimation().hasEnded())) {
					EventBus.getDefault().post("", "DATE_PICKER_ANIMATION_HIDE");
					bottomLayout.startAnimation(slideOutAnimation);
					bottomLayout.setVisibility(View.GONE);
				}
			}
		});
		resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Rejects positions outside the filtered list before they reach adapter.getTrain.
				if (position < 0 || position >= trains.size())
					return;
				addUmentEventWatch("TL_select_train");
				final Train train = adapter.getTrain(position);
				// For ordinary trains the shared trainQuery is changed in place to carry this
				// train's code and its stations, looked up by name, so the screens opened below
				// receive that specific train.
				if(!train.isRecommend()){
					Station froms = TrainDBUtil.getInstance().getTrainStation(train.getFrom_name());
					Station tos = TrainDBUtil.getInstance().getTrainStation(train.getTo_name());
					trainQuery.setTrainNo(train.getCode());
					trainQuery.setFrom(froms);
					trainQuery.setTo(tos);
				}


				// The JS context is set before any branch, so every path below sees this train and
				// query.
				dataManager.setJsContext("train",train);
				dataManager.setJsContext("query",trainQuery);

				// In the transfer flow a conflicting train needs confirmation in a dialog, and a
				// non-conflicting one goes straight back; both paths return early.
				if(trainQuery.isFromTransfer()){
					boolean isConflict = hasTransferConflict(train);
					if(isConflict){
						BaseBusinessUtil.selectDialog(getActivity(), new OnSelectDialogListener(){
							@Override
							public void onSelect(boolean isConfirm) {
								if (isConfirm) {
									returnTrainResult(train);
								}
							}
						},"温馨提示","行程冲突，是否继续预订","取消","确定");


					}else{
						returnTrainResult(train);
					}

					return;
				}else if(train.isRecommend()){
					// A one-leg route opens the flight detail. A multi-leg route tags each leg by
					// whether it is a train and opens the transfer detail.
					TransferModel transfer = train.getRecommendRoute();
					if(transfer.getLines().size() == 1){
						TrafficModel model = transfer.getLines().get(0);
						model.setSource("ZDTJ_JP");
						BusObjectHelp.SwitchFlightDetailActivity(context,model);
						addUmentEventWatch("DJT_zhida_list_tjJP_0415");
					}else {
						List<TrafficModel> list = transfer.getLines();
						for (int i = 0; i < list.size(); i++) {
							TrafficModel model = list.get(i);
							if (model.isTrain()){
								model.setSource("ZDTZ_HC");
							}else {
								model.setSource("ZDTZ_JP");
							}
						}
						BusObjectHelp.switchTranferDetailActivity(getActivity(),null,transfer);
						addUmentEventWatch("DJT_zhida_list_tjZZ_0415");
					}


				}else{
					// Every other train goes to booking, with the order, tickets and changeStation
					// from the arguments.
					TrainNavigator.openTrainBookFull(activity,train
							,trainQuery
							,order
							,tickets
							,changeStation);
				}

			}
		});
	}

	/**返回搜索结果
	 */
	private void returnTrainResult(Train train){
		// Puts the train and query under the keys "train" and "query", sets RESULT_OK and finishes
		// the activity, so the caller receives the chosen train.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("train",train);
		bundle.putSerializable("query",trainQuery);
		intent.putExtras(bundle);
		getActivity().setResult(Activity.RESULT_OK,intent);
		getActivity().finish();
	}

	/**
	 * An empty bound skips its check. The arrival side joins arrival date and time with a space so
	 * the string matches the "yyyy-MM-dd HH:mm" pattern given to compareMins. A compareMins result
	 * of zero or less on either side counts as a conflict.
	 */
	private boolean hasTransferConflict(Train train){
		if(!StringUtil.strIsEmpty(previousTime)){
			if(DateUtil.compareMins(previousTime, train.getDeparture_at(), "yyyy-MM-dd HH:mm") <= 0){
				return true;
			}
		}

		if(!StringUtil.strIsEmpty(nextTime)){
			if(DateUtil.compareMins(train.getArrival_date() + " " + train.getArrival_time(), nextTime, "yyyy-MM-dd HH:mm") <= 0){
				return true;
			}
		}
		return false;
	}

	private void requestRecommend(){
		// A positive "code" parses "returnValue" into recommend and rebuilds the header and
		// footer; any other code shows the reply's "message" as a toast.
		dataManager.searchOrders(1,trainQuery, new ZTCallbackBase() {

			@Override
			public void onSuccess(Object t) {
				parseRecommend((JSONObject) t);
			}

			public void parseRecommend(JSONObject json) {
				super.onSuccess(json);
				int code = json.optInt("code");
				String message = json.optString("message");
				JSONObject mJsonObject = json.optJSONObject("returnValue");
				if (code > 0) {
					recommend = JsonTools.getBean(mJsonObject.toString(),RecommendModel.class);

					refreshRecommendHead();
					refreshFooter();
				} else {
					showToast(message);
				}
			}

		});
	}

	public void refreshRecommendHead(){
		// Clears the header first. createRecommendHead returns null when there are no icon titles,
		// and the header then stays empty.
		headLayout.removeAllViews();
		if (recommend != null) {
			View mRecommenView = createRecommendHead();
			if (mRecommenView != null)
				headLayout.addView(mRecommenView);
		}

	}

	/**
	 * 刷新listView底部视图
	 */
	private void refreshFooter(){
		// Rebuilt on each call. The rob banner appears when more than 10 filtered trains exist,
		// and the transfer tip when the query is a recommend query with any unfiltered trains.
		// Both views are inflated once and reused. The 56dp spacer is always added last.
		footerLayout.removeAllViews();

		LinearLayout.LayoutParams footerLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		footerLp.setMargins(0,0,0, PubFun.dip2px(context,8));

		if(trains != null && trains.size() > 10){
			if(robBanner == null){
				robBanner = LayoutInflater.from(context).inflate(R.layout.layout_query_result_rob,null);
				robBanner.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Posts the banner's view id under this tag for whichever EventBus
						// subscriber handles it.
						EventBus.getDefault().post(v.getId(), "QUERY_RESULT_ACTIVITY_SHOW_ROB");
					}
				});
			}else{
				ViewGroup parent = (ViewGroup)robBanner.getParent();
				if(parent != null){
					parent.removeAllViews();
				}
			}
			footerLayout.addView(robBanner,footerLp);
		}

		if(trainQuery != null && trainQuery.isRecommend() && allTrains.size() > 0){
			if(transferTipView == null){
				transferTipView = LayoutInflater.from(context).inflate(R.layout.layout_to_transfer_tip,null);
			}else{
				ViewGroup parent = (ViewGroup)transferTipView.getParent();
				if(parent != null){
					parent.removeAllViews();
				}
			}
			footerLayout.addView(transferTipView);
		}

		View blankView = new View(context);
		blankView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, PubFun.dip2px(context,56)));
		footerLayout.addView(blankView);
	}

	/**
	 * Order and tickets are attached only when both are non-null. The query is cloned so that
	 * setting type 8 and resign does not change this fragment's trainQuery.
	 */
	public void openMonitor(){
		Monitor monitor = new Monitor();
		if (order != null && tickets != null){
			monitor.setOrder(order);
			monitor.setTickets(tickets);
		}
		monitor.setResign(true);
		monitor.setChangeStations(changeStation);
		TrainQuery clone = getTrainQuery().clone();
		clone.setQueryType(8);
		clone.setResign(true);
		monitor.setTq(clone);
		TrainNavigator.openMonitorInput(activity,monitor);
	}

	/**
	 * 推荐头部view
	 */
	private View createRecommendHead() {
		View mRecommenView = LayoutInflater.from(context).inflate(
				R.layout.recommen_listview_head, null);
		mRecommenView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onRecommendClick();
			}
		});
		RemoteImageView imgIcon = (RemoteImageView) mRecommenView
				.findViewById(R.id.imgIcon);
		LinearLayout lyRecommend = (LinearLayout) mRecommenView
				.findViewById(R.id.lyRecommend);
		TextView lishiDesc = (TextView) mRecommenView
				.findViewById(R.id.lishiDesc);
		TextView ticketPrice = (TextView) mRecommenView
				.findViewById(R.id.ticketPrice);

		imgIcon.setImage(recommend.getIcon());
		if (StringUtil.strIsEmpty(recommend.getContent())) {
			lishiDesc.setVisibility(View.GONE);
		} else {
			lishiDesc.setVisibility(View.VISIBLE);
			lishiDesc.setText(recommend.getContent());
		}

		ticketPrice.setText(recommend.getRemark());
		List<IconTitle> iconTitles = recommend.getIconTitleList();
		if (iconTitles != null && !iconTitles.isEmpty()) {
			for (int i = 0; i < iconTitles.size(); i++) {
				IconTitle iconTitleBean = iconTitles.get(i);
				if (i % 2 == 0) {
					TextView tv = new TextView(context);
					tv.setSingleLine(true);
					tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
					tv.setTextColor(context.getResources().getColor(R.color.gray_6));
					tv.setText(iconTitleBean.getDisplayValue());
					lyRecommend.addView(tv);
				} else {
					RemoteImageView img = new RemoteImageView(context);
					LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
							PubFun.dip2px(context, 25),
							PubFun.dip2px(context, 25));
					llp.setMargins(AppUtil.dip2px(context, 8.0), 0,
							AppUtil.dip2px(context, 8.0), 0);
					img.setImage(iconTitleBean.getDisplayValue());
					lyRecommend.addView(img, llp);
				}
			}
		} else {
			mRecommenView = null;
		}
		return mRecommenView;
	}

	/**
	 * Type "A" either posts 2 under the transfer tag, when the query is itself a recommend query,
	 * or sends the whole recommend object to "ctrip_flight". Type "B" sends only its params to
	 * "ctrip_bus". Any exception, including one from a null type or from building the JSON, is
	 * caught and printed.
	 */
	protected void onRecommendClick() {
		
		if(recommend == null){
			return;
		}

		try {
			if (recommend.getRecommendType().equals("A")) {
				addUmentEventWatch("DJT_zhida_tjJP_0415");
				if(recommend.getParams() != null){
					recommend.getParams().setFromPage("trainList");
				}

				if(trainQuery.isRecommend()){
					EventBus.getDefault().post(2, "TRANSFER_SET_CURRENT_FRAGMENT");
				}else{
					dataManager.callRuleMethod("ctrip_flight", new JSONObject(JsonTools .getJsonString(recommend)), new ZTCallbackBase<Object>() {

						@Override
						public void onSuccess(Object t) {
						}
					});
				}

				addUmentEventWatch("TL_listbottom_flight");
			} else if (recommend.getRecommendType().equals("B")) {

				addUmentEventWatch("DJT_zhida_tjCP_0415");

				dataManager.callRuleMethod("ctrip_bus",new JSONObject(JsonTools.getJsonString(recommend.getParams())), new ZTCallbackBase<Object>() {
					@Override
					public void onSuccess(Object t) {
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void readArguments(Bundle savedInstanceState) {
		// With non-empty scriptData, query, order and tickets are parsed from its "tq", "order"
		// and "tickets" keys, a missing key giving an empty string, and changeStation keeps its
		// default. The header height and time bounds are always read from the bundle, so the
		// bundle must not be null on either path.
		if(scriptData != null && scriptData.length() > 0){
			trainQuery = JsonTools.getBean(scriptData.optJSONObject("tq") == null ? "" : scriptData.optJSONObject("tq").toString(),TrainQuery.class);
			order = JsonTools.getBean(scriptData.optJSONObject("order") == null ? "" : scriptData.optJSONObject("order").toString(),Order.class);
			tickets =  (ArrayList<Ticket>) JsonTools.getBeanList(scriptData.optJSONArray("tickets") == null ? "" : scriptData.optJSONArray("tickets").toString(),Ticket.class);
		}else{
			trainQuery = (TrainQuery) savedInstanceState
					.getSerializable("trainQuery");
			order = (Order) savedInstanceState.getSerializable("order");
			tickets = (ArrayList<Ticket>) savedInstanceState.getSerializable("tickets");
			changeStation = savedInstanceState.getBoolean("change_station",false);

		}

		dateSwitchHeight = savedInstanceState.getInt("dateSwitchLayoutHeight");
		previousTime = savedInstanceState.getString("preTime");
		nextTime = savedInstanceState.getString("nextTime");

	}

	protected boolean hasQuery() {
		return trainQuery != null;
	}

	protected void readQueryFlags() {
		gaotieOnly = trainQuery.isGaotie();
		queryType = trainQuery.getQueryType();
		onlyNoBerth = trainQuery.isOnlyWoPu();
		return;
	}

	/**
	 * Reloads only when the fragment has been marked visible.
	 */
	protected void reloadData() {
		refreshIfVisible();
	}

	@Override
	public void onLoadData(final boolean isRefresh) {
		addUmentEventWatch("DJT_zhida_0415");
		requestRecommend();
		bottomLayout.setVisibility(View.GONE);
		if (requestId != 0L)
			dataManager.breakCallback(requestId);
		requestId = dataManager.queryTrains(trainQuery, new ZTCallbackBase() {

			@Override
			public void onSuccess(Object t) {
				handleTrains((List<Train>) t);
			}

			@Override
			public void onError(TZError e) {
				super.onError(e);
				// On failure the refresh spinner stops and the adapter is emptied; allTrains keeps
				// the previous reply.
				resultList.stopRefresh(null);
				adapter.clearTrains();
				actionZTLogPage("10320660183","10320660209");
				addUmentEventWatch("DJT_zhida_fail_0415");
			}

			//处理车次返回数据
			public void handleTrains(List<Train> t) {
				// A null reply skips filtering, but stopRefresh still receives the old allTrains.
				if (null != t) {
					// The cast assumes the API returns an ArrayList.
					allTrains = (ArrayList<Train>) t;
					collectStations();
					EventBus.getDefault().post("", "QUERY_RESULT_ACTIVITY_SHOW_GUIDE_VIEW");
					EventBus.getDefault().post("", "DATE_PICKER_ANIMATION_SHOW");
					if(allTrains.size() > 0){
						bottomLayout.setVisibility(View.VISIBLE);
					}else{
						bottomLayout.setVisibility(View.GONE);
						addUmentEventWatch("DJT_zhida_null_0415");
						actionZTLogPage("10320660183","10320660209");
					}
					// Gives trains a value before filtering; applyFilters replaces it with a new
					// list.
					trains = allTrains;
					if (gaotieOnly) {
						typeFilter[0] = true;
						typeFilter[1] = true;
					}
					applyFilters();
					refreshFooter();
				}
				resultList.stopRefresh(allTrains);
			}
		});
		dataManager.setJsContext("query",trainQuery);
	}

	/**
	 * Rebuilds both name sets from scratch, skipping empty names; the sets drop duplicates.
	 */
	protected void collectStations() {
		if (allTrains != null) {
			fromStations.clear();
			toStations.clear();
			for (Train t : allTrains) {
				if (!StringUtil.emptyOrNull(t.getFrom_name())&& !fromStations.contains(t.getFrom_name())) {
					fromStations.add(t.getFrom_name());
				}
				if (!StringUtil.emptyOrNull(t.getTo_name()) && !toStations.contains(t.getTo_name())) {
					toStations.add(t.getTo_name());
				}
			}
		}
	}

	/**
	 * Stores the date as "yyyy-MM-dd" on the shared query and restarts the list's refresh so the
	 * trains are fetched again.
	 */
	public void onPreDateSelected(Calendar selected) {
		addUmentEventWatch("TL_select_pre");
		trainQuery.setDate(DateUtil.DateToStr(selected.getTime(), "yyyy-MM-dd"));
		resultList.startRefresh();
	}

	public void onNextDateSelected(Calendar selected) {
		addUmentEventWatch("TL_select_next");
		trainQuery.setDate(DateUtil.DateToStr(selected.getTime(), "yyyy-MM-dd"));
		resultList.startRefresh();
	}

	/**
	 * Loads the panel with the current flags, stations and time window; the user's choice comes
	 * back through onFilterConfirmed.
	 */
	private void showFilterPanel() {
		addUmentEventWatch("TL_filter_type");
		filterPanel.setSelectedTypes(typeFilter);
		filterPanel.setStations(fromStations, toStations, selectedFromStations, selectedToStations);
		filterPanel.setSortTime(timeFrom, timeTo);
		filterPanel.show();
		filterPanel.adjustWidth();
	}

	@Override
	public void onFilterConfirmed(boolean[] types,HashSet<String> selectedFromStations1, HashSet<String> selectedToStations1, String selectedTimeFrom, String selectedTimeTo)
	{
		// The types array is adopted by reference, while the station sets are copied into this
		// fragment's own sets.
		typeFilter = types;
		this.selectedFromStations.clear();
		this.selectedFromStations.addAll(selectedFromStations1);
		this.selectedToStations.clear();
		this.selectedToStations.addAll(selectedToStations1);
		this.timeFrom = selectedTimeFrom;
		this.timeTo = selectedTimeTo;
		applyFilters();
		if((selectedFromStations1 != null && selectedFromStations1.size()>0)
				|| (selectedToStations1 != null && selectedToStations1.size()>0)){ //若选中站点筛选项
			addUmentEventWatch("TL_filter_station");
		}
		if (trains.isEmpty()) {
			showToast("木有筛选结果，换个条件试试吧");
		}
	}

	/**
	 * Changes the padding only when it differs, which avoids a needless relayout.
	 */
	public void setHeaderOffset(int top) {
		if (resultList.getRefreshListView().getPaddingTop() != top) {
			dateSwitchHeight = top;
			resultList.getRefreshListView().setPadding(0, dateSwitchHeight, 0, 0);
		}
	}

	public void triggerRefresh() {
		if (resultList != null) {
			resultList.startRefresh();
		}
	}

	protected void applyFilters() {
		// A train must pass all four predicates. For queryType 2 with onlyNoBerth set, it also
		// needs a seat whose name contains "卧".
		ArrayList<Train> sources = new ArrayList<Train>();
		for (int i = 0; i < allTrains.size(); i++) {
			Train t = allTrains.get(i);
			if (matchesTrainType(t) && matchesTimeRange(t)
					&& matchesStation(t) && matchesTicketFilter(t)) {
				if (queryType == 2) {// 查卧铺的
					if (onlyNoBerth) {//只找有铺的
						boolean found = false;
						for (Seat seat : t.getSeats()) {
							if (seat.getName() != null
									&& seat.getName().contains("卧")) {
								found = true;
								break;
							}
						}
						if (!found)
							continue;
					}

				}
				sources.add(t);
			}
		}
		trains = sources;
		// When a gaotieOnly pass leaves nothing, flags 0 and 1 are cleared and the filter runs
		// again. For example, with both flags set and no G, C or D trains, the toast lists both
		// types and the rerun shows every train.
		if (allTrains.size() > 0 && trains.isEmpty() && gaotieOnly) {
			String message;
			String split = "";
			StringBuffer sb = new StringBuffer("");
			if (typeFilter[0]) {
				sb.append("高铁、城际");
				split = "、";
				typeFilter[0] = false;
			}
			if (typeFilter[1]) {
				sb.append(split+"动车");
				typeFilter[1] = false;
			}
			if (TextUtils.isEmpty(sb)) {
				if (queryType == 2) {
					message = "没有搜索到相关车次，默认显示所有车次";
					showToast(message);
					onlyNoBerth = false;
					applyFilters();
				}
			} else {
				message = String.format("没有搜索到相关%s，默认显示所有车次", new Object[] { sb.toString() });
				applyFilters();
				showToast(message);
			}
		}
		// Re-sorting through the checked radio also pushes the list to the adapter and rebuilds
		// the footer. The filler view then shows whether any filter is active.
		gaotieOnly = false;
		onCheckedChanged(null, sortGroup.getCheckedRadioButtonId());

		if(hasActiveFilter()){
			fillerView.setVisibility(View.VISIBLE);
		}else{
			fillerView.setVisibility(View.GONE);
		}

	}

	/**
	 * Any type flag, station selection or non-default time bound counts as an active filter.
	 */
	boolean hasActiveFilter(){
		boolean hasFilter = false;
		for (boolean b : typeFilter) {
			if(b){
				return true;
			}
		}

		if(!selectedFromStations.isEmpty() || !selectedToStations.isEmpty() || !"00:00".equals(timeFrom) || !"24:00".equals(timeTo)){
			hasFilter = true;
		}

		return hasFilter;
	}

	private boolean matchesTicketFilter(Train t){

		// Flag 4 keeps trains that have tickets or are recommended; flag 5 drops every recommended
		// entry.
		if(typeFilter[4] && (!t.hasTicket() && !t.isRecommend())){ //有票
			return false;
		}

		if(typeFilter[5] && t.isRecommend()){
			return false;
		}
		return true;
	}

	/**
	 * Recommended entries always pass. Otherwise the code's first letter is tested. With no flags
	 * set, every train reaches the last return and passes. With only flag 0 set, "G12" passes at
	 * the first test, while "K5" falls through every test and gets false.
	 */
	private boolean matchesTrainType(Train t) {

		if (t.isRecommend()) {
			return true;
		} else {
			String trainType = (String) t.getCode().subSequence(0, 1);

			if (!typeFilter[0] || !trainType.equalsIgnoreCase("G") && !trainType.equalsIgnoreCase("C")) {
				if (!typeFilter[1] || !trainType.equalsIgnoreCase("D")) {
					if (!typeFilter[2] || !trainType.equalsIgnoreCase("Z") && !trainType.equalsIgnoreCase("K") && !trainType.equalsIgnoreCase("T")) {
						if (!typeFilter[3] || trainType.equalsIgnoreCase("G") || trainType.equalsIgnoreCase("D") || trainType.equalsIgnoreCase("C") || trainType.equalsIgnoreCase("Z") || trainType.equalsIgnoreCase("K") || trainType.equalsIgnoreCase("T")) {
							return !typeFilter[0] && !typeFilter[1] && !typeFilter[2] && !typeFilter[3];
						}
					}
				}
			}

			return true;
		}
	}

	/**
	 * Both bounds are inclusive, so a train departing exactly at timeTo passes. A train with no
	 * departure time never passes.
	 */
	private boolean matchesTimeRange(Train t) {

		if (t != null) {
			String departureTime = t.getDeparture_time();
			if (!TextUtils.isEmpty(departureTime) && DateUtil.getMinsByStr(this.timeFrom) <= DateUtil.getMinsByStr(departureTime) && DateUtil.getMinsByStr(departureTime) <= DateUtil.getMinsByStr(this.timeTo)) {
				return true;
			}
		}

		return false;

	}

	private boolean matchesStation(Train t) {
		// With both sides selected, both names must match; with one side, only that side is
		// checked. When any station is selected, a train missing either name fails.
		if (!this.selectedFromStations.isEmpty() || !this.selectedToStations.isEmpty()) {

			if (t != null) {
				String fromName = t.getFrom_name();
				String toName = t.getTo_name();
				if (!TextUtils.isEmpty(fromName) && !TextUtils.isEmpty(toName)) {

					if (this.selectedFromStations.size() > 0 && this.selectedToStations.size() > 0) {
						return this.selectedFromStations.contains(fromName) && this.selectedToStations.contains(toName);
					}

					if (this.selectedFromStations.size() > 0 && this.selectedToStations.isEmpty()) {
						return this.selectedFromStations.contains(fromName);
					}

					if (this.selectedFromStations.isEmpty() && this.selectedToStations.size() > 0) {
						return this.selectedToStations.contains(toName);
					}
				}
			}

			return false;
		} else {
			return true;
		}

	}

	/**
	 * Ascending by start time, adapter mode 0. On Lollipop and later the list jumps to the first
	 * row, kept below the header offset.
	 */
	private void sortByStartTime(){
		startTimeComparator.setAscending(true);
		Collections.sort(trains, startTimeComparator);
		adapter.updateTrains(trains);
		adapter.setDisplayMode(0);
		adapter.notifyDataSetChanged();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			resultList.getRefreshListView().setSelectionFromTop(0,dateSwitchHeight);
		}
		refreshFooter();
	}

	/**
	 * Same as sortByStartTime, but by duration and with adapter mode 2.
	 */
	private void sortByTravelTime(){
		travelTimeComparator.setAscending(true);
		Collections.sort(trains, travelTimeComparator);
		adapter.updateTrains(trains);
		adapter.setDisplayMode(2);
		adapter.notifyDataSetChanged();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			resultList.getRefreshListView().setSelectionFromTop(0,dateSwitchHeight);
		}
		refreshFooter();

	}

	private void togglePriceDisplay() {

		// The label names the other mode, so it reads "显示价格" while the ticket counts are shown.
		showPrice = !showPrice;
		if (showPrice) {
			togglePriceButton.setText("显示价格");
		} else {
			togglePriceButton.setText("显示余票");
		}
		adapter.setShowLeftTicket(showPrice);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		int vId = v.getId();
		if (vId == R.id.btnFiller) {
			showFilterPanel();
			return;
		} else if(vId == R.id.btnShowNumOrPrice){
			togglePriceDisplay();
			addUmentEventWatch("sort_price");
		}
	}

	/**
	 * Has no effect for resign queries. The station selections are cleared because they name
	 * stations of the old direction; the refresh reloads the trains and rebuilds the station sets.
	 */
	public void swapStations() {
		if (trainQuery.isResign()) {
			return;
		}
		Station tempStation = trainQuery.getTo();
		trainQuery.setTo(trainQuery.getFrom());
		trainQuery.setFrom(tempStation);
		this.selectedFromStations.clear();
		this.selectedToStations.clear();
		resultList.startRefresh();
		refreshFooter();
	}

	/**
	 * Also called by applyFilters with a null group to reapply the current sort.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.startTimeRadio) {
			addUmentEventWatch("sort_fromtime");
			sortByStartTime();
		} else if (checkedId == R.id.lishiRadio) {
			sortByTravelTime();
			addUmentEventWatch("sort_traveltime");
		}
	}

	@Override
	public void onTracked(String tag) {
		addUmentEventWatch(tag);
	}

	public TrainQuery getTrainQuery() {
		return trainQuery;
	}

	/**
	 * Either way of becoming visible marks the fragment visible and tries the deferred first load.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (getUserVisibleHint()) {
			userVisible = true;
			loadIfReady();

		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			userVisible = true;
			loadIfReady();
		}
	}

	/**
	 * All three flags must hold: view created, fragment visible, and first load not yet done.
	 */
	protected void loadIfReady() {
		if (viewCreated && userVisible && pendingFirstLoad) {
			pendingFirstLoad = false;
			refreshIfVisible();
		}
	}

	public void refreshIfVisible() {
		if (userVisible) {
			triggerRefresh();
		}
	}
}
