/*
 * Builds a page from JSON data. initScriptParams takes its input from a config entry named by
 * "config", else from the rule named by "rule", else from the incoming object itself, in that
 * order of precedence. renderPage reads an optional "title", which sets the title bar text and its
 * right-hand buttons, and an optional "body", which is handed to the CollectionView in the layout.
 * The rule path is asynchronous, and a failing rule renders nothing.
 */
package com.zt.train.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zt.base.BaseApplication;
import com.zt.base.ZTBaseActivity;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallback;
import com.zt.base.config.ZTConfig;
import com.zt.base.jsonview.CollectionView;
import com.zt.base.uc.UITitleBarView;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.AppViewUtil;
import com.zt.train.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 支持json方式渲染界面页面
 *
 */
public class JsonViewActivity extends ZTBaseActivity {
    /**
     * Set by setupTitle, and addRightButtons relies on it being set first.
     */
    protected UITitleBarView titleBar;
    protected CollectionView collectionView;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_json_view);
    }

    @Override
    protected void initScriptParams(JSONObject jsonObject) {
        // optString returns an empty string for a missing key, so the isEmpty checks also cover
        // absent keys.
        String configKey = jsonObject.optString("config");
        String ruleKey = jsonObject.optString("rule");
        if (!TextUtils.isEmpty(configKey)) {
            // 读取配置的页面
            JSONObject config = ZTConfig.getJSONObject(configKey);
            if (config != null) {
                renderPage(config);
            }
            // The page-view log fires for this key even when no config entry was found.
            if ("otherOrderPage".equals(configKey)) {
                // 代订页面浏览日志
                actionZTLogPage("10320660235", "10320660239");
            }
        }
        else if (!TextUtils.isEmpty(ruleKey)) {
            // 调用规则获取
            BaseApplication.getApp().getRuleServer().callRuleMethod(ruleKey, null, new ZTCallback() {
                // Not an override. It is reached only through onSuccess below.
                public void onRuleResult(JSONObject config) {
                    if (config != null) {
                        renderPage(config);
                    }
                }

                // Errors are ignored, so the page stays unrendered when the rule fails.
                @Override
                public void onError(TZError error) {

                }

                @Override
                public void onSuccess(Object obj) {
                    // The rule result is cast to JSONObject before rendering.
                    onRuleResult((JSONObject) obj);
                }

                @Override
                public void onFinish() {

                }
            });
        }
        else {
            // 直接使用传入的配置数据
            renderPage(jsonObject);
        }
    }

    /**
     * Either part may be absent and is then skipped on its own.
     */
    protected void renderPage(JSONObject jsonObject) {
        JSONObject title = jsonObject.optJSONObject("title");
        JSONObject body = jsonObject.optJSONObject("body");

        if (title != null) {
            setupTitle(title);
        }

        if (body != null) {
            renderBody(body);
        }
    }

    protected void setupTitle(JSONObject title) {
        titleBar = initTitle(title.optString("name"));
        JSONArray arr = title.optJSONArray("rightBt");
        // Buttons are added only for a non-empty "rightBt" array. Otherwise the title bar's
        // existing right layout is left as it is.
        if (arr != null && arr.length() != 0) {
            addRightButtons(arr);
        }
    }

    protected void addRightButtons(JSONArray arr) {
        int buttonCount = arr.length();

        RelativeLayout rightLayout = AppViewUtil.findViewById(titleBar, R.id.rlayRightLayout);
        // Clears whatever the right layout held, so only the configured buttons remain.
        rightLayout.removeAllViews();

        // Add Right Buttons
        LinearLayout llay = new LinearLayout(this);
        llay.setOrientation(LinearLayout.HORIZONTAL);
        rightLayout.addView(llay);

        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i=0; i < buttonCount; i++) {
            JSONObject config = arr.optJSONObject(i);

            // Inflated without attaching so it takes llay's layout params. It is added explicitly
            // once its contents and listener are set.
            View imgView = inflater.inflate(R.layout.layout_right_btn, llay, false);
            ImageView image = AppViewUtil.findViewById(imgView, R.id.right_btn_image);
            TextView text = AppViewUtil.findViewById(imgView, R.id.right_btn_text);

            String icon = config.optString("icon");
            String label = config.optString("text");
            String action = config.optString("action");

            AppViewUtil.displayImage(image, icon);

            // The text label shows only when "text" is non-empty. Otherwise it is hidden and takes
            // no space, leaving only the icon.
            if (!TextUtils.isEmpty(label)) {
                text.setText(label);
                text.setVisibility(View.VISIBLE);
            }
            else {
                text.setVisibility(View.GONE);
            }
           
            imgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each button runs the action string captured from its own config entry.
                    AppUtil.runAction(JsonViewActivity.this, action);
                }
            });
            llay.addView(imgView);
        }


    }

    protected void renderBody(JSONObject body) {
        // Looked up on each call and stored in collectionView before the body is rendered into it.
        collectionView = (CollectionView) findViewById(R.id.json_view);
        collectionView.renderView(this, body);
    }


}
