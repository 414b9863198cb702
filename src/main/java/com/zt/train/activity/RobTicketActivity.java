/*
 * Runs a countdown screen that waits for a ticket sale time and then submits a seckill booking for
 * the Monitor passed in the intent. onCreate reads the monitor and timing offsets in initData,
 * starts a one-second countdown to the sale time and, if passengers exist, calls startRobbing.
 * startRobbing posts delayed handler messages for a login check and for booking. When the booking
 * moment arrives, createMonitor is called, and its result stops robbing. Passenger, seat and train
 * edits come back through onActivityResult. Each edit updates both the local fields and the
 * monitor, and stops a running rob so it must be restarted by hand.
 */
package com.zt.train.activity;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.CycleInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.zt.base.ZTBaseActivity;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.config.ZTConfig;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.model.Passenger;
import com.zt.base.model.train6.Train;
import com.zt.base.model.train6.TrainQuery;
import com.zt.base.refresh.UIScrollViewNestListView;
import com.zt.base.uc.IButtonClickListener;
import com.zt.base.uc.UIBottomPopupView;
import com.zt.base.uc.UITitleBarView;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.ThemeUtil;
import com.zt.train.R;
import com.zt.train.adapter.ProgressTextAdapter;
import com.zt.train.monitor.MonitorStore;
import com.zt.train.navigation.TrainNavigator;
import com.zt.train.model.UserPoint;
import com.zt.train.ui.SpeedPackPresenter;
import com.zt.train.ui.SpeedUpShareHelper;
import com.zt.train6.api.JsTrainApi;
import com.zt.train6.model.Monitor;
import com.zt.train6.model.MonitorStartResponse;
import com.zt.train6.model.ServicePayResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

public class RobTicketActivity extends ZTBaseActivity {
	
	/**
	 * What codes for the delayed messages that handleMessage dispatches; stopRobbing removes the
	 * book and login-check ones so pending steps do not fire after a stop.
	 */
	private final int msgBook = 0x01;
	private final int msgRetry = 0x03;
	private final int msgStart = 0x04;
	private final int msgCheckLogin = 0x1003;

	
	private RelativeLayout rootLayout;
	
	
	private ImageView searchImage;
	private ValueAnimator animator;
	/**
	 * Runs on the main thread, so booking, login checks and the animation start all happen on the
	 * UI thread at their scheduled delay.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case msgBook:
				scheduleBooking();
				break;
			case msgStart:
				startSearching();
				break;
			case msgCheckLogin:
				scheduleLoginCheck();
				break;
			}
		}
	};
	/*定时信息*/
	private String saleTimeStr = "2016-03-23 16:40:00";
	/**
	 * Sale time in epoch milliseconds, parsed from saleTimeStr in initData; every delay below is
	 * measured back from this instant.
	 */
	private long saleTimeMillis;
	/**
	 * Overwritten in initData from config in seconds times 1000; with the defaults of 3 s, 120 s
	 * and 30 s, booking fires 3 s before sale.
	 */
	private long robStartOffset = 3*1000;// 提前3s开抢
	private long checkLoginOffset = 2*60*1000;//提前2分钟校验登录
	private long testCodeOffset = 30*1000;// 提前30s输验证码

	private TrainQuery trainQuery;
	
	/**
	 * Train codes, seat type ids and passengers are kept here and mirrored into monitor on every
	 * edit, so both stay in step.
	 */
	private HashSet<String> trainCodes = new HashSet<>();
	
	private LinearLayout trainNumberLayout;
	private LinearLayout seatLayout;
	private LinearLayout passengerLayout;
	
	private TextView fromStationView;
	private TextView toStationView;
	private TextView trainNumberView;
	private TextView seatView;
	private TextView passengerView;
	private TextView dateView;
	
	
	/*座位*/
	private HashSet<String> seatTypes = new HashSet<>();
	
	/*乘客*/
	private ArrayList<Passenger> passengers = new ArrayList<>();
	
	private Button monitorButton;
	
	/**
	 * True between startRobbing and stopRobbing; it picks the button text, whether onFinish shows
	 * progress, and whether an edit must stop the rob.
	 */
	private boolean running = false;
	/**
	 * Makes the add-seckill event tracked at most once per screen, however many times the user
	 * restarts.
	 */
	private boolean speedUpTracked = false;
	private ViewSwitcher viewSwitcher;
	private TextView hourView;
	private TextView minView;
	private TextView secView;
	private RobCountDownTimer countDownTimer;
	
	private UIScrollViewNestListView progressList;
	private ProgressTextAdapter progressAdapter;
	private ArrayList<String> progressMessages;
	
	private TextView dot1;
	private TextView dot2;
	
	private HashMap<String, String> seatNames=new HashMap<>();
	private TextView saleTimeView;
	/**
	 * Ids returned by the API for the booking and train query calls, kept so breakCallback can
	 * detach them; 0 means no booking was issued.
	 */
	private long bookCallbackId = 0;
	private long queryCallbackId = 0;
	
	
	
	boolean fromTransfer;
	
	/**
	 * The monitor from the intent; edits, booking and speed-up submissions all write into this one
	 * object.
	 */
	private Monitor monitor;
	/**
	 * Cached train list from the first successful query, so later taps on the train row open the
	 * selector without querying again.
	 */
	private ArrayList<Train> trains;
	
	/**
	 * Mirrors the query, passengers, seat types and train codes on each syncMonitorDraft call.
	 */
	private Monitor draftMonitor;

	/**
	 * 升级抢票
	 */
	private ImageView buyProductIcon;
	/**
	 * 升级抢票View广告说明
	 */
	private LinearLayout buyProductLayout;
	
	/**
	 * 测试验证码Btn
	 */
	private Button testCodeButton;

	/**
	 * 升级抢票弹框展示
	 */
	public UIBottomPopupView speedUpPopupView;

	private SpeedUpShareHelper speedUpController;

	private SpeedPackPresenter speedUpPopup;

	/**
	 * Distinct sale times of the chosen forwardable trains, rebuilt on each train selection and
	 * written into monitor.
	 */
	private List<String> seckillTimes=new ArrayList<>();

	private UITitleBarView titleBar;

	private JsTrainApi monitorApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The screen stays on while this activity lives, so the countdown and booking keep
		// running; onDestroy clears the flag.
		super.onCreate(savedInstanceState);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_rob_ticket);
		
		initTitleBar();
		bindViews();

		bindClickListeners();
		initData();
		
		// Robbing starts automatically only when the monitor already carries passengers; otherwise
		// hasPassengers shows a toast and the user must press the button.
		if (hasPassengers()) {
			startRobbing();
			refreshRobUi();
		}

		addUmentEventWatch("TD_yuyue_secskill");
	}
	
	private void bindClickListeners() {
		monitorButton.setOnClickListener(this);
		buyProductIcon.setOnClickListener(this);
		buyProductLayout.setOnClickListener(this);
		trainNumberLayout.setOnClickListener(this);
		seatLayout.setOnClickListener(this);
		passengerLayout.setOnClickListener(this);
		testCodeButton.setOnClickListener(this);
		
	}

	@Override
	protected void onStop() {
		super.onStop();
		pauseSearchAnimation();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops pending book, login-check and start messages so none runs against a destroyed
		// activity.
		handler.removeCallbacksAndMessages(null);
		cancelCountDown();
		cancelSearchAnimation();
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		resumeSearchAnimation();
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		// The monitor button toggles robbing; starting also pushes the monitor to the server
		// through submitMonitorUpdate and refreshes the button state.
		if (id == R.id.btnMonitor) {
			
			if (running) {
				stopRobbing();
			} else {
				if (!hasPassengers()) return;
				startRobbing();
				submitMonitorUpdate(monitor);
				if (!speedUpTracked){
					speedUpTracked = true;
					addUmentEventWatch("TD_yuyue_add_secskill");
				}

			}

			refreshRobUi();
			
		} else if (id == R.id.ll_trainNumber) {
			onTrainNumberClick();
			
		} else if (id == R.id.ll_seat) {
			openSeatSelect();
			
		} else if (id == R.id.ll_passenger) {
			openPassengerSelect();

		} else if (id == R.id.ivBuyProduct || id == R.id.layBuyProduct) {
			showSpeedUpPopup(monitor);

			addUmentEventWatch("TD_yuyue_speed_up");

		} else if (id == R.id.btn_code) {
			requestTestCode();
		}
	}

	/**
	 * Sends a start-test-code request when the test-code button is tapped; the response is not
	 * used beyond the base callback.
	 */
	private void requestTestCode() {
		addUmentEventWatch("TD_yuyue_tesct_code");
		monitorApi.startTestCode(new ZTCallbackBase<Object>() {
			@Override
			public void onSuccess(Object o) {
				super.onSuccess(o);

			}
		});
	}

	/**
	 * Hides the test-code button and sends stopTestCode; called by scheduleLoginCheck once the
	 * login check is due or less than 10 s away.
	 */
	private void prepareTestCode() {
		testCodeButton.setVisibility(View.GONE);
		monitorApi.stopTestCode(new ZTCallbackBase<Object>() {
			@Override
			public void onSuccess(Object o) {
				super.onSuccess(o);

			}
		});
	}

	/**
	 * Returns false and shows a toast when the passenger list is null or empty, so callers can
	 * bail out with one check.
	 */
	private boolean hasPassengers() {
		boolean result = true;
		String message = "";
		if (passengers == null || passengers.isEmpty()) {
			result = false;
			message = "请选择乘客";
		}
		if (!result) {
			showToastMessage(message);
		}
		return result;
	}	
	
	private void startSearching() {
		startSearchAnimation();
	}
	
	private void cancelSearchAnimation() {
		if (animator != null && animator.isRunning()) {
			animator.cancel();
		}
	}
	
	/**
	 * Before KitKat, ValueAnimator has no pause, so the animation is cancelled instead and
	 * resumeSearchAnimation starts it again.
	 */
	@SuppressLint("NewApi")
	private void pauseSearchAnimation() {
		if (animator != null && animator.isRunning()) {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
				animator.pause();
			} else {
				animator.cancel();
			}
		}
	}
	
	@SuppressLint("NewApi")
	private void resumeSearchAnimation() {
		if (animator != null) {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
				// On KitKat and later only a paused animator is resumed, so one cancelled by
				// stopRobbing stays stopped here.
				if (animator.isPaused()) {
					animator.resume();
				}
			} else {
				if (!animator.isRunning())
					animator.start();
			}
		}
	}
	
	/**
	 * Moves the search icon around a circle centred on rootLayout with a radius of one sixth of
	 * its height; a height of 1200 gives a radius of 200 px.
	 */
	protected void startSearchAnimation() {
		searchImage.setVisibility(View.VISIBLE);
		if (animator == null) {
			// Size is read once when the animator is first built, so the circle keeps that centre
			// and radius on later starts.
			final int width = rootLayout.getWidth();
			final int height = rootLayout.getHeight();
			final int radius = height/6;
			// The angle runs between 2π and 0 over 4 s. CycleInterpolator(1) makes it swing back
			// and forth within each run instead of sweeping one way.
			animator = ValueAnimator.ofFloat(2*(float)Math.PI, 0);
			animator.setDuration(4000);
			animator.setRepeatCount(1000);
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {    
			    public void onAnimationUpdate(ValueAnimator animation) {
			        float progress = (Float)animation.getAnimatedValue();
			        int x = (int) (radius * Math.sin(progress) + width/2);
			        int y = (int) (radius * Math.cos(progress) + height/2);
			        placeSearchIcon(searchImage, x, y);
			    }
			});
			animator.setInterpolator(new CycleInterpolator(1));
			animator.start();
		} else {
			if (!animator.isRunning()){
				animator.start();
			}
		}
	}
	
	/**
	 * Centres the view on (x, y) by laying it out directly; a 60 px wide icon at x = 300 gets left
	 * 270 and right 330.
	 */
	private void placeSearchIcon(View v, int x, int y) {
		int left = x - v.getWidth()/2;
		int top = y - v.getHeight()/2 + 0;
	    v.layout(left, top, left + v.getWidth(), top + v.getHeight());
	}
	
	private void initTitleBar() {
		titleBar = initTitle("准备秒杀", "编辑");
		titleBar.setButtonClickListener(new IButtonClickListener() {
			
			@Override
			public boolean left(View v) {
				handleBack();
				return true;
			}
			
			@Override
			public void right(View v) {
				// Edit opens the monitor input screen with the current monitor, stops any running
				// rob and closes this screen.
				TrainNavigator.openMonitorInputWithDetail(RobTicketActivity.this, monitor, fromTransfer);
				if (running){
					stopRobbing();
				}
				finish();
			}
		});
	}
	private void bindViews() {
		titleBar = initTitle("准备秒杀", "编辑");

		rootLayout = (RelativeLayout)findViewById(R.id.rl_robticket);
		searchImage = (ImageView)findViewById(R.id.img_search_view);
		trainNumberLayout = (LinearLayout)findViewById(R.id.ll_trainNumber);
		seatLayout = (LinearLayout)findViewById(R.id.ll_seat);
		passengerLayout = (LinearLayout)findViewById(R.id.ll_passenger);
		fromStationView = (TextView)findViewById(R.id.txt_fromStation);
		toStationView = (TextView)findViewById(R.id.txt_toStation);
		trainNumberView = (TextView)findViewById(R.id.txt_train_number);
		seatView = (TextView)findViewById(R.id.txt_seat_name);
		passengerView = (TextView)findViewById(R.id.txt_passenger_name);
		dateView = (TextView)findViewById(R.id.txt_fromdate);
		monitorButton = (Button)findViewById(R.id.btnMonitor);
		viewSwitcher = (ViewSwitcher)findViewById(R.id.viewSwitcher);
		progressList = (UIScrollViewNestListView)findViewById(R.id.list_rob_progress);
		hourView = (TextView)findViewById(R.id.txt_hour);
		minView = (TextView)findViewById(R.id.txt_min);
		secView = (TextView)findViewById(R.id.txt_sec);
		dot1 = (TextView)findViewById(R.id.txtDot1);
		dot2 = (TextView)findViewById(R.id.txtDot2);
		saleTimeView = (TextView)findViewById(R.id.txtSaleTime);

		buyProductIcon = (ImageView)findViewById(R.id.ivBuyProduct);
		speedUpPopupView = (UIBottomPopupView) findViewById(R.id.monitor_speed_up_pop);
		buyProductLayout=(LinearLayout) findViewById(R.id.layBuyProduct);
		testCodeButton=(Button)findViewById(R.id.btn_code);

	}
	
	@SuppressWarnings({ "unchecked", "deprecation" })
	private void initData() {
		monitorApi = JsTrainApi.getInstance();
		Intent intent = getIntent();
		// The boolean extra is passed on to the edit and pay screens so they know how this screen
		// was opened.
		fromTransfer = intent.getBooleanExtra("opten_activity_tranfer_detail", false);
		monitor = (Monitor)intent.getSerializableExtra("monitor");

		robStartOffset = ZTConfig.getInt("robStartTime",3)*1000;// 提前3s开抢
		checkLoginOffset = ZTConfig.getInt("checkLoginTime",120)*1000;//提前2分钟校验登录
		testCodeOffset = ZTConfig.getInt("leastTestCodeTime",30)*1000;// 提前30s输验证码

		// The rest of initData reads trainQuery and monitor, so the intent is expected to carry a
		// "monitor" extra.
		if (monitor != null){
			trainQuery = monitor.getTq();
			fromStationView.setText(trainQuery.getFrom().getName());
			toStationView.setText(trainQuery.getTo().getName());

			trainCodes.addAll(monitor.getTrainCodes());
			seatTypes.addAll(monitor.getSeatTypes());
			passengers.addAll(monitor.getPassengers());

			if (monitor.getSeckillTimes()!=null ){
				seckillTimes = monitor.getSeckillTimes();
			}
			// An empty seckill time keeps the default saleTimeStr; a non-empty one replaces it
			// before it is shown and parsed.
			if (!TextUtils.isEmpty(monitor.getSeckillTime())){
				saleTimeStr =monitor. getSeckillTime();
			}

		}

		saleTimeView.setText(DateUtil.getWeek2(saleTimeStr, "yyyy年MM月dd日 HH:mm开售"));
		saleTimeMillis = DateUtil.StrToDate(saleTimeStr).getTime();

		dateView.setText(trainQuery.getDate());
		seatNames = (HashMap<String, String>) ZTConfig.getSeatMap(true);

		// The countdown starts before any robbing; if the sale time has already passed,
		// CountDownTimer finishes at once, and since running is still false onFinish shows
		// 00:00:00.
		startCountDown();
		progressMessages = new ArrayList<String>();
		// Seeds the progress list with the messages configured under secKill_array; a missing or
		// unparsable value leaves it empty.
		ArrayList<String> list = (ArrayList<String>)JsonTools.getBeanList(ZTConfig.getString("secKill_array"), String.class);
		if (list != null) {
			progressMessages.addAll(list);
		}
		progressAdapter = new ProgressTextAdapter(context,progressMessages);
		progressList.setAdapter(progressAdapter);

		refreshPassengerText();
		syncMonitorDraft();
		refreshTrainText();
		refreshSeatText();
		showMonitorDesc();

	}
	
	/**
	 * 显示监控说明
	 */
	private void showMonitorDesc(){
		buyProductLayout.setVisibility(View.VISIBLE);
		buyProductIcon.setVisibility(View.GONE);

		// The description is HTML and is shown in txtTitle only when non-empty; otherwise the
		// layout's own text stays.
		if (StringUtil.strIsNotEmpty(monitor.getMonitorDesc())){
			AppViewUtil.setText(this,R.id.txtTitle,Html.fromHtml(monitor.getMonitorDesc()));
		}
	}
	
	
	/**
	 * Creates the draft once and then overwrites its fields with the current selections; called
	 * after initData and after every edit result.
	 */
	private void syncMonitorDraft() {
		if (draftMonitor == null) {
			draftMonitor = new Monitor();
		}
		draftMonitor.setTq(trainQuery);
		draftMonitor.setPassengers(passengers);
		draftMonitor.setSeatTypes(seatTypes);
		draftMonitor.setTrainCodes(trainCodes);
	}
	
	private void startRobbing() {
		running = true;
		// Login check is scheduled before booking; both compute their delay from the current time,
		// so calling this again reschedules them. The test-code button is shown first, so a login
		// check that is already due can hide it again.
		updateTestCodeVisibility();
		scheduleLoginCheck();
		scheduleBooking();
	}
	
	/**
	 * Shows the test-code button only inside the window before booking. With sale at 16:40:00 and
	 * the defaults, it becomes visible from 16:37:27; config testCode = 0 always hides it.
	 */
	private void updateTestCodeVisibility() {
		int hasCodeInput = ZTConfig.getInt("testCode",1);
		if (hasCodeInput==0){
			testCodeButton.setVisibility(View.GONE);
		}else {
			long unuseTime = saleTimeMillis - System.currentTimeMillis() - robStartOffset - checkLoginOffset - testCodeOffset;
			if (unuseTime>0){
				testCodeButton.setVisibility(View.GONE);
			}else {
				testCodeButton.setVisibility(View.VISIBLE);
			}
		}

	}
	
	/**
	 * Restyles the button and the countdown digits and dots from running: theme main colour while
	 * running, white text and gray dots when stopped.
	 */
	private void refreshRobUi() {
		monitorButton.setText(running ? "停止秒杀" : "开始秒杀");
		monitorButton.setSelected(running);
		monitorButton.setTextColor(running ? getResources().getColor(ThemeUtil.getAttrsId(context,R.attr.main_color)) : getResources().getColor(R.color.white));
		hourView.setEnabled(running);
		minView.setEnabled(running);
		secView.setEnabled(running);
		if (running) {
			dot1.setTextColor(getResources().getColor(ThemeUtil.getAttrsId(context,R.attr.main_color)));
			dot2.setTextColor(getResources().getColor(ThemeUtil.getAttrsId(context,R.attr.main_color)));
		} else {
			dot1.setTextColor(getResources().getColor(R.color.gray_9));
			dot2.setTextColor(getResources().getColor(R.color.gray_9));
			
		}
	}
	
	/**
	 * Cancels both pending steps and detaches a booking already sent; the countdown timer keeps
	 * running, so the clock still reaches zero.
	 */
	private void stopRobbing() {
		running = false;
		cancelSearchAnimation();
		handler.removeMessages(msgBook);
		handler.removeMessages(msgCheckLogin);
		if (bookCallbackId != 0) monitorApi.breakCallback(bookCallbackId);
	}

	/**
	 * Called by both onFinish and scheduleBooking. The first call flips from the countdown view to
	 * the progress list and starts the animation 500 ms later; later calls just restart the
	 * animation.
	 */
	private void showRobbingProgress() {
		titleBar.setTitleText("正在秒杀");
		if (viewSwitcher.getCurrentView().getId() == R.id.ll_countdown) {
			viewSwitcher.showNext();
			handler.sendEmptyMessageDelayed(msgStart, 500);
		} else {
			startSearching();
		}

	}
	
	/**
	 * Receives progress events as a plain string or as a JSONObject carrying data.message; each is
	 * inserted at the top with server time, e.g. "16:39:57 -- message".
	 */
	@Subcriber(tag = "update_message")
	public void onUpdateMessage(Object ev) {
		Object value = ev;
		if (value instanceof JSONObject) {
			value = ((JSONObject)value).optJSONObject("data").optString("message");
		}
		progressMessages.add(0,
				DateUtil.DateToStr(PubFun.getServerTime(), "HH:mm:ss") + " -- " + value);
		progressAdapter.setItems(progressMessages,running);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		
		if (resultCode != RESULT_OK) return;
		
		// 4353 is the trains request (the code passed in openTrainSelect). Any change while
		// running stops robbing, and it must be restarted by hand.
		if (requestCode == TrainNavigator.REQUEST_SELECT_PASSENGER) {
			passengers = (ArrayList<Passenger>)intent.getSerializableExtra("result");
			refreshPassengerText();
			if (running) {
				stopRobbing();
				refreshRobUi();
				showToastMessage("秒杀已停止，请重新开始");
			}
			// A new passenger list also clears the monitor's user name.
			monitor.setPassengers(passengers);
			monitor.setUserName("");
		}else if (requestCode == TrainNavigator.REQUEST_SEAT_TYPE_SELECT) {
			this.seatTypes = (HashSet<String>)intent.getSerializableExtra("selectSeatNames");
			refreshSeatText();

			if (running) {
				stopRobbing();
				refreshRobUi();
				showToastMessage("秒杀已停止，请重新开始");
			}
			monitor.setSeatTypes(this.seatTypes);
		}else if (requestCode == 4353) {
			// Two forwardable trains with the same sale time add it only once; trains with an
			// empty sale time or not forwardable add nothing.
			seckillTimes.clear();

			ArrayList<Train> trains = (ArrayList<Train>) intent.getSerializableExtra("selectTrainModels");
			if (trains!=null && trains.size()>0){
				for (Train mTrain:trains){
					if (mTrain.isForwardable() && !TextUtils.isEmpty(mTrain.getSale_at())&&
							!seckillTimes.contains(mTrain.getSale_at())){
						seckillTimes.add(mTrain.getSale_at());
					}
				}
			}

			this.trainCodes = (HashSet<String>)intent.getSerializableExtra("selectTrainNames");
			refreshTrainText();
			if (running) {
				stopRobbing();
				refreshRobUi();
				showToastMessage("秒杀已停止，请重新开始");
			}

			monitor.setTrainCodes(trainCodes);
			monitor.setSeckillTimes(seckillTimes);
		}

		
		// Runs for every OK result, including unknown request codes, so the draft always mirrors
		// the latest selections.
		syncMonitorDraft();
	}
	
	/**
	 * Restarts only when passengers exist, re-pushing the monitor to the server as the start
	 * button does.
	 */
	private void restartRob() {
		if (hasPassengers()) {
			startRobbing();

			submitMonitorUpdate(monitor);
			refreshRobUi();
		}
	}


	
	private void refreshSeatText() {
		String seatName = "";
		// An empty selection, or one whose count equals one less than the seat map size, shows the
		// all-seats label; otherwise names join with commas, e.g. {A, B} gives "nameA,nameB".
		if (seatTypes.size() == 0 || seatTypes.size() == (seatNames.size() -1)) {
			seatName = "全部座席";
		} else {
			for (String seatId :seatTypes) {
				seatName = seatName+seatNames.get(seatId)+",";
			}
			// Drops the trailing comma added by the loop; the loop runs at least once here because
			// the set is non-empty.
			seatName = seatName.substring(0, seatName.length()-1);
		}
		seatView.setText(seatName);
	}
	
	/**
	 * Joins codes with commas in HashSet order, so the order shown may differ from selection
	 * order; an empty set shows an empty string.
	 */
	private void refreshTrainText() {
		String trainNumber = "";
		if (trainCodes.size() > 0) {
			Iterator<String> it = trainCodes.iterator();
			while (it.hasNext()) {
				trainNumber = trainNumber+it.next()+",";
			}
			trainNumber = trainNumber.substring(0, trainNumber.length()-1);
		}
		trainNumberView.setText(trainNumber);
	}
	
	/**
	 * Joins names with commas, with no comma after the last; a null list leaves the previous text
	 * in place.
	 */
	private void refreshPassengerText() {
		if (passengers != null) {
			String passengerName = "";
			for (int i = 0;i< passengers.size();i++) {
				if (passengers.size()-1 == i) {
					passengerName = passengerName+passengers.get(i).getName();
				} else {
					passengerName = passengerName+passengers.get(i).getName()+",";
				}
			}
			passengerView.setText(passengerName);
		}
	}
	
	private void startCountDown() {
		long leftSeconds = saleTimeMillis - System.currentTimeMillis();
		countDownTimer = new RobCountDownTimer(leftSeconds,1000);
		countDownTimer.start();
	}

	private void cancelCountDown() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}
	
	private class RobCountDownTimer extends CountDownTimer {

		public RobCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			showRemaining(millisUntilFinished);
		}
		
		private void showRemaining(long millisUntilFinished) {
			// For 26 h 5 min 9 s left, day is 1 and hour is 2, but the hour view shows total
			// hours, "26", so days are never shown separately.
			long day = millisUntilFinished / (24*60*60*1000);
			long hour = (millisUntilFinished / (60*60*1000) - day*24);
			long min = ((millisUntilFinished / (60*1000)) - day*24*60 - hour*60);
			long s = (millisUntilFinished / 1000 - day*24*60*60 - hour*60*60 - min*60);
			hourView.setText(String.format("%02d", millisUntilFinished / (60*60*1000)));
			minView.setText(String.format("%02d", min));
			secView.setText(String.format("%02d",s));
		}
		
		@Override
		public void onFinish() {
			// When not running, the clock is pinned to zeros; the last tick can leave a leftover
			// second shown otherwise.
			if (running) {
				showRobbingProgress();
			} else {
				hourView.setText("00");
				minView.setText("00");
				secView.setText("00");
			}
		}
	}
	
	/****
	 * 检查登录状态
	 */
	private void scheduleLoginCheck() {
		// Due 2 minutes and 3 seconds before sale by default, e.g. 16:37:57 for a 16:40:00 sale. A
		// past due time checks at once; otherwise any older pending check is replaced.
		long leftSeconds = saleTimeMillis  - System.currentTimeMillis() - robStartOffset - checkLoginOffset;
		if (leftSeconds <= 0) {
			checkLoginStatus();
			prepareTestCode();
		} else {
			handler.removeMessages(msgCheckLogin);
			handler.sendEmptyMessageDelayed(msgCheckLogin, leftSeconds);
			// Within 10 s of the check, e.g. after 16:37:47, the test-code window is closed right
			// away instead of waiting for the check.
			if (leftSeconds-10000 < 0){
				prepareTestCode();
			}
		}
	}
	
	/****
	 * 开始预约 秒杀
	 */
	private void scheduleBooking() {
		// Books at once when within robStartOffset of sale, otherwise re-posts msgBook to arrive
		// exactly then; with a 3 s offset a 16:40:00 sale books at 16:39:57.
		long leftSeconds = saleTimeMillis  - System.currentTimeMillis() - robStartOffset;

		if (leftSeconds <= 0) {
			showRobbingProgress();
			// Success and error both stop robbing and reset the button, so a booking attempt runs
			// once per start.
			bookCallbackId = monitorApi.createMonitor(monitor,monitor,new ZTCallbackBase(){
				@Override
				public void onSuccess(Object o) {
					onBookSuccess((JSONObject)o);
				}
				private void onBookSuccess(JSONObject data){
					super.onSuccess(data);
					stopRobbing();
					refreshRobUi();

				}

				@Override
				public void onError(TZError error) {
					super.onError(error);
					stopRobbing();
					refreshRobUi();
				}
			});

			ZTSharePrefs.getInstance().putString("last_book_type", "ZL");
		} else {
			handler.sendEmptyMessageDelayed(msgBook, leftSeconds);
		}
	}
	
	/**
	 * Uses the cached trains if any; otherwise queries with a loading dialog and opens the
	 * selector only when the result is non-empty, so an empty result queries again next tap.
	 */
	private void onTrainNumberClick() {
		if (trains != null && trains.size() > 0) {
			openTrainSelect();
		} else {
			BaseBusinessUtil.showLoadingDialog(this, "正在查询车次");
			queryCallbackId = monitorApi.queryTrains(trainQuery,new ZTCallbackBase<List<Train>>(){
				@Override
				public void onSuccess(List<Train> o) {
					onTrainsLoaded(o);
				}

				private void onTrainsLoaded(List<Train> data){
					super.onSuccess(data);
					dissmissDialog();


					trains = (ArrayList<Train>)data;
					if (data != null&&data.size()>0) {
						openTrainSelect();
					}

				}

				@Override
				public void onError(TZError error) {
					super.onError(error);
					dissmissDialog();

				}
			});
		}
	}
	
	/**
	 * Detaches the train query callback before leaving for the selector; the selector result
	 * returns with request code 4353.
	 */
	private void openTrainSelect() {
		monitorApi.breakCallback(queryCallbackId);
		TrainNavigator.openCloudRobSelectStationFull(this,trains, trainQuery,0,trainCodes,null,4353);
	}
	
	private void openSeatSelect() {
		TrainNavigator.openSeatTypeSelect(this,seatTypes);
	}
	
	private void openPassengerSelect() {
		TrainNavigator.openSelectablePassengers(this,passengers);
	}

	/**
	 * Does nothing without a monitor; otherwise posts a progress message, calls stopMonitor, and
	 * posts a second message only on success.
	 */
	public void checkLoginStatus(){
		if (monitor!=null){
			onUpdateMessage("正在检查登录状态...");
			monitorApi.stopMonitor(monitor,new ZTCallbackBase<Object>(){
				@Override
				public void onSuccess(Object o) {
					super.onSuccess(o);
					onUpdateMessage("登录状态正常...");
				}

				@Override
				public void onError(TZError error) {
					super.onError(error);
				}
			});
		}
	}

	@Override
	public boolean onKeyBack(int keyCode, KeyEvent event) {
		handleBack();
		return true;
	}
	
	/**
	 * Back first closes an open speed-up popup; otherwise it stops a running rob, finishes, and
	 * tracks different events for the running and idle cases.
	 */
	private void handleBack() {
		if (speedUpPopupView != null && speedUpPopupView.isShow()) {
			speedUpPopupView.hiden();
			return;
		}
		if (!running) {
			finish();

			addUmentEventWatch("TD_yuyue_secskill_back");
		} else {
			stopRobbing();
			finish();

			addUmentEventWatch("TD_yuyue_secskill_running_back");
		}
	}

	@Subcriber(tag = "turn_on_sound")
	private void onTurnOnSound(Object ev) {
	}

	/**
	 * 提交抢票信息
	 */
	private void submitMonitor() {
		// Without passengers, train codes are cleared before the monitor is filled from the
		// current selections and started with checks.
		if (monitor == null) return;
		
		if (passengers == null || passengers.isEmpty()) {
			trainCodes.clear();
		}
		
		monitor.setSeckillTimes(seckillTimes);
		monitor.setTrainCodes(trainCodes);
		monitor.setSeatTypes(seatTypes);
		monitor.setPassengers(passengers);
		JsTrainApi.getInstance().startMonitorWithCheck(monitor, new ZTCallbackBase<MonitorStartResponse>() {

			@Override
			public void onSuccess(MonitorStartResponse ev) {
				onMonitorStarted(ev);
			}

			// Replaces the stored monitor with the server's copy and posts 3 under
			// monitor_data_changed; a null monitor in the response changes nothing.
			public void onMonitorStarted(MonitorStartResponse data) {
				Monitor newMonitor = data.getMonitor();
				if (newMonitor != null) {
					MonitorStore.getInstance().removeMonitor(monitor);
					MonitorStore.getInstance().addOrUpdateMonitor(newMonitor);
					EventBus.getDefault().post(Integer.valueOf(3), "monitor_data_changed");
				}
			}
			
			@Override
			public void onError(TZError error) {
				super.onError(error);
			}
		});
	}


	/**
	 * 显示加速的界面
	 */
	private void showSpeedUpPopup(Monitor monitor) {
		ensureSpeedUpPopup();
		speedUpPopup.setMonitor(monitor);
		speedUpPopup.show();
		//请求用户剩余购买的加速包次数
		JsTrainApi.getInstance().getUserPointInfo(new ZTCallbackBase<UserPoint>() {
			@Override
			public void onSuccess(UserPoint ev) {
				onUserPoint(ev);
			}

			@Override
			public void onError(TZError error) {

			}

			public void onUserPoint(UserPoint data) {

				if (data != null) {
					speedUpPopup.setSpeedPacks(data.getAvailablePoint());
					speedUpPopup.bindLeftNum();
				}
			}
		});
	}

	private void ensureSpeedUpController() {
		if (speedUpController == null) {
			speedUpController = new SpeedUpShareHelper(speedUpPopupView, this);
		}
	}


	/**
	 * Pushes an update only when the chosen pack count differs, e.g. 2 packs changed to 3 sets 3
	 * and the unit price, then submits; an unchanged count does nothing.
	 */
	public class SpeedUpListener implements SpeedPackPresenter.SpeedPackListener {

		@Override
		public void onMonitorSubmitted(Monitor monitor, double speedUpPriceEach, int speedUp) {
			if (speedUp != monitor.getSpeedPacks()) {
				monitor.setSpeedPacks(speedUp);
				monitor.setPackPrice(speedUpPriceEach);
				showProgressDialog("监控任务更新中...");
				submitMonitorUpdate(monitor);
			}
		}

		@Override
		public void onMonitorSelected(Monitor monitor) {
		}
	}

	/**
	 * Built lazily on first use, creating the share helper first because the presenter takes it in
	 * its constructor.
	 */
	private void ensureSpeedUpPopup() {
		if (speedUpPopup == null) {
			ensureSpeedUpController();
			speedUpPopup = new SpeedPackPresenter(this, speedUpController);
			speedUpPopup.setListener(new SpeedUpListener());
		}
	}

	/**
	 * Starts the monitor without checks and copies the server's log and id into it; a monitor that
	 * is not running also gets its query count reset to 0.
	 */
	private void submitMonitorUpdate(final Monitor updatedMonitor) {
		JsTrainApi.getInstance().startMonitorWithoutCheck(updatedMonitor, new ZTCallbackBase<MonitorStartResponse>() {

			@Override
			public void onSuccess(MonitorStartResponse t) {
				handleMonitorUpdate(t);
			}

			public void handleMonitorUpdate(MonitorStartResponse data) {
				Monitor newMonitor = data.getMonitor();
				if (newMonitor != null) {
					if (!updatedMonitor.isRuning()) {
						updatedMonitor.setQueryTimes(0);
					}
					updatedMonitor.setMonitorLog(newMonitor.getMonitorLog());
					updatedMonitor.setMonitorId(newMonitor.getMonitorId());
				}
				//选择加速支付结果
				if (data.getServicePay()!=null&& "Y".equals(data.getServicePay().getPayFlag())&&
						data.getServicePay().getPayOptions()!=null){
					ServicePayResponse servicePayResponse = data.getServicePay();
					servicePayResponse.setMonitor(newMonitor);
					TrainNavigator.openMonitorPay(RobTicketActivity.this,servicePayResponse,fromTransfer);
				}else {
					MonitorStore.getInstance().startMonitor(updatedMonitor);
				}

				// Runs on every success, with or without payment, so listeners refresh and the
				// progress dialog from SpeedUpListener is dismissed.
				EventBus.getDefault().post(Integer.valueOf(3), "monitor_data_changed");
				dissmissDialog();
			}
			
			@Override
			public void onError(TZError error) {
				super.onError(error);
                dissmissDialog();
			}
		});
	}
	
	
	
}
