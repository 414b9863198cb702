/*
 * Builds the "more" page from JSON-described views and wires the version-check and "actionMarK"
 * entries back to this activity. After super.renderPage fills collectionView, initViews looks up
 * three action views by name, shows the current version in the version entry's title and shows or
 * hides the recommendation entry by install channel. bindClickListeners then registers this
 * activity on two of them. Clicks arrive in onZTViewClick and are dispatched by view name, so
 * these names must match the page JSON.
 */
package com.zt.train.activity;

import android.view.View;

import com.zt.base.business.BusinessUtil;
import com.zt.base.config.ZTConfig;
import com.zt.base.jsonview.BaseView;
import com.zt.base.jsonview.SimpleActionView;
import com.zt.base.model.AppUpgradeConfigModel;
import com.zt.base.utils.AppUpgradeManager;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.JsonTools;

import org.json.JSONObject;

public class MoreActivity extends JsonViewActivity {
    /**
     * Set only in initViews; each stays null when the page JSON has no view of that name, which is
     * why every use is null-checked.
     */
    private SimpleActionView pingxingView;
    private SimpleActionView appRecommendView;
    private SimpleActionView versionDetectView;

    @Override
    protected void initContentView() {
        super.initContentView();
        // Records the page-level event once the base content view exists.
        addUmentEventWatch("PC_more");
    }

    @Override
    protected void renderPage(JSONObject data) {
        super.renderPage(data);

        // Order matters: listeners can only be bound after initViews has looked the views up, and
        // both need collectionView already filled by super.renderPage.
        initViews();
        bindClickListeners();
    }

    /**
     * 初始化界面View
     */
    private void initViews() {
        pingxingView = (SimpleActionView) collectionView.findViewByName("actionMarK");
        appRecommendView = (SimpleActionView) collectionView.findViewByName("AppRecommend");
        versionDetectView = (SimpleActionView) collectionView.findViewByName("VersionDetect");
        // For example, a version name of "5.1.0" gives the title "版本检测 (当前版本5.1.0)".
        if (versionDetectView != null)
            versionDetectView.setTitle("版本检测 (当前版本" + AppUtil.getVersionName(MoreActivity.this) + ")");

        if (appRecommendView != null) {
            // Uses GONE rather than INVISIBLE, so a hidden entry takes no space in the layout.
            if (isAppRecommendVisible()) {
                appRecommendView.setVisibility(View.VISIBLE);
            } else {
                appRecommendView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 绑定点击监听器
     */
    private void bindClickListeners() {
        if (versionDetectView != null)
            versionDetectView.setClickListener(this);
        // Only the version and "actionMarK" views get this activity as listener; the
        // recommendation view gets none here.
        if (pingxingView != null)
            pingxingView.setClickListener(this);
    }

    @Override
    public void onZTViewClick(BaseView view) {
        super.onZTViewClick(view);

        // Names compared here are the same ones used for lookup in initViews; any other name does
        // nothing beyond the super call.
        String viewName = view.getName();
        if ("VersionDetect".equals(viewName)) {
            checkVersionUpdate();
            addUmentEventWatch("PC_more_version_detection");
        } else if ("actionMarK".equals(viewName)) {
            BaseBusinessUtil.setPingxing(this);
            addUmentEventWatch("PC_pingxing");
        }
    }

    /**
     * 是否显示应用推荐
     */
    public boolean isAppRecommendVisible() {
        String umChannel = AppUtil.getUMChannel(context);
        // Visible unless the current channel string appears in the channel list returned by
        // BusinessUtil.
        return !BusinessUtil.getUndisplayChannel().contains(umChannel);
    }

    /**
     * 升级检测
     */
    private void checkVersionUpdate() {
        // When offline the user only sees a toast, and no update config is read.
        if (!AppUtil.isNetworkAvailable(context)) {
            showToastMessage("您的网络未连接，请您检查下网络！");
        } else {
            // A missing config entry, or one that does not map to the model bean, ends the check
            // silently with no message.
            JSONObject upgradeConfig = ZTConfig.getJSONObject("app_update_info_v1");
            if (upgradeConfig != null) {
                AppUpgradeConfigModel appUpgradeConfigModel = JsonTools.getBean(upgradeConfig.toString(), AppUpgradeConfigModel.class);
                if (appUpgradeConfigModel != null) {
                    // The manager gets this activity as its context and runs the check itself.
                    new AppUpgradeManager(this, appUpgradeConfigModel).checkUpdate();
                }
            }
        }
    }
}
