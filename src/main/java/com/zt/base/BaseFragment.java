/*
 * Base fragment that ties page logging, EventBus registration and shared UI helpers to the
 * fragment lifecycle. onAttach keeps the host activity and parses its "script_data" intent extra.
 * onActivityCreated registers with EventBus and creates a page-view id, and onDestroy unregisters.
 * Each time the fragment becomes visible through setUserVisibleHint, it logs a page view whose id
 * comes from overridable hooks, and it runs a one-time first-display hook. The rest are helpers
 * for title bars, status bar colours, loading dialogs, toasts, network checks and analytics
 * events, which subclasses call directly.
 */
package com.zt.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.zt.base.config.Config;
import com.zt.base.jsonview.BaseView;
import com.zt.base.jsonview.ZTClickListener;
import com.zt.base.uc.ToastView;
import com.zt.base.uc.UITitleBarView;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.StatusBarUtil;
import com.zt.base.utils.StringUtil;

import ctrip.business.login.util.CtripLoginActionLogUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class BaseFragment extends Fragment implements ZTClickListener {
    /**
     * Bundle key written in onSaveInstanceState and read back in onCreate to restore whether the
     * fragment was hidden.
     */
    private static final String STATE_SAVE_IS_HIDDEN = "stateSveIsHidden";
    protected Context context = null;
    protected Activity activity = null;
    /**
     * Stays null when the intent has no "script_data" extra or when the extra is not valid JSON.
     */
    protected JSONObject scriptData;
    /**
     * Created in onActivityCreated and sent as the "PVSpecify" option with every page log and
     * trace log, so they share one id.
     */
    protected int pageviewIdentify;
    /**
     * Read and cleared only through isFirstDisplay(), so onPageFirstDisplay runs at most once per
     * fragment instance.
     */
    private boolean isFirstDisplay = true;

    public BaseFragment() {
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a fresh creation; on re-creation the saved flag is applied in a
        // transaction, so the fragment comes back hidden or shown as it was when saved.
        if (savedInstanceState != null) {
            boolean hidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (hidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both fields hold the same activity and stay null until onAttach, which is why the status
        // bar and toast helpers check for null.
        this.activity = activity;
        this.context = activity;
        String json = activity.getIntent().getStringExtra("script_data");
        // On an empty extra scriptData is not set; a JSON parse failure is only printed, and
        // scriptData is left as it was.
        if(StringUtil.strIsNotEmpty(json)) {
            try {
                this.scriptData = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with unregister in onDestroy, so subclasses receive EventBus events from here
        // until they are destroyed.
        EventBus.getDefault().register(this);
        pageviewIdentify = CtripLoginActionLogUtil.createPageviewIdentify();
    }

    @Override public void onResume() {
        super.onResume();
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) { // 可见的时候发生提交log
            // isFirstDisplay() flips its flag on the first call, so onPageFirstDisplay fires only
            // on the first visible call, while actionLogPage runs on every visible call.
            if (isFirstDisplay()) {
                onPageFirstDisplay();
            }
            actionLogPage();
        }
    }

    /**
     * 记录只是打开一个界面
     */
    private void actionLogPage() {
        String pageId = generatePageId();
        Map<String, Object> pageInfo = generatePageInfo();
        // The default id hooks return "", so nothing is logged unless a subclass overrides the
        // hook for the current app type.
        if (!StringUtil.strIsEmpty(pageId)) {
            CtripLoginActionLogUtil.logPage(pageId, pageInfo,
                    getUBTOptionsMap());
        }
    }

    /**
     * 按应用类型记录不同的PAGEID
     *
     * @param zxPage
     * @param tyPage
     */
    public void actionZTLogPage(String zxPage, String tyPage) {
        // AppUtil.isZXApp decides which of the two ids is logged; no page info is attached.
        if(AppUtil.isZXApp()){
            CtripLoginActionLogUtil.logPage(zxPage, null,
                    getUBTOptionsMap());
        }else{
            CtripLoginActionLogUtil.logPage(tyPage, null,
                    getUBTOptionsMap());
        }
    }

    /**
     * 按应用类型区分记录的变量
     * CtripLoginActionLogUtil.logOrder();
     *
     * @param logSign
     * @param tyOrderType
     * @param zxOrderSerial
     */
    public void logOrder(String logSign, String tyOrderType, String zxOrderSerial) {
        // With isZXApp the serial argument is logged, otherwise the order-type argument;
        // tyOrderType is ignored in the first case and zxOrderSerial in the second.
        if (AppUtil.isZXApp()) {
            CtripLoginActionLogUtil.logOrder(logSign, zxOrderSerial, null);
        } else {
            CtripLoginActionLogUtil.logOrder(logSign, tyOrderType, null);
        }
    }

    public void logTrace(String key, Object value) {
        CtripLoginActionLogUtil.logTrace(key, value, getUBTOptionsMap());
    }

    protected void logCode(String code) {
        CtripLoginActionLogUtil.logCode(code);
    }

    /**
     * 记录的PAGEID信息
     */
    protected Map<String, Object> generatePageInfo() {
        // Default null; subclasses return a map to attach extra fields to the page log made in
        // actionLogPage.
        return null;
    }

    private Map<String, String> getUBTOptionsMap() {
        // A new map is built on each call. It has a single entry, the page-view id as a string.
        Map<String, String> ubtOptions = new HashMap<String, String>();
        ubtOptions.put("PVSpecify", "" + pageviewIdentify);
        return ubtOptions;
    }

    private String generatePageId() {

        // A subclass only needs to override the variant for the app type it runs in.
        return AppUtil.isZXApp() ? zxGeneratePageId() : tyGeneratePageId();
    }

    protected String zxGeneratePageId() {
        return "";
    }

    protected String tyGeneratePageId() {
        return "";
    }

    /**
     * 设置状态栏颜色
     *
     * @param colorResId
     */
    public void setStatusBarColor(int colorResId) {
        // Like the other status bar helpers, this does nothing before onAttach, because activity
        // is still null.
        if (activity != null) {
            StatusBarUtil.setColor(activity, colorResId);
        }
    }

    public void setStatusBarColor(int colorResId, int statusBarAlpha) {
        if (activity != null) {
            StatusBarUtil.setColor(activity, colorResId, statusBarAlpha);
        }
    }

    public void setStatusBarForImageView(View needOffsetView) {
        if (activity != null) {
            StatusBarUtil.setTranslucentForImageView(activity, needOffsetView);

        }
    }

    public void setStatusBarForImageView(int statusBarAlpha,
                                          View needOffsetView) {
        if (activity != null) {
            StatusBarUtil.setTranslucentForImageView(activity, statusBarAlpha,
                    needOffsetView);
        }
    }

    public void setStatusBarTransparent() {
        if (activity != null) {
            StatusBarUtil.setTransparent(activity);
        }
    }

    public void setStatusBarTranslucent(int statusBarAlpha) {
        if (activity != null) {
            StatusBarUtil.setTranslucent(activity, statusBarAlpha);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 设置右侧的标题内容(图标用法和布局用法)
     *
     * @param msg
     * @param imageId
     */
    public UITitleBarView initTitle(View parent, String msg, int imageId) {
        // Color 0 selects the default look through setTitle: a white bar with black title text.
        return setRightTitle(parent, msg, imageId, 0);
    }

    public UITitleBarView initTitleSetColor(View parent, String msg, int imageId, int color) {
        return setRightTitle(parent, msg, imageId, color);
    }

    /**
     * 设置右侧的标题内容(文字用法和布局用法)
     *
     * @param msg
     * @param text
     */
    public UITitleBarView initTitle(View parent, String msg, String text) {
        return setRightTitle(parent, msg, text, 0);
    }

    public UITitleBarView initTitleSetColor(View parent, String msg, String text, int color) {
        return setRightTitle(parent, msg, text, color);
    }

    /**
     * 只是设置Title的（文字用法）
     */
    public static UITitleBarView initTitle(View view, String msg) {
        return setTitle(view, msg, 0);
    }

    public static UITitleBarView initTitleSetColor(View view, String msg, int color) {
        return setTitle(view, msg, color);
    }

    /**
     * 设置居中标题的信息
     */
    public UITitleBarView initCenterTitle(View view, String msg) {
        return initCenterTitle(view, msg, 0);
    }

    public UITitleBarView initCenterTitle(View view, String msg, int color) {
        // The view must contain R.id.titleBarView. Unlike setTitle, this adds no back button.
        // Color 0 gives a white bar with black text; any other value gives a bar of that colour
        // with white title and right-side text.
        UITitleBarView titleBar = (UITitleBarView) view.findViewById(R.id.titleBarView);
        titleBar.setTitleBackgroundByColor(Color.parseColor("#FFFFFF"));
        titleBar.setTitleTextSize(20);
        titleBar.setTitleText(msg);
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

    /**
     * 只是设置Title的（文字用法）
     */
    private static UITitleBarView setTitle(View view, String msg, int color) {
        UITitleBarView titleBar = (UITitleBarView) view.findViewById(R.id.titleBarView);
        titleBar.setTitleBackgroundByColor(Color.parseColor("#FFFFFF"));
        titleBar.setTitleTextSize(20);
        titleBar.setTitleText(msg);
        LayoutInflater inflater = (LayoutInflater) titleBar.getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE); // 获取系统服务进行渲染
        // The back-button layout is inflated without a parent and is attached later through
        // setLeftView.
        View vLeft = inflater.inflate(R.layout.layout_title_back, null);
        // A non-zero colour also swaps the back icon for the white variant, so it shows on a
        // coloured bar.
        if (color == 0) {
            titleBar.setTitleBackgroundByColor(Color.parseColor("#FFFFFF"));
            titleBar.setTitleTextColor("#000000");
        } else {
            titleBar.setTitleBackgroundByColor(color);
            titleBar.setTitleTextColor("#FFFFFF");
            titleBar.setRightTextColor("#FFFFFF");

            ImageView iv = (ImageView) vLeft.findViewById(R.id.iv);
            iv.setImageResource(R.drawable.btn_back_left_white);
        }
        titleBar.setLeftView(vLeft, vLeft.findViewById(R.id.flayBackLayout));
        return titleBar;
    }

    /**
     * 设置右侧的标题内容(图标用法和布局用法)
     *
     * @param msg
     * @param imageId
     */
    private static UITitleBarView setRightTitle(View view, String msg, int imageId, int textColor) {
        // Builds the titled bar with a back button first, then adds the right-side icon; textColor
        // is passed on as the bar colour.
        UITitleBarView titleBar = initTitleSetColor(view, msg, textColor);
        LayoutInflater inflater = (LayoutInflater) titleBar.getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE); // 获取系统服务进行渲染
        View vRight = inflater.inflate(R.layout.layout_title_right, null);
        ImageView ivRight = (ImageView) vRight.findViewById(R.id.ivRight);
        ivRight.setImageResource(imageId);
        titleBar.setRightView(vRight, vRight.findViewById(R.id.flayRightLayout));
        return titleBar;
    }

    /**
     * 设置右侧的标题内容(文字用法和布局用法)
     *
     * @param msg
     * @param text
     */
    private static UITitleBarView setRightTitle(View view, String msg, String text, int color) {
        UITitleBarView titleBar = initTitleSetColor(view, msg, color);
        titleBar.setRightText(text);
        // The right text colour is always Config.MAIN_COLOR. This replaces the white that setTitle
        // set when color is non-zero.
        titleBar.setRightTextColor(Config.MAIN_COLOR);
        titleBar.setRightMargin(15);
        titleBar.setRightTextSize(18);
        return titleBar;
    }

    /**
     * 显示各种请求的loading
     */
    public void showProgressDialog(String msg) {
        BaseBusinessUtil.showLoadingDialog(activity, msg);
    }

    /**
     * 显示各种请求的loading
     */
    public void showProgressDialog(String msg, final long callbackId) {
        // Cancelling the loading dialog passes callbackId to the rule server's breakCallback.
        BaseBusinessUtil.showLoadingDialog(activity,
                msg, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        BaseApplication.getApp().getRuleServer().breakCallback(callbackId);
                    }
                });
    }

    /**
     * 消失各种请求的loading
     */
    public void dissmissDialog() {
        BaseBusinessUtil.dissmissDialog(activity);
    }

    /**
     * 展示长的或者短的文字提示，长短判断的逻辑已经内置好
     */
    public void showToast(String msg) {
        if (StringUtil.strIsNotEmpty(msg) && activity != null) {
            // Messages longer than 15 characters are shown as a warning dialog, shorter ones as a
            // toast. For example, a 16-character message opens the dialog and a 15-character one
            // shows a toast.
            if (msg.length() > 15) {
                BaseBusinessUtil.showWaringDialog(activity, msg);
            } else {
                ToastView.showToast(msg, activity);
            }
        }
    }

    public void showToast(int msgid) {
        // Unlike the String overload, this resolves the text from a resource and uses the system
        // Toast with getActivity().
        if (getActivity() != null) {
            Toast.makeText(getActivity(), getResources().getString(msgid),
                    Toast.LENGTH_SHORT).show();
        }
    }

    public boolean hasNetwork() {
        // Returns false when the fragment is detached, without checking the network.
        if (getActivity() == null) {
            return false;
        } else {
            return AppUtil.isNetworkAvailable(getActivity());
        }
    }

    public boolean hasNetworkMsg() {
        if (getActivity() == null) {
            return false;
        } else {
            return AppUtil.isNetworkAvailableMsg(getActivity(), R.string.simple_network_error);
        }
    }

    /**
     * 阻塞的dialog
     */
    public void showWaringMessage(String msg) {
        // Any loading dialog is closed before the warning dialog is shown.
        dissmissDialog();
        BaseBusinessUtil.showWaringDialog(getActivity(), msg);
    }

    /**
     * umeng 事件封装
     */

    public void addUmentEventWatch(String event, String label) {
        try {
            // A null or empty label sends the event without attributes; otherwise the label is
            // sent under "value". The event is also logged as a code prefixed with "c_", and any
            // exception is swallowed so the caller is not interrupted.
            if (label != null && !label.equals("")) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("value", label);
                MobclickAgent.onEvent(getActivity(), event, map);
            } else {
                MobclickAgent.onEvent(getActivity(), event);
            }
            logCode("c_" + event);
        } catch (Exception e) {
        }

    }

    public void addUmentEventWatch(String event) {
        addUmentEventWatch(event, "");
    }

    @Override
    public void onZTViewClick(BaseView baseView) {

    }

    protected String getFragmentName() {
        String className = getClass().getSimpleName();
        StringBuilder sb = new StringBuilder();
        // The first letter is lower-cased and "Fragment" is appended if missing. For example,
        // "OrderDetail" becomes "orderDetailFragment" and "HomeFragment" becomes "homeFragment".
        sb.append(className.substring(0, 1).toLowerCase(Locale.CHINA)).append
                (className.substring(1));
        if(!className.endsWith("Fragment")) {
            sb.append("Fragment");
        }
        return sb.toString();
    }

    protected void loadRemark(View view) {
        // The key is the fragment name plus "ConfigRemark", for example
        // "homeFragmentConfigRemark".
        AppViewUtil.loadRemark(view, getFragmentName() + "ConfigRemark");
    }

    private boolean isFirstDisplay() {
        // Returns true only on the first call for this instance and false on every later call.
        boolean bInFirst = false;
        if (isFirstDisplay) {
            isFirstDisplay = false;
            bInFirst = true;
        }
        return bInFirst;
    }

    /**
     * Empty hook, called before the first page log of this instance.
     */
    protected void onPageFirstDisplay() {

    }
}
