/*
 * Shows combined bus, train and flight trips between two cities for one travel date, with
 * filtering and sorting. onCreate wires views, reads the intent and starts loadTrips. Each fetch
 * result replaces allTrips, and filterTrips builds filteredTrips from the checked categories. Both
 * filtering and the sort taps post a copy of filteredTrips to the handler, which hands it to the
 * list adapter. The date switcher, the date picker result and row taps either reload trips for the
 * new travelDate or open the matching bus, flight, train or web page.
 */
package com.weltarex.bus;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.weltarex.bus.adapter.BusUnionTripAdapter2;
import com.weltarex.bus.api2.BusListApi;
import com.weltarex.bus.helper.UnionDurationComparator;
import com.weltarex.bus.helper.UnionPriceComparator;
import com.weltarex.bus.model.BusUnionTrip;
import com.weltarex.bus.model.BusUnionTripModel;
import com.weltarex.bus.nav.BusNavigator;
import com.zt.base.BaseActivity;
import com.zt.base.BusObjectHelp;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.config.ZTConfig;
import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.uc.DateSwitchView;
import com.zt.base.uc.UITitleBarView;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.PubFun;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Sort state lives in sortByPrice and sortAscending; updateSortIndicators only redraws from them.
 */
public class BusSelectUnionListActivity extends BaseActivity implements View.OnClickListener {
	
	private BusUnionTripAdapter2 adapter;
	private DateSwitchView dateSwitchView;
	private ListView listView;
	private Handler handler;
	private BusListApi tripApi;
	/**
	 * Unfiltered result of the latest fetch; null after a failed fetch or after onDestroy.
	 */
	private ArrayList<BusUnionTrip> allTrips;
	/**
	 * Rebuilt on every filter and sorted in place by onClick; the adapter only ever gets clones of
	 * it.
	 */
	private ArrayList<BusUnionTrip> filteredTrips;
	private CheckBox flightCheckBox;
	private CheckBox trainCheckBox;
	private CheckBox busCheckBox;
	private String busLabel;
	private String trainLabel;
	private String flightLabel;
	private String fromCity;
	private String toCity;
	private String connectType;
	private String connectCity;
	private Calendar travelDate;
	private final int defaultSortMode = 1;
	private boolean sortByPrice;
	private boolean sortAscending;
	private UnionPriceComparator priceComparator;
	private UnionDurationComparator timeComparator;
	private View sortByTimeLayout;
	private View sortByPriceLayout;
	private TextView priceText;
	private TextView timeText;
	private ImageView priceUpIcon;
	private ImageView priceDownIcon;
	private ImageView timeUpIcon;
	private ImageView sortByTimeDownIcon;
	private int selectedColor;
	private int unselectedColor;
	private UITitleBarView titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bus_select_unionlist);
		tripApi = new BusListApi();
		busLabel = getResources().getString(R.string.bus);
		trainLabel = getResources().getString(R.string.train);
		flightLabel = getResources().getString(R.string.flight);
		priceComparator = new UnionPriceComparator();
		timeComparator = new UnionDurationComparator();
		selectedColor = getResources().getColor(R.color.orange);
		unselectedColor = getResources().getColor(R.color.gray_6);
		// Order matters: readIntent sets the title on the bar made by initTitleBar. The check
		// boxes read by filterTrips exist only after initViews. The handler must exist before
		// loadTrips, or the first result is filtered but never shown. initDateSwitch needs
		// travelDate from the intent.
		initTitleBar();
		initViews();
		readIntent();
		initHandler();
		loadTrips();
		initDateSwitch();
	}
	
	private void initHandler() {
		// The Handler(Callback) constructor binds to the current thread's looper, here the main
		// thread, so adapter and list updates run on the UI thread. Message what 1 means a new
		// list to show.
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				if (msg != null && msg.what == 1) {
					List<BusUnionTrip> trips = null;
					// Anything that is not a List, including null, becomes an empty list, so the
					// screen shows no rows instead of keeping stale ones.
					if (msg.obj != null && msg.obj instanceof List) {
						trips = (List<BusUnionTrip>)msg.obj;
					}
					if (trips == null)
						trips = new ArrayList<BusUnionTrip>();
					// The adapter and its click listener are made once; later messages only swap
					// its trips.
					if (adapter == null) {
						adapter = new BusUnionTripAdapter2(trips, BusSelectUnionListActivity.this);
						adapter.setOnTripClickListener(new BusUnionTripAdapter2.OnUnionTripClickListener() {
							@Override
							public void onTripSelected(BusUnionTripModel tripContract, boolean isFromHistory) {
								if (tripContract != null) {
									// Line type is matched without regard to case against the same
									// resource labels used for filtering. Bus opens a bus search,
									// flight and train open the recommendation pages, and any
									// other type opens its H5 link only when the link is
									// non-empty.
									if (tripContract.getLine_type().equalsIgnoreCase(busLabel)) {
										BusNavigator.startBusSearchFromUnion(BusSelectUnionListActivity.this, 0, 0, 
												tripContract.getSearch_from_name(), tripContract.getSearch_to_name(), 
												tripContract.getFrom_point(), travelDate, false, false, false, isFromHistory);
									} else if (tripContract.getLine_type().equalsIgnoreCase(flightLabel)) {
										BusObjectHelp.busRecommendFlight(BusSelectUnionListActivity.this, tripContract.getFrom_point(), 
												tripContract.getTo_point(), tripContract.getFrom_point(), tripContract.getTo_point(), 
												tripContract.getSearch_from_name(), tripContract.getSearch_to_name(), 
												DateUtil.formatDate(travelDate));
									} else if (tripContract.getLine_type().equalsIgnoreCase(trainLabel)) {
										BusObjectHelp.busRecommendTrain(BusSelectUnionListActivity.this, tripContract.getFrom_point(), 
												tripContract.getTo_point(), DateUtil.formatDate(travelDate));
									} else {
										if (tripContract.getH5Link() != null && !tripContract.getH5Link().equalsIgnoreCase("")) {
											BusObjectHelp.openWebView(BusSelectUnionListActivity.this, "", tripContract.getH5Link());
										}
									}
								}
							}
						});
					} else {
						adapter.setTrips(trips);
					}
					// Reassigned on every message, including when the adapter already exists.
					listView.setAdapter(adapter);
				}
				return false;
			}
		});
		
	}
	
	/**
	 * travelDate is the same Calendar object later changed in place by onActivityResult. A null
	 * intent finishes the activity, but onCreate still goes on to loadTrips and initDateSwitch
	 * afterwards.
	 */
	private void readIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			connectCity = intent.getStringExtra("connectCity");
			connectType = intent.getStringExtra("connectType");
			travelDate = (Calendar)intent.getSerializableExtra("fromDate");
			fromCity = intent.getStringExtra("fromCity");
			toCity = intent.getStringExtra("toCity");
			titleBar.setTitleText(fromCity + "-" + toCity);
		} else {
			finish();
		}
	}
	
	private void initTitleBar() {
		titleBar = initTitle("搜索列表");
		titleBar.setRightMargin(20);
		findViewById(R.id.titleLine).setVisibility(View.GONE);
	}
	
	private void loadTrips() {
		// The dialog is closed in handleTripsResult, whether the fetch worked or not.
		BaseBusinessUtil.showLoadingDialog(this, "正在加载...");
		tripApi.fetchUnionTripsByDate(fromCity, toCity, travelDate, 
				connectCity, connectType, new BaseApiImpl.IPostListener() {
					@Override
					public void post(Object resultObj) {
						handleTripsResult((ApiReturnValue<List<BusUnionTrip>>)resultObj);
					}
					
					public void handleTripsResult(ApiReturnValue<List<BusUnionTrip>> result) {
						BaseBusinessUtil.dissmissDialog(BusSelectUnionListActivity.this);
						if (result != null && result.isOk()) {
							// The cast needs the API to return an ArrayList. A failed or null
							// result clears allTrips, and the filter still runs to render the
							// empty list.
							allTrips = (ArrayList<BusUnionTrip>)result.getReturnValue();
						} else {
							allTrips = null;
						}
						filterTrips();
					}
		});
	}
	
	private void initDateSwitch() {
		// Both ends start from the server date with the yyyyMMdd pattern. The max end adds
		// bus_period − 1 days, so the default of 60 adds 59 days, giving 60 selectable days
		// counting today.
		Calendar minCalendar = DateUtil.DateToCal(PubFun.getServerTime(), "yyyyMMdd");
		Calendar maxCalendar = DateUtil.DateToCal(PubFun.getServerTime(), "yyyyMMdd");
		maxCalendar.add(Calendar.DATE, ZTConfig.getInt("bus_period", 60) - 1);
		dateSwitchView.setData(minCalendar, maxCalendar, travelDate);
		dateSwitchView.setOnDateClickListener(new DateSwitchView.OnSideBtnClickListener() {
			@Override
			public void onPreviousDateClickListener(Calendar data) {
				// Each arrow replaces travelDate with the switcher's Calendar and reloads.
				travelDate = data;
				BaseBusinessUtil.showLoadingDialog(BusSelectUnionListActivity.this, "正在加载...");
				loadTrips();
			}
			
			@Override
			public void onNextDateClickListener(Calendar data) {
				travelDate = data;
				BaseBusinessUtil.showLoadingDialog(BusSelectUnionListActivity.this, "正在加载...");
				loadTrips();
			}
		});
		dateSwitchView.setOnPopUpDateClickListener(new DateSwitchView.OnMidBtnClickListener() {
			@Override
			public void onPopUpChooseDateClick() {
				String date = DateUtil.formatDate(travelDate, "yyyy-MM-dd");
				// The request code 1 is passed to the helper, while onActivityResult checks
				// BaseActivityHelper.DATE_PICK.
				BaseActivityHelper.SwitchDatePickActivity(BusSelectUnionListActivity.this, date, 1);
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == BaseActivityHelper.DATE_PICK) {
			// The picked date overwrites travelDate in place, and the date switcher is told about
			// it before the reload.
			Calendar calendar = DateUtil.DateToCal((Date)data.getSerializableExtra("currentDate"), "yyyy-MM-dd");
			travelDate.setTimeInMillis(calendar.getTimeInMillis());
			dateSwitchView.onCurrentCalendarChanged(travelDate);
			BaseBusinessUtil.showLoadingDialog(this, "正在加载...");
			loadTrips();
		}
	}
	
	private void initViews() {
		listView = (ListView)findViewById(R.id.list_union);
		dateSwitchView = (DateSwitchView)findViewById(R.id.date_switch_view);
		if (AppUtil.isBusApp()) {
			dateSwitchView.changeCalendarImgSource(R.drawable.bus_calendar_img, R.drawable.bus_list_calendar_arrow_down);
		}
		flightCheckBox = (CheckBox)findViewById(R.id.check_flight);
		trainCheckBox = (CheckBox)findViewById(R.id.check_train);
		busCheckBox = (CheckBox)findViewById(R.id.check_bus);
		// One listener serves all three check boxes, so any toggle refilters the whole list from
		// allTrips.
		CompoundButton.OnCheckedChangeListener checkChangeListener = new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				filterTrips();
			}
		};
		flightCheckBox.setOnCheckedChangeListener(checkChangeListener);
		trainCheckBox.setOnCheckedChangeListener(checkChangeListener);
		busCheckBox.setOnCheckedChangeListener(checkChangeListener);
		sortByTimeLayout = findViewById(R.id.lay_sort_by_time);
		sortByTimeLayout.setOnClickListener(this);
		sortByPriceLayout = findViewById(R.id.lay_sort_by_price);
		sortByPriceLayout.setOnClickListener(this);
		priceText = (TextView)findViewById(R.id.tv_sort_by_price);
		timeText = (TextView)findViewById(R.id.tv_sort_by_time);
		priceUpIcon = (ImageView)findViewById(R.id.iv_sort_by_price_up);
		priceDownIcon = (ImageView)findViewById(R.id.iv_sort_by_price_down);
		timeUpIcon = (ImageView)findViewById(R.id.iv_sort_by_time_up);
		sortByTimeDownIcon = (ImageView)findViewById(R.id.iv_sort_by_time_down);
		// Tapping a row toggles its check box in onClick, and that toggle fires the shared check
		// listener.
		findViewById(R.id.lay_check_bus).setOnClickListener(this);
		findViewById(R.id.lay_check_flight).setOnClickListener(this);
		findViewById(R.id.lay_check_train).setOnClickListener(this);
	}
	
	/**
	 * Only reads the check boxes and allTrips; it never fetches. A null allTrips yields an empty
	 * filteredTrips, which is still posted.
	 */
	private void filterTrips() {
		boolean showBus = busCheckBox.isChecked();
		boolean showTrain = trainCheckBox.isChecked();
		boolean showFlight = flightCheckBox.isChecked();
		filteredTrips = new ArrayList<BusUnionTrip>();
		if (allTrips != null) {
			int total = allTrips.size();
			for (int i = 0; i < total; i++) {
				BusUnionTrip trip = allTrips.get(i);
				// Drop trips without types and trips whose type category is unchecked
				boolean check1 = trip != null && trip.getTypes() != null 
						&& (showBus || !trip.getTypes().toString().contains(busLabel));
				boolean check2 = check1 && (showTrain || !trip.getTypes().toString().contains(trainLabel));
				boolean check3 = check2 && (showFlight || !trip.getTypes().toString().contains(flightLabel));
				if (check3) {
					filteredTrips.add(trip);
				}
			}
		}
		if (handler != null) {
			Message msg = handler.obtainMessage();
			msg.what = 1;
			// ArrayList.clone is a shallow copy, so later in-place sorts of filteredTrips do not
			// reorder the adapter's list until a new copy is posted.
			msg.obj = filteredTrips.clone();
			handler.sendMessage(msg);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		// Dropping queued messages stops a pending list update from reaching a destroyed activity.
		// A null handler also makes filterTrips skip posting if a fetch returns late.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		if (filteredTrips != null) {
			filteredTrips.clear();
			filteredTrips = null;
		}
		if (allTrips != null) {
			allTrips.clear();
			allTrips = null;
		}
		super.onDestroy();
	}
	
	/**
	 * All four arrows are reset to the plain set, then only the active column's text and one arrow
	 * are highlighted.
	 */
	private void updateSortIndicators() {
		timeText.setTextColor(unselectedColor);
		priceText.setTextColor(unselectedColor);
		sortByTimeDownIcon.setImageResource(R.drawable.arrow_g_d);
		timeUpIcon.setImageResource(R.drawable.arrow_g_u);
		priceDownIcon.setImageResource(R.drawable.arrow_g_d);
		priceUpIcon.setImageResource(R.drawable.arrow_g_u);
		if (sortByPrice) {
			priceText.setTextColor(selectedColor);
			if (sortAscending) {
				priceUpIcon.setImageResource(R.drawable.arrow_r_u);
			} else {
				priceDownIcon.setImageResource(R.drawable.arrow_r_d);
			}
		} else {
			timeText.setTextColor(selectedColor);
			if (sortAscending) {
				timeUpIcon.setImageResource(R.drawable.arrow_r_u);
			} else {
				sortByTimeDownIcon.setImageResource(R.drawable.arrow_r_d);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.lay_sort_by_time) {
			// Tapping the active time column flips the direction, and tapping it after a price
			// sort starts descending. From the initial state, with both flags false, the first
			// time tap sorts ascending. The price branch below does the same mirrored: the first
			// price tap is descending, and the next one is ascending.
			sortAscending = (!sortAscending && !sortByPrice);
			sortByPrice = false;
			updateSortIndicators();
			// Indicators update even when there is no list yet; only the sort and repost are
			// skipped.
			if (filteredTrips == null) return;
			timeComparator.setAscending(sortAscending);
			Collections.sort(filteredTrips, timeComparator);
			if (handler != null) {
				Message msg = handler.obtainMessage();
				msg.what = 1;
				msg.obj = filteredTrips.clone();
				handler.sendMessage(msg);
			}
		} else if (id == R.id.lay_sort_by_price) {
			sortAscending = (!sortAscending && sortByPrice);
			sortByPrice = true;
			updateSortIndicators();
			if (filteredTrips == null) return;
			priceComparator.setAscending(sortAscending);
			Collections.sort(filteredTrips, priceComparator);
			if (handler != null) {
				Message msg = handler.obtainMessage();
				msg.what = 1;
				msg.obj = filteredTrips.clone();
				handler.sendMessage(msg);
			}
		} else if (id == R.id.lay_check_bus) {
			boolean checked = busCheckBox.isChecked();
			busCheckBox.setChecked(!checked);
		} else if (id == R.id.lay_check_flight) {
			boolean checked = flightCheckBox.isChecked();
			flightCheckBox.setChecked(!checked);
		} else if (id == R.id.lay_check_train) {
			boolean checked = trainCheckBox.isChecked();
			trainCheckBox.setChecked(!checked);
		}
		super.onClick(v);
	}
}
