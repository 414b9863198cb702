/*
 * Implements a small draggable floating window whose position follows the finger through the
 * WindowManager layout params passed to setParams. While dragging, it shows a delete target
 * through MyWindowManager and tints its text black when the finger is over it; releasing there
 * removes the window and stops FloatWindowService. A release at exactly the press position counts
 * as a tap, which replaces the window with a settings dialog whose choices update ZTConfig and
 * then recreate the window or stop the service.
 */
package com.zt.base.floatview;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.zt.base.AppManager;
import com.zt.base.R;
import com.zt.base.config.ZTConfig;
import com.zt.base.utils.AppUtil;

public class FloatWindowSmallView extends LinearLayout {

    /**
     * Static, so other classes can read the size of the last inflated small window; the values
     * come from the layout params declared in the inflated layout.
     */
    public static int viewWidth;
    public static int viewHeight;
    private WindowManager windowManager;
    private float xInView;
    private float yInView;
    private float xInScreen;
    private float yInScreen;
    private float xDownInScreen;
    private float yDownInScreen;
            
    private WindowManager.LayoutParams mParams;
    private Dialog dialog;

    public FloatWindowSmallView(final Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.float_window_small, this);
        View view = findViewById(R.id.small_window_layout);
        viewWidth = view.getLayoutParams().width;
        viewHeight = view.getLayoutParams().height;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The touch offset inside the view is kept so the window moves with the finger
                // instead of jumping its corner under it.
                xInView = event.getX();
                yInView = event.getY();
                xDownInScreen = event.getRawX();
                // Raw coordinates are screen-based; subtracting the status bar height puts y in
                // the same space as the window's layout params and the delete-area test.
                yDownInScreen = event.getRawY() - AppUtil.getStatusBarHeight(getContext());
                xInScreen = event.getRawX();
                yInScreen = event.getRawY() - AppUtil.getStatusBarHeight(getContext());
                break;
            case MotionEvent.ACTION_MOVE:
                xInScreen = event.getRawX();
                yInScreen = event.getRawY() - AppUtil.getStatusBarHeight(getContext());
                // 手指移动的时候更新小悬浮窗的位置
                updateViewPosition();
                if(!MyWindowManager.isDeleteWindowShowing()){
                    MyWindowManager.createDeleteWindow(getContext());
                }
                if(isInDeleteArea(xInScreen, yInScreen)){
                    MyWindowManager.setDeleteTextColor(Color.BLACK);
                }else{
                    MyWindowManager.setDeleteTextColor(Color.GRAY);
                }
                break;
            case MotionEvent.ACTION_UP:
                // 如果手指离开屏幕时，xDownInScreen和xInScreen相等，且yDownInScreen和yInScreen相等，则视为触发了单击事件。
                if (xDownInScreen == xInScreen && yDownInScreen == yInScreen) {
                    openBigWindow();
                }
                // The delete target is hidden on every release, whether or not the window was
                // dropped on it.
                MyWindowManager.removeDeleteWindow(getContext());
                if(isInDeleteArea(xInScreen, yInScreen)){
                    MyWindowManager.removeSmallWindow(getContext());
                    Intent intent = new Intent(getContext(), FloatWindowService.class);
                    getContext().stopService(intent);
                }
                break;
            default:
                break;
        }
        return true;
    }

    public void setParams(WindowManager.LayoutParams params) {
        mParams = params;
    }

    /**
     * 更新小悬浮窗在屏幕中的位置。
     */
    private void updateViewPosition() {
        // Example: a finger at screen x 300 that pressed 40 px from the view's left edge puts the
        // window's x at 260.
        mParams.x = (int) (xInScreen - xInView);
        mParams.y = (int) (yInScreen - yInView);
        // setParams must have been called before any drag, since mParams is read here.
        windowManager.updateViewLayout(this, mParams);
    }

    /**
     * 关闭小悬浮窗，并弹出程序设置对话框。
     */
    private void openBigWindow() {
        // The small window is removed before the dialog shows; each button path below decides
        // whether to create it again.
        MyWindowManager.removeSmallWindow(getContext());
        if(dialog == null || !dialog.isShowing()){
            final Activity activity = AppManager.getAppManager().currentActivity();
            
            String[] entries = getResources().getStringArray(R.array.setting);
            // flags[2] starts false and has no config value behind it; the setting array needs at
            // least three entries because indexes 0 to 2 are used.
            final boolean[] flags = new boolean[entries.length];
            flags[0] = ZTConfig.isDebug;
            flags[1] = ZTConfig.isSaveLog;
            dialog = new AlertDialog.Builder(activity).setTitle("程序设置")   
             .setMultiChoiceItems(R.array.setting, flags, new DialogInterface.OnMultiChoiceClickListener() {
                 @Override
                 public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                     flags[which] = isChecked;
                 }
             }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The small window is re-created here when the debug flag changed or the service keeps running.
                    if(!String.valueOf(ZTConfig.isDebug).equals(String.valueOf(flags[0]))){
                        // Only the debug flag goes through changeEnvironment; the save-log flag is
                        // written directly below regardless of which branch ran.
                        changeEnvironment(flags);
                        MyWindowManager.createSmallWindow(getContext());
                    } else if(!flags[2]){
                        MyWindowManager.createSmallWindow(getContext());
                    }
                    ZTConfig.isSaveLog = flags[1];
                    // With the third option checked the service is stopped, even when the window
                    // was just recreated because the debug flag changed.
                    if(flags[2] && dialog != null){
                        Intent intent = new Intent(getContext(), FloatWindowService.class);
                        getContext().stopService(intent);
                    }
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    MyWindowManager.createSmallWindow(getContext());
                }
            }).show();
        }
    }
    
    private void changeEnvironment(boolean[] flags) {
        ZTConfig.isDebug = flags[0];
    }
    
    private boolean isInDeleteArea(float x, float y) {
        // The delete area is a bottom strip as tall as the delete view and centred horizontally at
        // its width: with a 1080 px wide window and a 200 px delete view, x must lie strictly
        // between 440 and 640.
        if(y>(AppUtil.getWindowHeigh(getContext()) - FloatWindowDeleteView.viewHeight) 
                && x > (AppUtil.getWindowWidth(getContext()) - FloatWindowDeleteView.viewWidth)/2
                && x < AppUtil.getWindowWidth(getContext())/2 + FloatWindowDeleteView.viewWidth/2){
            return true;
        }else{
            return false;
        }
    }
}
