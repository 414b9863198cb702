/*
 * Implements a debug settings screen whose rows, switches and dialogs read and write flags in
 * ZTSharePrefs, ZTConfig and Config, then usually reinitialise the script environment through
 * JsFactory.initEnvironment. Free-text settings share one reusable input dialog: a row click
 * records clickedViewId and opens the dialog, and the positive button dispatches on that stored id
 * to the matching setter. Switching the service or incremental-package environment clears cached
 * data, re-registers or re-downloads, applies login and A/B-testing environments, and relaunches
 * the entry activity. An inner adapter loads A/B experiment choices from a flat comma-separated
 * preference, edits them in memory, and saves them only when the popup's OK is tapped.
 */
package com.zt.train.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixvefen.jsc.JsFactory;
import com.zt.base.AppManager;
import com.zt.base.BusObjectHelp;
import com.zt.base.ZTBaseActivity;
import com.zt.base.config.Config;
import com.zt.base.config.ZTConfig;
import com.zt.base.config.ZTConstant;
import com.zt.base.db.TrainDBUtil;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.model.NameValue;
import com.zt.base.uc.SwitchButton;
import com.zt.base.uc.UIBottomPopupView;
import com.zt.base.utils.AppFileUtil;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.StringUtil;
import com.zt.main.entrance.ZTLaunchActivity;
import com.zt.train.R;
import com.zt.train.model.JsScriptUpdateModel;
import com.zt.train.monitor.MonitorStore;
import com.zt.train.navigation.ConfigUpdateManager;
import com.zt.train.navigation.TrainNavigator;
import com.zt.train.util.ABTSettingUtil;

import ctrip.android.view.h5.pkg.H5DBUtil;
import ctrip.android.view.h5.pkg.H5PackageManager;
import ctrip.android.view.h5.service.H5PackageServiceResponse;
import ctrip.base.core.util.ThreadUtil;
import ctrip.business.abtest.CtripABTestingManager;
import ctrip.business.controller.AppPackageManager;
import ctrip.business.controller.CtripConfig;
import ctrip.business.login.CTLoginManager;
import ctrip.serverconfig.ServerConfigManager;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class DebugSettingActivity extends ZTBaseActivity implements DialogInterface.OnClickListener {

	/**
	 * Created once by buildInputDialog and then reused for every text setting; inputView holds its
	 * content so the positive-button handler can read the edit field.
	 */
	private AlertDialog inputDialog;
	private View inputView;
	private SwitchButton trainHttpsSwitch,flightHttpsSwitch,updateSwitch,scriptSwitch,bothEngineSwitch,testCodeSwitch;
	private EditText webUrlEdit;
	private RadioGroup envRadioGroup;
	private UIBottomPopupView abtPopup;
	private ListView abtListView;
	private AbtAdapter abtAdapter;
	/**
	 * Preference key for the script engine choice, which setEngine limits to "M" or "W" or
	 * removes.
	 */
	private final String engineKey = "default_engine";
	/**
	 * Preference key for the boolean that decides whether starting a monitor runs one query at
	 * once; the screen shows true when it is unset.
	 */
	private final String execOnceKey = "execOnceOnStartMonitor";
	private final String monitorQueryKey = "monitor_query_type_v1";
	private final String monitorQueryDefault = "1";
	/**
	 * Id of the row that opened the input dialog; onClick(DialogInterface, int) reads it to decide
	 * which setting the typed value belongs to, so it must be set before the dialog is shown.
	 */
	private int clickedViewId;
	/**
	 * Set only in onCreate, so onClick ignores every click that arrives within 800 ms of the
	 * screen being created.
	 */
	private long lastClickTime = 0;


	/**
	 * initViews must run before loadSettingValues, because loading calls setChecked on the
	 * switches and sets the adapter on abtListView, which initViews looks up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_debug_setting);
		lastClickTime = System.currentTimeMillis();
		initTitleBar();
		initViews();
		loadSettingValues();
	}

	protected void initTitleBar() {
		initTitle("调试设置");
		AppViewUtil.setClickListener(this,R.id.flayBackLayout,this);
	}

	/**
	 * Registers this activity as the click listener for every row and wires each switch so a
	 * toggle persists its flag at once; loadSettingValues later fills in the current values.
	 */
	protected void initViews(){
		AppViewUtil.setClickListener(this,R.id.debug_setting_engine,this);
		AppViewUtil.setClickListener(this,R.id.debug_setting_environment,this);
		AppViewUtil.setClickListener(this,R.id.debug_settting_monitor,this);
		AppViewUtil.setClickListener(this,R.id.debug_settting_monitor_start,this);
		AppViewUtil.setClickListener(this,R.id.debug_settting_monitor_query_type,this);
		AppViewUtil.setClickListener(this,R.id.debug_settting_train_https_switch_btn,this);
		AppViewUtil.setClickListener(this,R.id.debug_settting_flight_https_switch_btn,this);
		AppViewUtil.setClickListener(this,R.id.debug_settting_flight_debug_url,this);
		AppViewUtil.setClickListener(this,R.id.txt_web_test,this);
		AppViewUtil.setClickListener(this,R.id.debug_setting_flight_product_test_url,this);
		AppViewUtil.setClickListener(this,R.id.debug_setting_flight_booking_test_url,this);
		AppViewUtil.setClickListener(this,R.id.debug_setting_ignore_layout,this);
		AppViewUtil.setClickListener(this,R.id.debug_settting_test_capture,this);
		AppViewUtil.setClickListener(this,R.id.debug_settting_ctriplogin,this);
		AppViewUtil.setClickListener(this,R.id.debug_setting_abt,this);
		AppViewUtil.setClickListener(this,R.id.txt_force_pull,this);
		webUrlEdit=(EditText)findViewById(R.id.etxt_web_url);
		//AB测试
		abtPopup = (UIBottomPopupView)findViewById(R.id.pop_abt);
		// The A/B popup content is inflated without a parent and handed to the popup; its OK
		// button also routes to onClick, where txt_ok saves the list.
		View abtLayout =  getLayoutInflater().inflate(R.layout.view_abt_setting,null);
		AppViewUtil.setClickListener(abtLayout,R.id.txt_ok,this);
		abtListView = (ListView)abtLayout.findViewById(R.id.list_abt);
		abtPopup.setContentView(abtLayout);

		//飞机域名切换
		flightHttpsSwitch = (SwitchButton) findViewById(R.id.debug_settting_flight_https_switch_btn);
		//火车是否使用https
		trainHttpsSwitch = (SwitchButton) findViewById(R.id.debug_settting_train_https_switch_btn);
		// Assigns the static ZTConfig.useHttps rather than a preference, then reinitialises the JS
		// environment so scripts pick up the new scheme.
		flightHttpsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				ZTConfig.useHttps = isChecked;
				JsFactory.initEnvironment();
			}
		});

		trainHttpsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Turning the switch on removes the key instead of storing true; loadSettingValues
				// reads it with a default of true, so an absent key and true show the same, and
				// only false is stored.
				if (isChecked) {
					ZTSharePrefs.getInstance().remove(ZTConstant.TRAIN_USE_HTTPS);
				} else {
					ZTSharePrefs.getInstance().commitData(ZTConstant.TRAIN_USE_HTTPS, isChecked);
				}
			}
		});

		//是否检查更新
		updateSwitch = (SwitchButton)findViewById(R.id.debug_settting_mx_switch_btn);
		// Stored under "is_need_update", which loadSettingValues reads with a default of true.
		updateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				ZTSharePrefs.getInstance().putBoolean("is_need_update",isChecked);
			}
		});
		//是否使用测试脚本
		scriptSwitch = (SwitchButton)findViewById(R.id.debug_settting_script_switch_btn);
		// Every toggle goes through setScriptTest, which may replace the script folder and trigger
		// a config update.
		scriptSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				setScriptTest(isChecked);
			}
		});
		//是否使用双引擎
		bothEngineSwitch = (SwitchButton)findViewById(R.id.debug_settting_botn_engine_switch_btn);
		// Stored as the strings "1" or "0"; readers compare against "1" with a default of "1", so
		// an absent key means both engines are on.
		bothEngineSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					ZTSharePrefs.getInstance().commitData("both_engine_query","1");
				}else{
					ZTSharePrefs.getInstance().commitData("both_engine_query","0");
				}
				JsFactory.initEnvironment();
			}
		});

		// Long-pressing the label deletes the stored value so the default applies again, then
		// re-reads it (true when unset) to resync the switch and reinitialise scripts.
		findViewById(R.id.debug_settting_botn_engine_text).setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				ZTSharePrefs.getInstance().remove("both_engine_query");
				showToastMessage("set default");
				boolean isBothEngine = "1".equals(ZTConfig.getString("both_engine_query", "1"));
				bothEngineSwitch.setChecked(isBothEngine, false);
				JsFactory.initEnvironment();
				return true;
			}
		});

		//是否使用测试code
		testCodeSwitch = (SwitchButton)findViewById(R.id.debug_settting_test_code_switch_btn);
		// Stored as the ints 1 or 0, matching the getInt comparison in loadSettingValues where an
		// absent key reads as 0, which is off.
		testCodeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					ZTSharePrefs.getInstance().commitData("test_type_code",1);
				}else{
					ZTSharePrefs.getInstance().commitData("test_type_code",0);
				}
				JsFactory.initEnvironment();
			}
		});
		//增量环境切换
		envRadioGroup=(RadioGroup)findViewById(R.id.env_radio);

	}

	/**
	 * Raw A/B preference string, laid out as name,value pairs joined by commas.
	 */
	private String getAbtTestString() {
		return  ZTSharePrefs.getInstance().getString("abt_test");
	}

	/**
	 * Reads each setting from config or preferences and pushes it into its label or switch;
	 * several reads carry their own default, such as true for train HTTPS and updates and "1" for
	 * both engines.
	 */
	protected void loadSettingValues(){
		String engineValue = ZTConfig.getString(engineKey);
		AppViewUtil.setText(this, R.id.debug_setting_engine_value, engineValue);
		String ignoreDomain = ZTConfig.getString("https_ignore_domain");
		AppViewUtil.setText(this, R.id.debug_setting_ignore_value, ignoreDomain);
		String envValue =  Config.ENV.name();
		AppViewUtil.setText(this, R.id.debug_setting_environment_value, envValue);
		// The fixed version string doubles as the default here and as the value setScriptTest
		// writes, so it is what the label shows after any script toggle.
		String verision = ZTSharePrefs.getInstance().getString("local_script_version", "20170821101230");
		AppViewUtil.setText(this,R.id.debug_setting_version,verision);
		boolean isScriptTest = ZTSharePrefs.getInstance().getBoolean("script_test", false);
		scriptSwitch.setChecked(isScriptTest, false);
		int monitorValue = ZTConfig.getInt("monitor_on_local_flag",0);
		AppViewUtil.setText(this, R.id.debug_monitor_value, monitorFlagText(monitorValue));
		boolean monitorStartValue = ZTConfig.getBoolean(execOnceKey,true);
		AppViewUtil.setText(this, R.id.debug_monitor_monitor_start_value, monitorStartText(monitorStartValue));
		String channelStr = AppUtil.getUMChannel(this);
		AppViewUtil.setText(this, R.id.debug_setting_channel, "友盟渠道: " + channelStr);
		String uuid = ZTConfig.getDeviceUUID();
		AppViewUtil.setText(this,R.id.debug_setting_uuid,"DeviceUuid: " + uuid);
		// Read without a default, so the label text depends on monitorQueryText: "1" and "0" get
		// their own text and anything else, unset included, is shown followed by the
		// config-decides suffix.
		String type = ZTConfig.getString(monitorQueryKey);
		AppViewUtil.setText(this, R.id.debug_settting_monitor_query_type_value, monitorQueryText(type));
		flightHttpsSwitch.setChecked(ZTConfig.useHttps,false);
		trainHttpsSwitch.setChecked(ZTConfig.getBoolean(ZTConstant.TRAIN_USE_HTTPS, true),false);
		String flightUrl = ZTSharePrefs.getInstance().getString("flight_debug_url");
		// An empty stored URL shows a tap-to-enter prompt instead of a blank label; the Product
		// and Booking URLs below follow the same rule.
		if(StringUtil.strIsEmpty(flightUrl)){
			flightUrl = "点击输入机票测试地址";
		}
		AppViewUtil.setText(this, R.id.debug_flight_debug_url	, flightUrl);
		String productTestUrl = ZTSharePrefs.getInstance().getString("flight_product_test_url");
		AppViewUtil.setText(this, R.id.debug_flight_product_test_url, StringUtil.strIsEmpty(productTestUrl)?"点击输入Product堡垒地址":productTestUrl);
		String bookingTestUrl = ZTSharePrefs.getInstance().getString("flight_booking_test_url");
		AppViewUtil.setText(this, R.id.debug_flight_booking_test_url, StringUtil.strIsEmpty(bookingTestUrl)?"点击输入Booking堡垒地址":bookingTestUrl);
		//检查更新默认是true
		boolean isUpdate = ZTConfig.getBoolean("is_need_update", true);
		updateSwitch.setChecked(isUpdate, false);

		//是否使用双引擎
		boolean isBothEngine = "1".equals(ZTConfig.getString("both_engine_query", "1"));
		bothEngineSwitch.setChecked(isBothEngine, false);

		//是否使用测试code
		boolean isTestCode = 1 ==ZTConfig.getInt("test_type_code", 0);
		testCodeSwitch.setChecked(isTestCode, false);

		//当前增量环境
		String environment = ZTSharePrefs.getInstance().getString("IncremEnvironment");
		// Starts at the PRO button so any stored value other than PRO, UAT or FAT, including none,
		// checks PRO.
		int type_id = R.id.env_pro;
		if("PRO".equalsIgnoreCase(environment)){
			type_id = R.id.env_pro;
		}else if("UAT".equalsIgnoreCase(environment)){
			type_id = R.id.env_uat;
		}else if("FAT".equalsIgnoreCase(environment)){
			type_id = R.id.env_fat;
		}
		envRadioGroup.check(type_id);
		//ab测试
		abtAdapter = new AbtAdapter();
		// The adapter builds its list in a field initializer, so creating it here is what loads
		// the A/B choices from preferences.
		abtListView.setAdapter(abtAdapter);
	}

	/**
	 * Maps the monitor flag to label text: 0, 1 and 2 have fixed texts and any other value gives
	 * an empty string.
	 */
	private String monitorFlagText(int i) {
		// Integer.MIN_VALUE is the marker setMonitorFlag passes after removing the key; the text
		// then shows REMOVED plus the text for whatever ZTConfig now returns, which defaults to 0.
		// For example, a config value of 2 gives "REMOVED, 默认配置: 2,不付费在本地监控".
		if(i == Integer.MIN_VALUE){
			return "REMOVED, 默认配置: " + monitorFlagText(ZTConfig.getInt("monitor_on_local_flag",0));
		}else if( i == 0){
			return "0,全部在本地监控";
		}else if( i == 1){
			return "1,全部不在本地监控";
		}else if( i == 2){
			return "2,不付费在本地监控";
		}else{
			return "";
		}
	}

	/**
	 * Example: setMonitorQueryType passes "REMOVED" after a removal, which falls to the last
	 * branch and yields "REMOVED, 由配置决定".
	 */
	private String monitorQueryText(String s){
		String value = null;
		if("1".equals(s)){
			value = "1, 执行服务器任务";
		}else if("0".equals(s)){
			value = "默认, 执行本地任务";
		}else{
			value = s + ", 由配置决定";
		}
		return value;
	}

	private String monitorStartText(boolean b) {
		if(b){
			return "true,点击开始时执行一次查询";
		}else{
			return "false,点击开始时不查询";
		}
	}

	/**
	 * Accepts only an empty value, which removes the key, or M or W in either case, which is
	 * stored upper-cased; anything else shows a toast and leaves the label and scripts untouched.
	 */
	protected void setEngine(String value){

		String prompt = "";
		if(TextUtils.isEmpty(value)){
			ZTSharePrefs.getInstance().remove(engineKey);
			prompt = "REMOVED";
		}else if("M".equalsIgnoreCase(value) || "W".equalsIgnoreCase(value)){
			// Upper-casing with a fixed locale stores "m" as "M", which is also what the label
			// shows.
			prompt = value.toUpperCase(Locale.CHINA);
			ZTSharePrefs.getInstance().commitData(engineKey,prompt);
		}else{
			showToastMessage("Failed");
			return ;
		}
		AppViewUtil.setText(this, R.id.debug_setting_engine_value, prompt);
		JsFactory.initEnvironment();

	}

	/**
	 * Saves the test flag, resets the local script version to the fixed value, and when test
	 * scripts are turned off may reinstall the bundled scripts; a forced config update runs in
	 * every case.
	 */
	protected void setScriptTest(boolean isTest){
		ZTSharePrefs.getInstance().commitData("script_test",isTest);
		// The local version is written before the comparison below, so localVersion there is the
		// value just written unless the preference store returns something else.
		ZTSharePrefs.getInstance().putString("local_script_version","20170821101230");
		// When test mode is switched off and no "script_info_v1" config exists, the bundled
		// scripts are always reinstalled.
		if(!isTest) {
			JSONObject scriptInfo = ZTConfig.getJSONObject("script_info_v1");
			if (scriptInfo == null) {
				upgradeScript();
			} else {
				// Both versions must be numeric strings, because each is parsed as a long for the
				// comparison.
				String scriptVersion = JsonTools.getBean(scriptInfo.toString(), JsScriptUpdateModel.class).getScriptVersion();
				String localVersion = ZTSharePrefs.getInstance().getString("local_script_version", "20170821101230");
				// Reinstalls only when the configured version is not newer than the local one; for
				// example, a config version equal to the fixed local version triggers the upgrade.
				if (Long.parseLong(scriptVersion) <= Long.parseLong(localVersion)) {
					upgradeScript();
				}
			}
		}
		// Passes true as the second argument for whichever activity is current, which after a
		// toggle is normally this screen.
		ConfigUpdateManager.getInstance().updateConfig(AppManager.getAppManager().currentActivity(),true);
	}

	/**
	 * Deletes the script directory, copies the "script" folder back in, reloads the scripts, then
	 * offers a non-cancellable dialog whose button switches to the home activity.
	 */
	private void upgradeScript(){
		// The delete comes before the copy so no stale script files remain alongside the fresh
		// ones.
		AppFileUtil.deleteFile(new File(ZTConfig.SCRIPT_PATH));
		AppFileUtil.copyFileOrDir(this,"script");
		JsFactory.reloadJS(context);
		BaseBusinessUtil.showWaringDialog(this, "脚本升级",  "脚本升级完成，请重新加载。", "重新加载", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BusObjectHelp.SwitchHomeActivity(DebugSettingActivity.this.context, 0);
			}
		},false);
	}

	/**
	 * Changes the active service environment and, only when it differs from the previous one,
	 * clears cached config data, persists the choice and relaunches through the entry activity.
	 */
	protected void setEnvironment2(Config.Environment env){

		// The old name must be captured before Config.ENV is overwritten, otherwise the change
		// check below would always compare the new value with itself.
		String originalEnv = Config.ENV.name();
		Config.ENV = env;
		AppViewUtil.setText(this,R.id.debug_setting_environment_value,env.name());
		JsFactory.initEnvironment();
		// The comparison ignores case, so re-selecting the current environment skips the clear and
		// relaunch.
		boolean isEnvChanged = !originalEnv.equalsIgnoreCase(Config.ENV.name());
		if(isEnvChanged){
			TrainDBUtil.getInstance().cleartZTConfigData();
			// applyEnvironment reads the "environment" preference, so it must be written before
			// that call or the old value would be applied.
			ZTSharePrefs.getInstance().putString("environment",env.name());
			applyEnvironment();
			startActivity(new Intent(this,ZTLaunchActivity.class));
		}
	}

	/**
	 * Empty input removes the flag and shows the REMOVED text; otherwise only 0, 1 or 2 are
	 * stored, and anything that fails to parse or is out of range shows a toast.
	 */
	protected void setMonitorFlag(String s){

		if(TextUtils.isEmpty(s)){
			ZTSharePrefs.getInstance().remove("monitor_on_local_flag");
			AppViewUtil.setText(this,R.id.debug_monitor_value, monitorFlagText(Integer.MIN_VALUE));
		}else{
			try {
				int value = Integer.parseInt(s);
				// Example: "3" parses but fails this range check and shows "Failed..."; "x" throws
				// during parsing and is caught below with the same toast.
				if(value == 0 || value == 1 || value == 2){
					AppViewUtil.setText(this,R.id.debug_monitor_value,monitorFlagText(value));
					ZTSharePrefs.getInstance().commitData("monitor_on_local_flag",value);
					// The alarm service is started for flags 0 and 2, which keep some monitoring
					// local, and not for 1.
					if(value != 1) {
						MonitorStore.getInstance().startAlarmService();
					}
				}else{
					showToastMessage("Failed...");
				}
			}catch (Exception e){
				showToastMessage("Failed...");
			}
		}
	}

	/**
	 * Empty input removes the key; any other text is stored as a boolean.
	 */
	protected void setMonitorStart(String s){
		if(TextUtils.isEmpty(s)){
			ZTSharePrefs.getInstance().remove(execOnceKey);
			AppViewUtil.setText(this,R.id.debug_monitor_monitor_start_value, "REMOVED");
			return;
		}
		// Boolean.parseBoolean yields true only for "true" in any case, so input such as "yes" or
		// "1" is stored as false.
		boolean value = Boolean.parseBoolean(s);
		ZTSharePrefs.getInstance().commitData(execOnceKey, value);
		AppViewUtil.setText(this, R.id.debug_monitor_monitor_start_value, monitorStartText(value));
	}

	/**
	 * Empty input removes the key; "1" stores "1"; any other text stores "0", which the label
	 * shows as the local-task default.
	 */
	private void setMonitorQueryType(String s){
		if(TextUtils.isEmpty(s)){
			ZTSharePrefs.getInstance().remove(monitorQueryKey);
			AppViewUtil.setText(this, R.id.debug_settting_monitor_query_type_value, monitorQueryText("REMOVED"));
		}else if("1".equals(s)){
			ZTSharePrefs.getInstance().commitData(monitorQueryKey, "1");
			AppViewUtil.setText(this, R.id.debug_settting_monitor_query_type_value, monitorQueryText("1"));
		}else{
			ZTSharePrefs.getInstance().commitData(monitorQueryKey,"0");
			AppViewUtil.setText(this, R.id.debug_settting_monitor_query_type_value, monitorQueryText("0"));
		}
	}

	/**
	 * Chooses the title and hint for the clicked row; only the HTTPS-ignore row pre-fills the edit
	 * field, and unknown ids return without showing anything.
	 */
	protected void showInputDialog(int viewId){

		String eMessage = "";
		String initialValue = "";
		String title = "";

		if(viewId == R.id.debug_setting_engine){
			eMessage =  "输入 M或W ";
			title = "引擎设置";
		}else if(viewId == R.id.debug_setting_environment) {
			eMessage = "输入 PRO或UAT或FAT";
			title = "环境设置";
		}else if(viewId == R.id.debug_settting_monitor ){
			eMessage = "输入 0，1，2；(0,全部在本地监控; 1,全部不在本地监控; 2,不付费在本地监控)";
			title = "监控设置";
		}else if(viewId == R.id.debug_settting_monitor_start){
			eMessage = "输入  true或false；(true,点击开始时执行一次查询; false,点击开始时不查询)";
			title = "监控开始设置";
		}else if(viewId == R.id.debug_settting_monitor_query_type){
			eMessage = "输入  1 ；(1, 执行服务器任务; 其他，默认执行本地任务)";
			title = "监控执行设置";
		}else if(viewId == R.id.debug_settting_flight_debug_url){
			eMessage = "输入url或者IP地址,例如10.32.120.42";
			title = "机票测试url";
		}else if(viewId == R.id.debug_setting_ignore_layout){
			String domain = ZTConfig.getString("https_ignore_domain");
			// The hint shows an example when no domains are ignored yet, otherwise the current
			// list; the same stored list also pre-fills the field.
			eMessage = TextUtils.isEmpty(domain)? "如： 12306,ctrip.com":"已忽略 ： " + domain;
			initialValue = ZTConfig.getString("https_ignore_domain");
			title = "忽略验证https域名";
		}else if(viewId == R.id.debug_setting_flight_product_test_url){
			eMessage = "输入完整地址如：http://a.b.c/10203/json/";
			title = "机票Product堡垒测试url";
		}else if(viewId == R.id.debug_setting_flight_booking_test_url){
			eMessage = "输入完整地址如：http://a.b.c/10203/json/";
			title = "机票Booking堡垒测试url";
		}else{
			return;
		}
		buildInputDialog(title, eMessage, initialValue).show();
	}

	/**
	 * Lazily builds the dialog on first use; later calls update the title and message in place,
	 * and every call resets the edit field to the given value so earlier input does not carry
	 * over.
	 */
	private Dialog buildInputDialog(String title, String message, String value){
		if(inputDialog == null) {
			inputView = createInputView(message);
			inputDialog = new AlertDialog.Builder(this, R.style.Common_Dialog)
					.setTitle(title).setView(inputView).setCancelable(true)
					.setPositiveButton("OK", this)
					.setNegativeButton("Cancel", this).create();
		}else{
			// The message argument is used only inside createInputView on first creation, so on
			// reuse it has to be set here.
			inputDialog.setTitle(title);
			AppViewUtil.setText(inputView, R.id.item_debug_message, message);
		}
        AppViewUtil.setText(inputView,R.id.item_debug_edit,value);
		return inputDialog;
	}

	/**
	 * Wraps the inflated input layout in a full-width vertical LinearLayout so it has layout
	 * params when placed in the dialog.
	 */
	private View createInputView(String message){
		LinearLayout layout = new LinearLayout(this);
		layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		LayoutInflater.from(this).inflate(R.layout.item_debug_input, layout);
		AppViewUtil.setText(layout, R.id.item_debug_message, message);
		return layout;
	}

	@Override
	public void onClick(View v) {
		// Compared only against the creation time, so this drops taps made right after the screen
		// opens rather than spacing out later taps.
		if(System.currentTimeMillis() - lastClickTime < 800){
			return;
		}
		clickedViewId = v.getId();

		// All these rows take free text, so they share the input dialog; the id recorded above
		// tells the dialog handler which setter to call.
		if(clickedViewId == R.id.debug_setting_engine
				|| clickedViewId == R.id.debug_setting_environment
				|| clickedViewId == R.id.debug_settting_monitor
				|| clickedViewId == R.id.debug_settting_monitor_start
				|| clickedViewId == R.id.debug_settting_monitor_query_type
				|| clickedViewId == R.id.debug_settting_flight_debug_url
				|| clickedViewId == R.id.debug_setting_ignore_layout
				|| clickedViewId == R.id.debug_setting_flight_product_test_url
				|| clickedViewId == R.id.debug_setting_flight_booking_test_url
				){
			showInputDialog(clickedViewId);
		}else if(clickedViewId == R.id.flayBackLayout){
			// Calls super.finish() directly, bypassing any finish override in this class.
			super.finish();
		}else if(clickedViewId == R.id.txt_web_test){
			// Blank or whitespace-only input is ignored instead of opening a web page.
			String url=webUrlEdit.getText().toString().trim();
			if(!TextUtils.isEmpty(url)){
				TrainNavigator.openWebPage(this,"网页测试",url);
			}
		}else if(clickedViewId == R.id.txt_force_pull){
			//切换增量环境
			AppCompatRadioButton radioButton=(AppCompatRadioButton)findViewById(envRadioGroup.getCheckedRadioButtonId());
			// The incremental environment is taken from the checked button's text, which
			// switchIncremEnvironment matches against PRO, UAT and FAT ignoring case.
			String environment=radioButton.getText().toString();
			switchIncremEnvironment(environment);
		}else if(clickedViewId == R.id.debug_settting_test_capture){
			// The capture screen is looked up by name at runtime; if that class is absent, the
			// exception is swallowed and the click does nothing.
			Class testActivity = null;
			try {
				testActivity = Class.forName("com.weltarex.bus.decode.CaptureActivity");
			} catch (ClassNotFoundException e) {
			}

			if(testActivity != null){
				startActivity(new Intent(context, testActivity));
			}
		}else if(clickedViewId == R.id.debug_settting_ctriplogin){
			TrainNavigator.openCtripLogin(this);
		}else if(clickedViewId == R.id.debug_setting_abt){
			// The same row toggles the A/B popup open or closed.
			if(abtPopup.isShow()){
				abtPopup.hiden();
			}else {
				abtPopup.show();
			}
		}else if(clickedViewId == R.id.txt_ok){
			// Writes the in-memory choices to preferences before hiding the popup; closing the
			// popup any other way keeps edits only in memory.
			abtAdapter.saveAbtList();
			abtPopup.hiden(false);
		}
		else{
			// Ids not handled here, such as the title bar's own views, go to the base class.
			super.onClick(v);
		}
	}

	/**
	 * Handles both buttons of the shared input dialog; only the positive button applies the typed
	 * value, chosen by clickedViewId from the click that opened it.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {

		if(which == DialogInterface.BUTTON_POSITIVE){
			// The edit text is read untrimmed, so spaces around a value such as " M " make
			// setEngine reject it.
			String value = AppViewUtil.getText(inputView,R.id.item_debug_edit).toString();
			if(clickedViewId == R.id.debug_setting_engine){
				setEngine(value);
			}else if(clickedViewId == R.id.debug_setting_environment){
				// Only PRO, UAT or FAT in any case map to an environment; anything else shows a
				// toast and returns before cancel, which leaves the dialog open.
				Config.Environment env = null;
				if("PRO".equalsIgnoreCase(value)){
					env = Config.Environment.PRO;
				}else if("UAT".equalsIgnoreCase(value)){
					env = Config.Environment.UAT;
				}else if( "FAT".equalsIgnoreCase(value)){
					env = Config.Environment.FAT;
				}else{
					showToastMessage("Failed");
					return;
				}
				setEnvironment2(env);
			}else if(clickedViewId == R.id.debug_settting_monitor ){
				setMonitorFlag(value);
			}else if(clickedViewId == R.id.debug_settting_monitor_start){
				setMonitorStart(value);
			}else if(clickedViewId == R.id.debug_settting_monitor_query_type){
				setMonitorQueryType(value);
			}else if(clickedViewId == R.id.debug_settting_flight_debug_url){
				// An empty URL deletes the key, but the label is set to the raw value, so it goes
				// blank rather than showing the prompt loadSettingValues uses.
				if(StringUtil.strIsEmpty(value)){
					ZTSharePrefs.getInstance().remove("flight_debug_url");
				}else {
					ZTSharePrefs.getInstance().putString("flight_debug_url", value);
				}
				AppViewUtil.setText(this, R.id.debug_flight_debug_url, value);
				JsFactory.initEnvironment();
			}else if(clickedViewId == R.id.debug_setting_ignore_layout){
				// The domain list is stored as typed, even when empty, and is not removed.
				AppViewUtil.setText(this, R.id.debug_setting_ignore_value, value);
				ZTSharePrefs.getInstance().commitData("https_ignore_domain",value);
			}else if(clickedViewId == R.id.debug_setting_flight_product_test_url){
				if(StringUtil.strIsEmpty(value)){
					ZTSharePrefs.getInstance().remove("flight_product_test_url");
				}else {
					ZTSharePrefs.getInstance().putString("flight_product_test_url", value);
				}
				// Unlike the debug URL, an empty value here restores the tap-to-enter prompt in
				// the label.
				AppViewUtil.setText(this, R.id.debug_flight_product_test_url, StringUtil.strIsEmpty(value)?"点击输入Product堡垒地址":value);
				JsFactory.initEnvironment();
			}else if(clickedViewId == R.id.debug_setting_flight_booking_test_url){
				if(StringUtil.strIsEmpty(value)){
					ZTSharePrefs.getInstance().remove("flight_booking_test_url");
				}else {
					ZTSharePrefs.getInstance().putString("flight_booking_test_url", value);
				}
				AppViewUtil.setText(this, R.id.debug_flight_booking_test_url, StringUtil.strIsEmpty(value)?"点击输入Booking堡垒地址":value);
				JsFactory.initEnvironment();
			}
		}
		// Reached after every handled positive value and after the negative button, closing the
		// dialog in both cases.
		dialog.cancel();
	}

	/*
		增量切换
	 */
	private void switchIncremEnvironment(String environment){
		// An empty name and any unknown name are both treated as PRO, and the final name is what
		// gets saved below.
		if(StringUtil.strIsEmpty(environment)){
			environment="PRO";
		}
		// PRO selects package type "P"; UAT and FAT point the test server field at their own host
		// and select "T".
		if("PRO".equalsIgnoreCase(environment)){
			AppPackageManager.getInstance().setPackType("P");
		}else if("UAT".equalsIgnoreCase(environment)){
			CtripConfig.SERVER_IP_TEST="10.2.29.231";
			AppPackageManager.getInstance().setPackType("T");
		}else if("FAT".equalsIgnoreCase(environment)){
			CtripConfig.SERVER_IP_TEST="10.2.240.118";
			AppPackageManager.getInstance().setPackType("T");
		}else{
			// Overwrites the name so an unknown label is saved as PRO rather than as the raw text.
			environment="PRO";
			AppPackageManager.getInstance().setPackType("P");
		}

		//重新注册
		ServerConfigManager.getInstance(this).register();
		// Saved before the download so loadSettingValues checks the matching radio button the next
		// time the screen opens.
		ZTSharePrefs.getInstance().putString("IncremEnvironment",environment);
		//清除增量下载记录
		H5DBUtil.clearDownloadHistory();

		//手动拉取H5增量
		showProgressDialog("正在获取增量列表...");

		// Clears the download history first, so the test request fetches and downloads the whole
		// package list again.
		H5PackageManager.requestAndDownloadAllH5PackageListForTest(new H5PackageManager.CallBack() {
			@Override
			public void onHybridPackageServiceRequestResult(H5PackageServiceResponse h5PackageServiceResponse, final String errorMsg) {
				// The progress dialog is dismissed as soon as the callback arrives, whether or not
				// an error message came back.
				dissmissDialog();
				// The result dialog is built inside a Runnable handed to ThreadUtil.post instead
				// of directly in the callback.
				ThreadUtil.post(new Runnable() {
					@Override
					public void run() {
						// With no error the user is told to reload after the download; otherwise
						// the error text itself is shown.
						final String desc = TextUtils.isEmpty(errorMsg)?"正在下载增量,请3秒后重新加载...":errorMsg;
						// The button reads "确定" when there is an error and "重新加载" otherwise; only
						// the no-error case does more than close the dialog.
						BaseBusinessUtil.showWaringDialog(DebugSettingActivity.this,"温馨提示",desc,StringUtil.strIsNotEmpty(errorMsg) ? "确定" : "重新加载", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// On success the stored service environment is re-applied and the
								// entry activity is started; this reads the "environment"
								// preference, not the incremental one saved above.
								if(StringUtil.strIsEmpty(errorMsg)) {
									applyEnvironment();
									Intent intent = new Intent(DebugSettingActivity.this, ZTLaunchActivity.class);
									startActivity(intent);
								}
							}
						});
					}
				});
			}
		});

	}

	//设置环境
	private void applyEnvironment(){
		// Maps the stored "environment" name to Config.ENV and points the login and A/B-testing
		// managers at the matching environment; a missing name defaults to PRO.
		Config.Environment env;
		// Any name other than PRO, UAT or FAT falls through to the last branch, which also behaves
		// as PRO.
		String environmentName = ZTSharePrefs.getInstance().getString("environment", Config.Environment.PRO.name());
		if("PRO".equalsIgnoreCase(environmentName)){
			env = Config.Environment.PRO;
			CTLoginManager.getInstance().setEnvironment(CTLoginManager.Environment.PRD);
			CtripABTestingManager.getInstance().setEnviroment(CtripABTestingManager.Environment.PRO);

		}else if("UAT".equalsIgnoreCase(environmentName)){
			env = Config.Environment.UAT;
			CTLoginManager.getInstance().setEnvironmentIP("10.2.29.231",443);
			CTLoginManager.getInstance().setEnvironment(CTLoginManager.Environment.DEV);
			CtripABTestingManager.getInstance().setEnviroment(CtripABTestingManager.Environment.UAT);

		}else if("FAT".equalsIgnoreCase(environmentName)){
			env = Config.Environment.FAT;
			CTLoginManager.getInstance().setEnvironment(CTLoginManager.Environment.DEV);
			CTLoginManager.getInstance().setEnvironmentIP("10.2.240.118",443);
			CtripABTestingManager.getInstance().setEnviroment(CtripABTestingManager.Environment.FAT);

		}else{
			// Besides choosing production, this branch clears the login host to an empty string
			// with port 0.
			env = Config.Environment.PRO;
			CTLoginManager.getInstance().setEnvironmentIP("",0);
			CtripABTestingManager.getInstance().setEnviroment(CtripABTestingManager.Environment.PRO);
			CTLoginManager.getInstance().setEnvironment(CTLoginManager.Environment.PRD);
		}
		// Config.ENV is assigned only after the login and A/B managers are configured.
		Config.ENV = env;
	}

	/**
	 * Back first closes the A/B popup if it is showing and consumes the key; only otherwise does
	 * the base class handle it.
	 */
	@Override
	public boolean onKeyBack(int keyCode, KeyEvent event) {
		if(abtPopup != null && abtPopup.isShow()){
			abtPopup.hiden();
			return true;
		}
		return super.onKeyBack(keyCode, event);
	}

	/**
	 * Backs the A/B list with NameValue items whose value is one of A to D; radio changes edit
	 * those items in place and saveAbtList persists them.
	 */
	public class AbtAdapter extends BaseAdapter{
		/**
		 * Loaded once when the adapter is built, so later preference changes need a new adapter to
		 * show up.
		 */
		List<NameValue> abtList = loadAbtList();

		@Override
		public int getCount() {
			return abtList.size();
		}

		@Override
		public Object getItem(int position) {
			return abtList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final NameValue item = abtList.get(position);

			AbtViewHolder holder;
			// Standard holder reuse: a row is inflated once and its views are cached in the tag
			// for recycled rows.
			if(convertView == null){
				holder = new AbtViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.list_item_abt,null);
				holder.nameText = (TextView)convertView.findViewById(R.id.txt_abt_name);
				holder.radioGroup = (RadioGroup)convertView.findViewById(R.id.abt_radio);
				convertView.setTag(holder);
			}else{
				holder = (AbtViewHolder)convertView.getTag();
			}

			holder.nameText.setText(item.getName());
			// The listener is cleared before checking the saved button, otherwise a recycled row's
			// old listener would fire and write this choice into the previous item.
			holder.radioGroup.setOnCheckedChangeListener(null);
			((RadioButton)convertView.findViewById(abtRadioId(item.getValue()))).setChecked(true);
			// A new listener is set on every bind so it captures the item currently shown in this
			// row.
			holder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					saveAbtChoice(item,checkedId);
				}
			});
			return convertView;
		}

		/**
		 * Starts from the full experiment list and overrides each value with the saved choice
		 * whose name matches; names not saved keep their default.
		 */
		private List<NameValue> loadAbtList(){
			List<NameValue> allAbtList = ABTSettingUtil.allAbtInfo();
			String s = getAbtTestString();
			if(StringUtil.strIsNotEmpty(s)){
				// The string is read as alternating name and value, e.g. "x,a,y,b" gives x mapped
				// to A and y to B, with values upper-cased.
				String[] temp = s.split(",");
				HashMap<String,String> abtMap = new HashMap<String, String>();
				// Fewer than two parts, such as a string with no comma, leaves the map empty so
				// every default is kept.
				if(temp != null && temp.length >= 2) {
					for (int i = 0; i < temp.length; i += 2) {
						abtMap.put(temp[i],temp[i + 1].toUpperCase());
					}
				}
				// Only non-empty saved values override, so a pair with an empty value keeps the
				// default.
				for(NameValue nameValue : allAbtList){
					String key = nameValue.getName();
					if(StringUtil.strIsNotEmpty(abtMap.get(key))){
						nameValue.setValue(abtMap.get(key));
					}
				}
			}
			return allAbtList;
		}

		/**
		 * Maps a stored letter to its radio button id ignoring case; any other value, including
		 * one not in A to D, selects A.
		 */
		private int abtRadioId(String abtName){
			// Calls equalsIgnoreCase on the value itself, so every item must carry a non-null
			// value before binding.
			int id = R.id.abt_a;
			if(abtName.equalsIgnoreCase("A")){
				id = R.id.abt_a;
			}else if(abtName.equalsIgnoreCase("B")){
				id = R.id.abt_b;
			}else if(abtName.equalsIgnoreCase("C")){
				id = R.id.abt_c;
			}else if(abtName.equalsIgnoreCase("D")){
				id = R.id.abt_d;
			}
			return id;
		}

		/**
		 * Changes only the in-memory item; nothing reaches preferences until saveAbtList runs.
		 */
		private void saveAbtChoice(NameValue nameValue, int checkId){
			if(checkId == R.id.abt_a){
				nameValue.setValue("A");
			}else if(checkId == R.id.abt_b){
				nameValue.setValue("B");
			}else if(checkId == R.id.abt_c){
				nameValue.setValue("C");
			}else if(checkId == R.id.abt_d){
				nameValue.setValue("D");
			}
		}

		/**
		 * Writes every item back as name,value pairs joined by commas, the same layout loadAbtList
		 * splits on, replacing the whole stored string.
		 */
		public void saveAbtList(){
			String s = "";
			String pos = "";
			for(NameValue nameValue: abtList){
				// The separator starts empty and becomes a comma after the first pair, so the
				// result has no leading comma, e.g. "x,A,y,B".
				s += pos;
				s +=(nameValue.getName() + "," + nameValue.getValue());
				pos = ",";
			}
			ZTSharePrefs.getInstance().putString("abt_test", s);
		}

		/**
		 * Caches the row's views so getView avoids repeated findViewById calls on recycled rows.
		 */
		public class AbtViewHolder{
			TextView nameText;
			RadioGroup radioGroup;
		}
	}


}
