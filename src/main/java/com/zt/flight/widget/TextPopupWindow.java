/*
 * Shows an HTML-formatted text in a full-screen popup over an Activity, which closes when any of
 * its parts is tapped. The popup is built once, on the first showText call, and reused afterwards.
 */
package com.zt.flight.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zt.base.utils.AppUtil;
import com.zt.flight.R;

public class TextPopupWindow implements View.OnClickListener{
    private PopupWindow popupWindow = null;
    private TextView popupText;

    /**
     * The popup is focusable and fills the screen with a translucent white background. The top
     * space, the bottom space and the text each dismiss it through onClick.
     */
    @SuppressLint("InflateParams")
    private void createPopup(Context context) {
        View pop = LayoutInflater.from(context).inflate(R.layout.layout_pop_text, null);
        popupText = (TextView) pop.findViewById(R.id.pop_text);
        View spaceTop = pop.findViewById(R.id.pop_space_top);
        View spaceBottom = pop.findViewById(R.id.pop_space_down);
        View textLayout = pop.findViewById(R.id.pop_text);
        spaceTop.setOnClickListener(this);
        spaceBottom.setOnClickListener(this);
        textLayout.setOnClickListener(this);

        popupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F2FFFFFF")));
        popupWindow.setAnimationStyle(R.style.pop_anim);

    }

    /**
     * The context must be an Activity, because it is cast to one to find the decor view. The popup
     * is built with the first context given and reused on later calls. Calling this while the
     * popup is showing closes it instead of replacing the text.
     */
    public void showText(Context context, String content) {
        if (popupWindow == null || popupText == null) {
            createPopup(context);
        }
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupText.setText(Html.fromHtml(content));
            // The y offset is the status bar height, so the popup's top starts just below the
            // status bar.
            popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(),
                    Gravity.TOP | Gravity.DISPLAY_CLIP_VERTICAL,
                    0, AppUtil.getStatusBarHeight(context));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.pop_space_top == id || R.id.pop_space_down == id || R.id.pop_text == id) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }
}
