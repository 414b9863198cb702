/*
 * Covers the host Activity with a full-screen translucent mask and dims that Activity's window to
 * 0.15 brightness while the mask is showing. The brightness goes back to the system default when
 * the mask is dismissed. The mask consumes every key event and every touch on its background. Its
 * info and button panels fade out after a period without touches, and the class itself closes the
 * mask only when a delayed MSG_DISMISS arrives, which only a touch held still can post. A Handler
 * carries the two delayed messages, MSG_DISMISS and MSG_FADE, posted by scheduleHide and
 * updateFade and routed through dispatchMessage. show creates the dialog lazily, and updateTimes
 * and updateInfo do nothing unless the mask is showing.
 */
package com.zt.train.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.train.R;

public class MonitorMaskDialog {
   /**
    * Message codes for the handler; dispatchMessage only compares them with msg.what.
    */
   private static final int MSG_DISMISS = 538313735;
   private static final int MSG_FADE = 538313733;
   @SuppressLint("HandlerLeak")
private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            MonitorMaskDialog.this.dispatchMessage(msg);
        }
    };
   private Activity activity;
   private Activity getActivity() {
        return activity;
    }
   private void dispatchMessage(Message msg) {
       switch (msg.what) {
           case MSG_DISMISS:
               dismissMask();
               return;
           case MSG_FADE:
               // A fade can only do something once createDialog has bound both panels.
               if (infoLayout != null && buttonLayout != null) {
                   // Each panel gets its own animation. fillAfter keeps them at alpha 0 after the
                   // 3-second fade until updateFade clears the animations.
                   AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
                   anim.setDuration(3000);
                   anim.setFillAfter(true);
                   infoLayout.startAnimation(anim);
                   anim = new AlphaAnimation(1.0f, 0.0f);
                   anim.setDuration(3000);
                   anim.setFillAfter(true);
                   buttonLayout.startAnimation(anim);
                   return;
               }
               return;
           default:
               return;
       }
   }
   private Dialog maskDialog;
   private TextView timesText;
   private TextView infoText;
   private LinearLayout infoLayout;
   private LinearLayout buttonLayout;
   /**
    * The host window, or its parent's, is the one whose brightness changes, not the mask's own
    * window.
    */
   private Window window;
   public MonitorMaskDialog(Activity activity) {
       this.activity = activity;
   }
   public void show() {
       if (this.maskDialog == null) {
           createDialog();
       }
       // Showing twice is skipped. setTouchActive(false) then queues the first fade 4 seconds
       // after the mask appears.
       if (!this.maskDialog.isShowing()) {
           this.maskDialog.show();
           setTouchActive(false);
           WindowManager.LayoutParams params = this.window.getAttributes();
           // Brightness is a 0..1 fraction for this window only; dismissMask sets -1 to go back to
           // the user's setting.
           params.screenBrightness = 0.15f;
           this.window.setAttributes(params);
       }
   }
   public void updateTimes(int time) {
       if (this.maskDialog == null) {
       } else if (!this.maskDialog.isShowing()) {
       } else {
           View timesLayout = this.maskDialog.findViewById(R.id.monitor_mask_times_layout);
           // A negative count hides the row with INVISIBLE, so its space stays reserved; for
           // example, -1 hides it and 3 shows "3".
           if (time < 0) {
               if (timesLayout != null) {
                   timesLayout.setVisibility(View.INVISIBLE);
               }
           } else {
               if (timesLayout != null) {
                   timesLayout.setVisibility(View.VISIBLE);
               }
               this.timesText.setText(String.valueOf(time));
           }
       }
   }
   public void updateInfo(CharSequence info) {
       if (this.maskDialog == null) {
       } else if (!this.maskDialog.isShowing()) {
       } else {
           this.infoText.setText(info);
       }
   }
   @SuppressLint({"InflateParams", "ClickableViewAccessibility"})
   private void createDialog() {
       // An embedded activity has a parent, and it is the parent's window that is on screen.
       if (getActivity().getParent() == null) {
           this.window = getActivity().getWindow();
       } else {
           this.window = getActivity().getParent().getWindow();
       }
       this.maskDialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
       View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_monitor_mask, null);
       this.timesText = (TextView) contentView.findViewById(R.id.monitor_mask_times);
       this.infoLayout = (LinearLayout) contentView.findViewById(R.id.monitor_mask_ll_info);
       this.buttonLayout = (LinearLayout) contentView.findViewById(R.id.monitor_mask_ll_btn);
       this.infoText = (TextView) contentView.findViewById(R.id.monitor_mask_info);
       this.maskDialog.setContentView(contentView);
       Window win = this.maskDialog.getWindow();
       // Zero padding plus MATCH_PARENT lets the mask reach every screen edge.
       win.getDecorView().setPadding(0, 0, 0, 0);
       WindowManager.LayoutParams lp = win.getAttributes();
       // The mask covers the whole screen.
       lp.width = WindowManager.LayoutParams.MATCH_PARENT;
       lp.height = WindowManager.LayoutParams.MATCH_PARENT;
       win.setAttributes(lp);
       this.maskDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
           @Override
           public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
               // Returning true consumes every key, including Back, so keys cannot cancel the
               // mask.
               return true;
           }
       });
       this.maskDialog.findViewById(R.id.bg_translucent_main).setOnTouchListener(new View.OnTouchListener() {
           @Override
           public boolean onTouch(View v, MotionEvent event) {
               float curX = event.getX();
               float curY = event.getY();
               // Down shows the info and starts the dismiss
               // timer. Up cancels it and schedules a fade. A move beyond 20 px restarts the
               // timer, so only holding still for 1.3 s closes the mask.
               switch (event.getAction()) {
                   case MotionEvent.ACTION_DOWN:
                       MonitorMaskDialog.this.setTouchActive(true);
                       MonitorMaskDialog.this.downX = curX;
                       MonitorMaskDialog.this.downY = curY;
                       MonitorMaskDialog.this.scheduleHide();
                       break;
                   case MotionEvent.ACTION_UP:
                       MonitorMaskDialog.this.handler.removeMessages(MonitorMaskDialog.MSG_DISMISS);
                       MonitorMaskDialog.this.setTouchActive(false);
                       break;
                   case MotionEvent.ACTION_MOVE:
                       MonitorMaskDialog.this.setTouchActive(true);
                       if (!MonitorMaskDialog.this.isSmallMove(MonitorMaskDialog.this.downX, MonitorMaskDialog.this.downY, curX, curY)) {
                           MonitorMaskDialog.this.downX = curX;
                           MonitorMaskDialog.this.downY = curY;
                           MonitorMaskDialog.this.scheduleHide();
                           break;
                       }
                       break;
               }
               // Returning true keeps this listener receiving the MOVE and UP events of the same
               // gesture.
               return true;
           }
       });
   }
   private void dismissMask() {
       if (this.maskDialog == null) {
       } else if (!this.maskDialog.isShowing()) {
       } else {
           WindowManager.LayoutParams params = this.window.getAttributes();
           params.screenBrightness = -1.0f;
           this.window.setAttributes(params);
           this.maskDialog.dismiss();
           // Keeps the layout flags but drops the fullscreen and hide-navigation flags that
           // setImmersive applied.
           setNormalUi(this.infoLayout);
       }
   }
   /**
    * Milliseconds a touch must stay within the move tolerance before the mask closes.
    */
   private long hideDelay = 1300;
   private float downX = 0;
   private float downY = 0;
   /**
    * Removing both messages first leaves at most one dismiss pending and stops a queued fade while
    * a finger is down.
    */
   private void scheduleHide() {
       this.handler.removeMessages(MSG_DISMISS);
       this.handler.removeMessages(MSG_FADE);
       this.handler.sendEmptyMessageDelayed(MSG_DISMISS, this.hideDelay);
   }
   /**
    * Checks each axis separately within a 20-pixel box rather than by distance: (0,0) to (15,15)
    * is small, but (0,0) to (21,0) is not.
    */
   private boolean isSmallMove(float oldX, float oldY, float curX, float curY) {
       return Math.abs(curX - oldX) <= 20.0f && Math.abs(curY - oldY) <= 20.0f;
   }
   /**
    * Reapplies the immersive flags on every touch change, since the system can reveal the bars
    * again.
    */
   private void setTouchActive(boolean isActive) {
       updateFade(isActive);
       setImmersive(this.infoLayout);
   }
   /**
    * Clearing the animations brings the panels back to full opacity at once; going inactive queues
    * a fade 4000 ms later.
    */
   private void updateFade(boolean isActive) {
       if (isActive) {
           this.infoLayout.clearAnimation();
           this.buttonLayout.clearAnimation();
           return;
       }
       this.handler.sendEmptyMessageDelayed(MSG_FADE, 4000);
   }
   @SuppressLint("NewApi")
public void setImmersive(View decorView) {
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
           decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                   | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                   | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                   | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                   | View.SYSTEM_UI_FLAG_FULLSCREEN
                   | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
       }
   }
   @SuppressLint("NewApi")
public void setNormalUi(View decorView) {
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
           decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                   | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                   | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
       }
   }
}
