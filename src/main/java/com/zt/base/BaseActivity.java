/*
 * Base screen that adds title-bar setup, page-view logging, soft-keyboard dismissal and back
 * navigation on top of BaseEmptyLayoutActivity. onCreate parses an optional JSON extra and creates
 * a page-view identifier. Each onResume then logs a page whose id comes from overridable hooks
 * chosen by app flavor, with that identifier attached as PVSpecify. All title helpers style the
 * window's titleBarView, with color 0 meaning a white bar. finish redirects to the home screen
 * when the task would be left empty, and onDestroy cancels rule-server callbacks that subclasses
 * recorded in callbackIds.
 */
package com.zt.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zt.base.config.Config;
import com.zt.base.uc.ToastView;
import com.zt.base.uc.UITitleBarView;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.StringUtil;

import ctrip.business.login.util.CtripLoginActionLogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends BaseEmptyLayoutActivity implements View.OnClickListener {
	
	/**
	 * Fetched in onCreate; dispatchTouchEvent checks it for null before use.
	 */
	private InputMethodManager imm;
	/**
	 * Stays null when the script_data extra is missing, empty or not valid JSON.
	 */
	public JSONObject scriptData;
	public int openActivityType;
	/**
	 * Callback ids registered with the rule server; onDestroy breaks every nonzero id.
	 */
	protected List<Long> callbackIds = new ArrayList<Long>();
	/**
	 * Created once in onCreate and sent as the PVSpecify option with page and trace logs, so those
	 * events share one identifier for this screen instance.
	 */
	protected int pageviewIdentify;

	public UITitleBarView initTitle(String title) {
		return setTitle(getWindow(), title, 0);
	}

	public UITitleBarView initTitleSetColor(String title, int color) {
		return setTitle(getWindow(), title, color);
	}

	/**
	 * backgroundRes is the drawable for the right-hand icon, not a background; the bar itself
	 * stays white.
	 */
	public UITitleBarView initTitle(String title, int backgroundRes) {
		return initTitleSetColor(title, backgroundRes, 0);
	}

	public UITitleBarView initTitleSetColor(String title, int backgroundRes, int color) {
		return setRightTitle(getWindow(), title, backgroundRes, color);
	}

	public UITitleBarView initTitle(String title, String rightTitle) {
		return initTitleSetColor(title, rightTitle, 0);
	}

	/**
	 * 设置title
	 * 
	 * @param title
	 * @param color
	 * @param rightTitle
	 * @return
	 */
	public UITitleBarView initTitleSetColor(String title, String rightTitle, int color) {
		return setRightTitle(getWindow(), title, rightTitle, color);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs on every screen creation, not just the first one.
		PushAgent.getInstance(context).onAppStart();
		String scriptDataString = getIntent().getStringExtra("script_data");
		if (StringUtil.strIsNotEmpty(scriptDataString)) {
			try {
				scriptData = new JSONObject(scriptDataString);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		pageviewIdentify = CtripLoginActionLogUtil.createPageviewIdentify();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Logged on every resume, so returning to this screen records another page view with the
		// same identifier.
		actionLogPage();
	}

	protected void actionLogPage() {
		String pageId = generatePageId();
		Map<String, Object> pageInfo = generatePageInfo();
		// Screens whose hook returns an empty id are not logged; the base hooks all return "", so
		// only subclasses that override one produce page views.
		if (!StringUtil.strIsEmpty(pageId)) {
			CtripLoginActionLogUtil.logPage(pageId, pageInfo, getUBTOptionsMap());
		}
	}

	public void actionZTLogPage(String zxPageId, String tyPageId) {
		if (AppUtil.isZXApp()) {
			CtripLoginActionLogUtil.logPage(zxPageId, null, getUBTOptionsMap());
		} else {
			CtripLoginActionLogUtil.logPage(tyPageId, null, getUBTOptionsMap());
		}
	}

	public void logOrder(String orderId, String zxValue, String tyValue) {
		if (AppUtil.isZXApp()) {
			CtripLoginActionLogUtil.logOrder(orderId, zxValue, null);
		} else {
			CtripLoginActionLogUtil.logOrder(orderId, tyValue, null);
		}
	}

	protected void logTrace(String key, Object value) {
		CtripLoginActionLogUtil.logTrace(key, value, getUBTOptionsMap());
	}

	protected void logCode(String key) {
		CtripLoginActionLogUtil.logCode(key);
	}

	protected Map<String, Object> generatePageInfo() {
		return null;
	}

	/**
	 * Builds a new map on each call, holding the identifier as text, e.g. 42 becomes "42".
	 */
	private Map<String, String> getUBTOptionsMap() {
		Map<String, String> options = new HashMap<String, String>();
		options.put("PVSpecify", pageviewIdentify + "");
		return options;
	}

	/** The page id of the app type: the bus app's, else the ZX or TY one. */
	private String generatePageId() {
		// The bus flavor is checked first, so a bus build never uses the ZX or TY hooks.
		if (AppUtil.isBusKeYunApp()) {
			return generateBusPageId();
		}
		return AppUtil.isZXApp() ? zxGeneratePageId() : tyGeneratePageId();
	}

	protected String generateBusPageId() {
		return "";
	}

	protected String zxGeneratePageId() {
		return "";
	}

	protected String tyGeneratePageId() {
		return "";
	}

	public UITitleBarView initCenterTitle(String title) {
		return initCenterTitle(title, 0);
	}

	/**
	 * Centered variant: text size 20 and no back view. Color 0 gives black text on white, where
	 * setTitle uses dark grey.
	 */
	public UITitleBarView initCenterTitle(String title, int color) {
		UITitleBarView titleBar = (UITitleBarView) getWindow().findViewById(R.id.titleBarView);
		titleBar.setTitleTextSize(20);
		titleBar.setTitleText(title);
		if (color == 0) {
			titleBar.setTitleBackgroundByColor(Color.parseColor("#FFFFFF"));
			titleBar.setTitleTextColor("#000000");
		} else {
			titleBar.setTitleBackgroundByColor(color);
			titleBar.setTitleTextColor("#FFFFFF");
			titleBar.setRightTextColor("#FFFFFF");
		}
		return titleBar;
	}

	// 设置title栏
	private UITitleBarView setTitle(Window window, String title, int color) {
		UITitleBarView titleBar = (UITitleBarView) window.findViewById(R.id.titleBarView);
		titleBar.setTitleTextSize(18);
		titleBar.setTitleText(title);
		LayoutInflater inflater = (LayoutInflater) titleBar.getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.layout_title_back, null);
		// With a color, the title, right text and back arrow switch to white, and the status bar
		// takes the same color.
		if (color == 0) {
			titleBar.setTitleBackgroundByColor(Color.parseColor("#FFFFFF"));
			titleBar.setTitleTextColor("#333333");
		} else {
			titleBar.setTitleBackgroundByColor(color);
			titleBar.setTitleTextColor("#FFFFFF");
			titleBar.setRightTextColor("#FFFFFF");
			((ImageView) v.findViewById(R.id.iv)).setImageResource(R.drawable.btn_back_left_white);
			setStatusBarColor(color, 0);
		}
		titleBar.setLeftView(v, v.findViewById(R.id.flayBackLayout));
		return titleBar;
	}

	// 加入右侧图标按钮
    private UITitleBarView setRightTitle(Window window, String title, int backgroundRes, int color) {
        // Builds the base title with its back arrow first, then adds the icon view on the right.
        UITitleBarView titleBar = initTitle(window, title, color);
        LayoutInflater inflater = (LayoutInflater) titleBar.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rightView = inflater.inflate(R.layout.layout_title_right, null);
        ((ImageView) rightView.findViewById(R.id.ivRight)).setImageResource(backgroundRes);
        titleBar.setRightView(rightView, rightView.findViewById(R.id.flayRightLayout));
        return titleBar;
    }

	private UITitleBarView setRightTitle(Window window, String title, String rightTitle, int color) {
        UITitleBarView titleBar = initTitle(window, title, color);
        titleBar.setRightText(rightTitle);
        // The right text uses the app's main color on the white bar and white on a colored one.
        if (color == 0) {
            titleBar.setRightTextColor(Config.MAIN_COLOR);
        } else {
            titleBar.setRightTextColor("#FFFFFF");
        }
        titleBar.setRightTextSize(16);
        return titleBar;
    }

	public UITitleBarView initTitle(Window window, String title, int color) {
		return setTitle(window, title, color);
	}

	public void showProgressDialog(String message) {
		BaseBusinessUtil.showLoadingDialog(this, message);
	}

	public void dissmissDialog() {
		BaseBusinessUtil.dissmissDialog(this);
	}

	public void showToastMessage(int resId) {
		ToastView.showToast(resId, this);
	}

	public void showToastMessage(String msg) {
		if (StringUtil.strIsNotEmpty(msg)) {
			// Messages longer than 15 characters open a warning dialog instead of a toast, e.g. a
			// 16-character error. A null or empty message shows nothing.
			if (msg.length() > 15) {
				BaseBusinessUtil.showWaringDialog(this, msg);
			} else {
				ToastView.showToast(msg, this);
			}
		}
	}

	public boolean hasNetwork() {
		return AppUtil.isNetworkAvailable(this);
	}

	public boolean hasNetworkMsg() {
		return AppUtil.isNetworkAvailableMsg(this, R.string.simple_network_error);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed: the screen finishes unless onKeyBack returns true, so
		// subclasses override onKeyBack to intercept it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!onKeyBack(keyCode, event)) {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public boolean onKeyBack(int keyCode, KeyEvent event) {
		return false;
	}

	// 友盟点击事件
	public void addUmentEventWatch(String eventID) {
		addUmentEventWatch(eventID, "");
	}

	// 友盟点击事件
	public void addUmentEventWatch(String eventID, String attributes) {
		try {
			// Spaces are removed before sending, and the same cleaned id goes to the action log
			// with a c_ prefix; e.g. "pay click" becomes "payclick" and "c_payclick".
			eventID = eventID.replaceAll(" ", "");
			// A non-empty attribute is sent under the single key "value"; otherwise the event is
			// sent with no attributes.
			if (attributes != null && !attributes.equals("")) {
				Map<String, String> eventHashMap = new HashMap<String, String>();
				eventHashMap.put("value", attributes);
				MobclickAgent.onEvent(this, eventID, eventHashMap);
			} else {
				MobclickAgent.onEvent(this, eventID);
			}
			logCode("c_" + eventID);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only finger-down is checked, and the event is still dispatched normally afterwards.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev) && imm != null) {
				try {
					// Any failure while hiding the keyboard is ignored so the touch is still
					// delivered.
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				} catch (Exception e) {
				}
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Judge whether the soft keyboard should be hidden for a touch outside the focused EditText
	 */
	public boolean isShouldHideInput(View v, MotionEvent event) {
		// A focused view that is not an EditText never hides the keyboard. The bounds come from
		// getLocationInWindow and are compared with raw coordinates using strict inequalities, so
		// a touch exactly on the edge counts as outside.
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (event.getRawX() > left && event.getRawX() < right && event.getRawY() > top
					&& event.getRawY() < bottom) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	// 关闭时若任务栈中没有其他Activity且不是主页面,则跳转到主页面
	@Override
	public void finish() {
		// Names are matched by suffix, so any subclass whose name ends in one of these three (for
		// example OrderMainActivity) is also treated as a main page and is never redirected.
		if (!AppUtil.hasActivityByTask(this) && !getClass().getName().endsWith("MainActivity")
				&& !getClass().getName().endsWith("LaunchActivity")
				&& !getClass().getName().endsWith("SplashViewPagerActivity"))
			BusObjectHelp.SwitchHomeActivity(this, 0);
		super.finish();
	}

	@Override
	protected void onDestroy() {
		// Ids equal to 0 are skipped; all the others are broken before the superclass teardown
		// runs.
		for (int i = 0; i < callbackIds.size(); i++) {
			if (callbackIds.get(i) != 0)
				BaseApplication.getApp().getRuleServer().breakCallback(callbackIds.get(i));
		}
		super.onDestroy();
	}
}
