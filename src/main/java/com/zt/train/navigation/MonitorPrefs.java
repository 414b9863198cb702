/*
 * Holds monitoring state: the monitor currently in use is kept in memory, while the tip flag, tip
 * phone, start flag and insert flag are kept in shared prefs. The start tip shows only when the
 * tip flag is true and a phone was saved. After disableTip writes false, resetNeedShowTip and
 * saveTipPhone stop writing. The insert flag is set and cleared around adding a monitor.
 */
package com.zt.train.navigation;

import android.text.TextUtils;

import com.zt.base.config.ZTConfig;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.train6.model.Monitor;

/**
 * 保存监控相关的设置项目
 */

public class MonitorPrefs {

    /**
     * In memory only, so it is null until set and is lost with the process.
     */
    private static Monitor currentMonitor;

    /**
     * 设置正在监控的对象
     */
    public static void setCurrentMonitor(Monitor monitor) {
        currentMonitor = monitor;
    }

    /**
     * 获取正在监控的对象
     */
    public static Monitor getCurrentMonitor() {
        return currentMonitor;
    }

    private final static String NEED_SHOW_TIP_KEY = "monitor_need_show_tip_v1";
    private final static String SHOW_TIP_PHONE_KEY = "monitor_show_tip_phone";
    /**
     * Public unlike the other keys; markMonitorStarted writes true under it.
     */
    public final static String MONITOR_START_KEY = "new_monitor_start";
    private final static String FIRST_TIME_TIP_KEY = "monitor_first_time_tip";
    private final static String MONITOR_INSERT_KEY = "new_monitor_insert";

    /**
     * 是否需要显示开始监控的提示
     */
    public static boolean shouldShowTip() {
        // Defaults to false here, while needShowTip defaults to true, so a key never written hides
        // the tip but still lets saveTipPhone store a phone.
        boolean needShow = ZTSharePrefs.getInstance().getBoolean(NEED_SHOW_TIP_KEY,false);
        String phone = ZTSharePrefs.getInstance().getString(SHOW_TIP_PHONE_KEY);
        return needShow && !TextUtils.isEmpty(phone);
    }

    private static boolean needShowTip() {
        return ZTSharePrefs.getInstance().getBoolean(NEED_SHOW_TIP_KEY, true);
    }

    /**
     * Writes true only when the flag is absent or already true. Once disableTip has stored false,
     * this keeps it false.
     */
    public static void resetNeedShowTip() {
        if (needShowTip()) {
            ZTSharePrefs.getInstance().commitData(NEED_SHOW_TIP_KEY, true);
        }
    }

    /**
     * 标记已开始监控
     */
    public static void markMonitorStarted() {
        ZTSharePrefs.getInstance().commitData(MONITOR_START_KEY, true);
    }

    /**
     * 保存提示中显示的手机号
     * 只在需要提示时保存
     */
    public static void saveTipPhone(String phone) {
        // Same gate as resetNeedShowTip: after disableTip, the saved phone is no longer replaced.
        if (needShowTip()) {
            ZTSharePrefs.getInstance().commitData(SHOW_TIP_PHONE_KEY, phone);
        }
    }

    /**
     * 获取保存的首次使用提示
     */
    public static String getFirstTimeTip() {
        // The config string is a format pattern whose placeholder is filled with the saved phone.
        return String.format(ZTConfig.getString(FIRST_TIME_TIP_KEY),
                ZTSharePrefs.getInstance().getString(SHOW_TIP_PHONE_KEY));
    }

    /**
     * 关闭提示，以避免多次提示
     */
    public static void disableTip() {
        ZTSharePrefs.getInstance().commitData(NEED_SHOW_TIP_KEY, false);
    }

    /**
     *标记正在添加监控
     */
    public static void markMonitorInsert(){
        ZTSharePrefs.getInstance().commitData(MONITOR_INSERT_KEY,true);
    }

    public static void clearMonitorInsert(){
        ZTSharePrefs.getInstance().commitData(MONITOR_INSERT_KEY,false);
    }

    /**
     *当前监控状态 是否正在添加监控
     */
    public static boolean isMonitorInserting(){
        return ZTSharePrefs.getInstance().getBoolean(MONITOR_INSERT_KEY,false);
    }
}
