/*
 * Forwards each activity lifecycle stage to the application's rule server as a named rule method,
 * such as the activity name plus "_onCreate" or "_onPause". It hands each successful result to an
 * overridable after*Rule hook and records every returned callback id. onCreate also takes script
 * parameters from the intent's URI query or its "script_data" extra and passes them to
 * initScriptParams, both raw and parsed as JSON. onDestroy passes each recorded nonzero id to
 * breakCallback. onActivityResult answers rule-issued requests back through callBackToJs, and
 * onResume loads a remark for the content view.
 */
package com.zt.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.PopupWindow;

import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.SYLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ZTBaseActivity extends BaseActivity {

    protected PopupWindow mPopopWindow;
    /**
     * Filled by every lifecycle rule call and never cleared, so ids build up across resume and
     * pause cycles until onDestroy consumes them.
     */
    protected List<Long> callbackIds = new ArrayList<>();

    /**
     * Lowercases the first letter and strips a trailing "Activity". For example
     * "OrderListActivity" becomes "orderListActivity", then "orderList", giving rule names like
     * "orderList_onCreate". A class named just "Activity" stays "activity", because the suffix
     * check is case-sensitive. The simple class name must be non-empty for substring(0, 1).
     */
    protected String getAcitveName(){
        String className = getClass().getSimpleName();
        String name = className.substring(0, 1).toLowerCase(Locale.CHINA)+className.substring(1);
        if(name.endsWith("Activity")){//支持带Activity和不带Activiy二种写法
            name = name.substring(0,name.length()-8);
        }

        return name;
    }

    /**
     * The rule call is issued before super.onCreate and initContentView. Whether afterCreateRule
     * runs before or after them depends on when the rule server invokes the callback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /**
         * 调用 js 规则中的 onCreate 方法
         */
        long rule_oncreate = BaseApplication.getApp().getRuleServer().callRuleMethod(getAcitveName()+"_onCreate", null,new ZTCallbackBase<JSONObject>() {
            @Override
            public void onError(TZError error) {
                SYLog.info(error.getMessage());
            }

            @Override
            public void onSuccess(JSONObject responseData) {
                afterCreateRule(responseData);
            }
        });
        callbackIds.add(rule_oncreate);
        
        super.onCreate(savedInstanceState);
        initContentView();

        // An empty URI query counts as no parameters.
        String scriptParams = null;
        if (getIntent().getData() != null) {
            scriptParams = getIntent().getData().getQuery();
            if (scriptParams == null || scriptParams.isEmpty()) {
                scriptParams = null;
            }
        }

        // A non-empty "script_data" extra takes priority over the URI query.
        if (getIntent().getExtras() != null) {
            String iParam = getIntent().getExtras().getString("script_data");
            if(iParam != null && !iParam.isEmpty()){
                scriptParams = iParam;
            }
        }

        // The string hook gets every value. The JSON hook gets it only when it parses as a JSON
        // object. For example a query "a=1&b=2" reaches only initScriptParams(String), and the
        // JSONException is logged.
        if (scriptParams != null) {
            initScriptParams(scriptParams);
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(scriptParams);
                initScriptParams(jsonObject);
            } catch (JSONException e) {
                SYLog.error(e);
            }
        }
    }

    protected void initContentView(){

    }

    protected void initScriptParams(String params) {

    }

    protected void initScriptParams(JSONObject jsonObject) {

    }

    protected void afterCreateRule(JSONObject responseData){

    }


    @Override
    public void onResume() {
        // Unlike onCreate, rule errors here are ignored without logging, as in onPause, onStop and
        // onDestroy.
        long rule_id = BaseApplication.getApp().getRuleServer().callRuleMethod(getAcitveName() + "_onResume", null, new ZTCallbackBase<JSONObject>() {
            @Override
            public void onError(TZError error) {

            }

            @Override
            public void onSuccess(JSONObject responseData) {
                afterResumeRule(responseData);
            }
        });

        callbackIds.add(rule_id);

        super.onResume();
        // The remark is loaded after super.onResume on every resume, not only the first.
        loadRemark();
    }

    protected void afterResumeRule(JSONObject responseData){

    }

    protected void afterPauseRule(JSONObject responseData){

    }

    protected void afterStopRule(JSONObject responseData){

    }

    protected void afterDestroyRule(JSONObject responseData){

    }

    @Override
    public void onPause() {
        long rule_id = BaseApplication.getApp().getRuleServer().callRuleMethod(getAcitveName() + "_onPause", null, new ZTCallbackBase<JSONObject>() {
            @Override
            public void onError(TZError error) {

            }

            @Override
            public void onSuccess(JSONObject responseData) {
                afterPauseRule(responseData);
            }
        });

        callbackIds.add(rule_id);

        super.onPause();
    }

    @Override
    protected void onStop() {
        long rule_id = BaseApplication.getApp().getRuleServer().callRuleMethod(getAcitveName() + "_onStop", null, new ZTCallbackBase<JSONObject>() {
            @Override
            public void onError(TZError error) {

            }

            @Override
            public void onSuccess(JSONObject responseData) {
                afterStopRule(responseData);
            }
        });

        callbackIds.add(rule_id);

        super.onStop();

    }

    @Override
    protected void onDestroy() {
        long rule_id = BaseApplication.getApp().getRuleServer().callRuleMethod(getAcitveName() + "_onDestroy", null, new ZTCallbackBase<JSONObject>() {
            @Override
            public void onError(TZError error) {

            }

            @Override
            public void onSuccess(JSONObject responseData) {
                afterDestroyRule(responseData);
            }
        });

        // The destroy rule's own id is added before the loop, so it is passed to breakCallback
        // along with all earlier ids. Ids equal to 0 are skipped.
        callbackIds.add(rule_id);

        for (int i = 0; i < callbackIds.size(); i++) {
            if (callbackIds.get(i) != 0) {
                BaseApplication.getApp().getRuleServer().breakCallback(callbackIds.get(i));
            }
        }

        super.onDestroy();
    }

    /**
     * Cancelling the loading dialog breaks the given rule callback, so the rule waiting on it is
     * released.
     */
    public void showProgressDialog(String msg, final long callback_id) {
        BaseBusinessUtil.showLoadingDialog(this, msg, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                BaseApplication.getApp().getRuleServer().breakCallback(callback_id);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request codes listed in AppUtil.REQUESTCODE_RULE are answered. If no callback id is
        // mapped for a matched code, the scan stops.
        for (int rc : AppUtil.REQUESTCODE_RULE) {
            if (requestCode == rc) {
                Long callbackid = AppUtil.cbId_rule_map.get(rc);
                if (callbackid == null) {
                    break;
                }

                // Any result except RESULT_CANCELED reports with an empty JSON object. A cancel
                // sends {"code":"0","message":""} through the two-argument overload.
                if (resultCode != Activity.RESULT_CANCELED) {
                    BaseApplication.getApp().getRuleServer().callBackToJs(callbackid, null, new JSONObject());
                } else {
                    JSONObject result = new JSONObject();
                    try {
                        result.put("code", "0");
                        result.put("message", "");
                    } catch (JSONException jsonException) {
                    }
                    BaseApplication.getApp().getRuleServer().callBackToJs(callbackid, result);

                }
            }

        }
        // super runs after the rule handling for every request code, matched or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 调用规则配置备注
     */
    protected void loadRemark() {



        // For example "orderList" looks up "orderListConfigRemark" against the window's root
        // content view.
        final String className = getAcitveName()+"ConfigRemark";

        AppViewUtil.loadRemark(this.findViewById(android.R.id.content), className);
    }

}
