/*
 * Serves as the process-wide application object. onCreate records the singleton, registers the
 * JSON view types, clears old scripts after an app upgrade and refills them from assets, and picks
 * the server environment from preferences. It then sets up login, analytics and the Weex engine in
 * a fixed order. BaseEmptyLayoutActivity forwards its lifecycle calls to the callbacks here, which
 * report foreground and background changes to the rule service through runningStatusChange.
 */
package com.zt.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;
import android.webkit.WebView;

import com.taobao.weex.InitConfig;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.adapter.ImageAdapter;
import com.umeng.analytics.MobclickAgent;
import com.ixvefen.jsc.BaseService;
import com.zt.base.business.BaseRuleServer;
import com.zt.base.business.RuleInteface;
import com.zt.base.config.Config;
import com.zt.base.config.ZTConfig;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.interfaces.ActivityLifecycleCallbacks;
import com.zt.base.jsonview.BaseView;
import com.zt.base.jsonview.CollectionView;
import com.zt.base.jsonview.SimpleActionView;
import com.zt.base.jsonview.SimpleButtonView;
import com.zt.base.jsonview.SimpleInputView;
import com.zt.base.jsonview.SimpleTextView;
import com.zt.base.utils.AppFileUtil;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.ExecutorTool;
import com.zt.base.utils.MCPTool;
import com.zt.base.utils.MarkOldNewUserUtil;
import com.zt.base.utils.StatusBarUtil;
import com.zt.base.utils.StringUtil;

import ctrip.base.app.AppInitializer;
import ctrip.business.abtest.CtripABTestingManager;
import ctrip.business.comm.Executors;
import ctrip.business.controller.BusinessCommonParameter;
import ctrip.business.login.CTLoginManager;
import ctrip.business.login.util.CtripLoginActionLogUtil;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseApplication extends MultiDexApplication implements ActivityLifecycleCallbacks {

	/**
	 * Kept by onActivityResumed and onActivityStopped; it gates the resume report so status 1 is
	 * sent once per return to the foreground, not for every resumed activity.
	 */
	public boolean isForegroud;

	public static BaseApplication getApp(){
		return instance;
	}

	public static Context getContext(){
		return instance.getApplicationContext();
	}

	/**
	 * Set at the start of onCreate; before that getApp returns null and getContext throws.
	 */
	private static BaseApplication instance;

	/**
	 * 业务逻辑服务器
	 */
	public RuleInteface getRuleServer(){
		// Each call builds a new BaseRuleServer; subclasses override this to supply their own rule
		// implementation.
		return new BaseRuleServer();
	}

	/**
	 * Registers each view class with its simple class name as the key; an override that wants to
	 * keep these six must call super.
	 */
	protected void registerJsonView() {
		BaseView.registClazz("BaseView", BaseView.class);
		BaseView.registClazz("CollectionView", CollectionView.class);
		BaseView.registClazz("SimpleActionView", SimpleActionView.class);
		BaseView.registClazz("SimpleButtonView", SimpleButtonView.class);
		BaseView.registClazz("SimpleInputView", SimpleInputView.class);
		BaseView.registClazz("SimpleTextView", SimpleTextView.class);
	}

	public boolean isDebug(){
		return false;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned first so that code run later in onCreate can already reach getApp and
		// getContext.
		instance = this;

		registerJsonView();
		initClientInfo();
		ZTConfig.init(this);
		// Runs before copyScriptFile, so a script directory wiped after an upgrade is refilled
		// from assets on the same launch.
		checkVersionData();
		copyScriptFile();

		// The environment is chosen before the login manager is initialised and restores its login
		// status, so both use the selected servers.
		initEvn();

		AppInitializer.init(this);
		CtripLoginActionLogUtil.AppID = BusinessCommonParameter.APPID = Config.UBT_APPID;

		CTLoginManager.getInstance().init(this, "");

		// The client ID refresh runs on a background executor so onCreate does not wait for it.
		ExecutorTool.execute(new Runnable() {
			@Override
			public void run() {
				Executors.refreshClientIDIfNeed();
			}
		});

		CTLoginManager.getInstance().restoreLoginStatus();

		StatusBarUtil.initUnSupportStatusBarOs();
		MarkOldNewUserUtil.doCompat();

		String appKey = AppUtil.readKeyStr( this , "UMENG_APPKEY");
		String channel = AppUtil.getUMChannel2( this );
		// The manifest channel is handed to MCPTool.getChannelId; its result replaces channel, is
		// stored in Config.UMENG_CHANNEL and is used for the analytics config.
		Config.UMENG_CHANNEL = channel = MCPTool.getChannelId(this,"zxty17168",channel);
		MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig( this , appKey , channel ) );
		MobclickAgent.enableEncrypt(true);

		setWebContentsDebug();

		// The Weex engine is started only in the main process; other processes of the app skip it.
		if (shouldInit()) {
			WXSDKEngine.initialize(this,
					new InitConfig.Builder().setImgAdapter(new ImageAdapter()).build()
			);
		}
	}

	/**
	 * Maps the stored "environment" preference, compared case-insensitively, onto Config.ENV and
	 * the matching login and A/B-testing environments. A missing value defaults to PRO and "uat"
	 * selects UAT. An unknown value such as "dev" falls into the last branch, which also acts as
	 * PRO but first clears any custom login host with an empty address and port 0.
	 */
	private void initEvn(){
		Config.Environment env;
		String evn = ZTSharePrefs.getInstance().getString("environment" , Config.Environment.PRO.name());
		if("PRO".equalsIgnoreCase(evn)){
			env = Config.Environment.PRO;
			CTLoginManager.getInstance().setEnvironment(CTLoginManager.Environment.PRD);
			CtripABTestingManager.getInstance().setEnviroment(CtripABTestingManager.Environment.PRO);
		}else if("UAT".equalsIgnoreCase(evn)){
			env = Config.Environment.UAT;
			CTLoginManager.getInstance().setEnvironmentIP("10.2.29.231", 443);
			CTLoginManager.getInstance().setEnvironment(CTLoginManager.Environment.DEV);
			CtripABTestingManager.getInstance().setEnviroment(CtripABTestingManager.Environment.UAT);
		}else if("FAT".equalsIgnoreCase(evn)){
			env = Config.Environment.FAT;
			CTLoginManager.getInstance().setEnvironment(CTLoginManager.Environment.DEV);
			CTLoginManager.getInstance().setEnvironmentIP("10.2.240.118", 443);
			CtripABTestingManager.getInstance().setEnviroment(CtripABTestingManager.Environment.FAT);
		}else{
			env = Config.Environment.PRO;
			CTLoginManager.getInstance().setEnvironmentIP("",0);
			CtripABTestingManager.getInstance().setEnviroment(CtripABTestingManager.Environment.PRO);
			CTLoginManager.getInstance().setEnvironment(CTLoginManager.Environment.PRD);
		}
		Config.ENV = env;
	}

	/**
	 * Returns true only when the running-process list holds this pid under the package name, the
	 * default main-process name; a process with a ":suffix" name gets false.
	 */
	public boolean shouldInit() {
		ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
		List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
		String mainProcessName = getPackageName();
		int myPid = android.os.Process.myPid();
		for (ActivityManager.RunningAppProcessInfo info : processInfos) {
			if (info.pid == myPid && mainProcessName.equals(info.processName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * On first launch nothing is stored, so nothing is deleted. When, for example, "1.2" is stored
	 * and "1.3" is running, the script directory and the config database file are removed and
	 * local_script_version is reset to a fixed baseline. The current version is saved every time.
	 */
	private void checkVersionData(){
		String last_app_version = ZTSharePrefs.getInstance().getString("last_app_version");
		String app_version = AppUtil.getVersionName(this);

		if(StringUtil.strIsNotEmpty(last_app_version)){
			if(!last_app_version.equals(app_version)){
				File f = new File(ZTConfig.SCRIPT_PATH);
				AppFileUtil.deleteFile(f);

				ZTSharePrefs.getInstance().putString("local_script_version" ,"20170821101230");
				f = new File(ZTConfig.CONFIG_DATABASE_FILEPATH);
				AppFileUtil.deleteFile(f);
			}
		}
		ZTSharePrefs.getInstance().putString("last_app_version" ,app_version);
	}

	/**
	 * Copies the bundled "script" asset folder only when the script directory is missing or empty;
	 * a filled directory is kept, so upgrades rely on checkVersionData clearing it first.
	 */
	protected void copyScriptFile(){
		String root = ZTConfig.SCRIPT_PATH;
		File f = new File(root);
		if(!f.exists() || f.list().length == 0){
			f.mkdirs();
			AppFileUtil.copyFileOrDir(this, "script");
		}
	}

	/**
	 * Empty hook called from onCreate before ZTConfig.init.
	 */
	public void initClientInfo(){}

	@Override
	public void onActivityStopped(Activity activity) {
		// After an activity stops, AppUtil decides whether the app is still in front; if not, the
		// flag is cleared and status 2 is reported.
		isForegroud = AppUtil.isAppOnForeground();
		if(!isForegroud){
			runningStatusChange(2);
		}
	}

	@Override
	public void onActivityStarted(Activity activity) { }

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

	@Override
	public void onActivityResumed(Activity activity) {
		String clazzName = activity.getClass().getName();
		// Launch and splash-pager screens are skipped, so after a cold start status 1 is reported
		// when the first other screen resumes.
		if(!isForegroud && !clazzName.endsWith("LaunchActivity") && !clazzName.endsWith("SplashViewPagerActivity")){
			isForegroud = true;
			runningStatusChange(1);
		}
	}

	@Override
	public void onActivityPaused(Activity activity) {

	}

	@Override
	public void onActivityDestroyed(Activity activity) {

	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

	}

	/**
	 * Sends {"status": n} to "appRunningStatusChanged" with no callback; the callbacks above use 1
	 * for foreground and 2 for background.
	 */
	private void runningStatusChange(int status){
		JSONObject params = new JSONObject();
		try {
			params.put("status" , status);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		BaseService.getInstance().callRuleMethod("appRunningStatusChanged" ,params, null);
	}

	private void setWebContentsDebug(){
		// setWebContentsDebuggingEnabled exists only from API 19, so older devices skip it;
		// isDebug keeps it off unless overridden.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			WebView.setWebContentsDebuggingEnabled(isDebug());
		}
	}
}
