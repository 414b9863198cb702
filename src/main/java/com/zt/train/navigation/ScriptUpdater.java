/*
 * Downloads a new JS script bundle when the configured version number is greater than the one
 * stored locally. It checks the download's MD5, copies it over the live bundle file and reloads
 * the JS engine. Version strings are parsed as longs before comparing. Forced updates show a
 * progress dialog that is dismissed on failure or when the download ends. After an install, a
 * dialog on the front screen offers a return to home, except on the main, launch and splash
 * screens.
 */
package com.zt.train.navigation;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixvefen.jsc.JsFactory;
import com.zt.base.AppManager;
import com.zt.base.BusObjectHelp;
import com.zt.base.config.ZTConfig;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.utils.AppFileUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.Md5Util;
import com.zt.base.utils.SYLog;
import com.zt.train.model.JsScriptUpdateModel;

import java.io.File;

public class ScriptUpdater {

    /**
     * Created on the first getInstance call; ConfigUpdateManager builds its own instance instead.
     */
    private static ScriptUpdater instance = null;
    /**
     * One HttpUtils per updater instance, used for its downloads.
     */
    private HttpUtils httpUtils = new HttpUtils();

    public static ScriptUpdater getInstance() {
        if (instance == null) {
            instance = new ScriptUpdater();
        }
        return instance;
    }

    public void checkScriptUpdate(final Activity activity, final JsScriptUpdateModel model) {
        if (model != null) {
            String newVersion = model.getScriptVersion();
            // With no stored version, a built-in default is compared against. Both strings go
            // through Long.parseLong, so a non-numeric version throws out of this method.
            String oldVersion = ZTSharePrefs.getInstance().getString("local_script_version","20170821101230");
            Long newScript = Long.parseLong(newVersion);
            Long oldScript = Long.parseLong(oldVersion);
            // Example: stored 100 and new 101 starts a download; 101 against 101 only logs.
            if (newScript > oldScript) {
                if (model.isForceUpdate()) {
                    BaseBusinessUtil.showLoadingDialog(activity, "正在更新配置文件...", false);
                }
                // The zip is saved in a temp folder under the script path, named by its version.
                String targetFilePath = ZTConfig.SCRIPT_PATH + "temp"+ File.separator + model.getScriptVersion() + ".zip";
                // 开始下载
                httpUtils.download(model.getScriptUrl(), targetFilePath, true, new RequestCallBack<File>() {
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        if (model.isForceUpdate()) {
                            BaseBusinessUtil.dissmissDialog(activity);
                        }
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                        super.onLoading(total, current, isUploading);
                        if (model.isForceUpdate()) {
                            // Integer percent, e.g. 512 of 2048 bytes gives 25, shown as "25%".
                            // The dialog is shown again on each progress call.
                            long precent = current * 100 / total;
                            String progress = String.format("正在更新配置文件（%s）", precent + "%");
                            BaseBusinessUtil.showLoadingDialog(activity, progress, false);
                        }
                    }

                    @Override
                    public void onSuccess(ResponseInfo<File> responseInfo) {
                        File file = responseInfo.result;
                        if (file.exists()) {
                            try {
                                String md5 = Md5Util.getFileMD5Str(file);
                                // The MD5 comparison ignores case. On a mismatch nothing is
                                // installed, the version is not advanced, and the temp file is
                                // still deleted below.
                                if (md5.equalsIgnoreCase(model.getScriptMd5())) {
                                    // Overwrites the live bundle file. The new version is stored
                                    // only after the copy succeeds, so a failed copy is tried
                                    // again on the next check.
                                    boolean ret = AppFileUtil.copyFile(file, new File(ZTConfig.SCRIPT_PATH + "indexbundle.zt"), true);
                                    if (ret) {
                                        ZTSharePrefs.getInstance().putString("local_script_version", model.getScriptVersion());
                                        // Reloads the JS engine so the new bundle is used.
                                        JsFactory.reloadJS(activity);

                                        // The dialog goes to whichever activity is in front when
                                        // the download ends, which may not be the one passed in.
                                        final Activity activity1 = AppManager.getAppManager().currentActivity();
                                        String className = activity1 == null ? "" : activity1.getClass().getName();
                                        // 首页、启动页和引导页不弹出提示
                                        if (activity1 != null && !className.contains("MainActivity")
                                                && !className.contains("LaunchActivity")
                                                && !className.contains("SplashViewPagerActivity")) {
                                            boolean isScriptTest = ZTSharePrefs.getInstance().getBoolean("script_test", false);
                                            // The version number is appended only in script-test
                                            // mode.
                                            String content = isScriptTest ? "脚本升级完成，请重新加载。\n版本号:" + model.getScriptVersion() : "脚本升级完成，请重新加载。";
                                            BaseBusinessUtil.showWaringDialog(activity1, "脚本升级", content, "重新加载", new View.OnClickListener() {

                                                @Override
                                                public void onClick(View v) {
                                                    // Switches to the home activity at index 0.
                                                    BusObjectHelp.SwitchHomeActivity(activity1, 0);
                                                }
                                            },false);
                                        }
                                    } else {
                                        // On a failed copy, copyFileOrDir is called with "script",
                                        // and the stored version stays the same.
                                        AppFileUtil.copyFileOrDir(activity, "script");
                                    }
                                }
                            } catch (Exception ex) {
                                // Any exception from hashing, copying or reloading is only logged.
                                // The delete and the dialog dismissal below still run because they
                                // follow the try.
                                SYLog.error(ex.getMessage());
                            }
                            file.delete();
                        }
                        if (model.isForceUpdate()) {
                            BaseBusinessUtil.dissmissDialog(activity);
                        }
                    }
                });

            } else {
                // An equal or older version is only logged.
                SYLog.error("版本对比一致，没有下载");
            }
        }
    }


}
