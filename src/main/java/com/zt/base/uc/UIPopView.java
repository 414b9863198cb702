/*
 * Factory for full-screen, focusable PopupWindows that show the given view with the pop_anim
 * animation style over a colored background; the one-argument overload uses the default color.
 */
package com.zt.base.uc;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zt.base.R;

public class UIPopView {

	@SuppressWarnings("deprecation")
	public static PopupWindow getInstance(Context mContext, View component) {
		return getInstance(mContext, component, 0);
	}

	/**
	 * @param bgColor background color; 0 selects the default dim color
	 */
	@SuppressWarnings("deprecation")
	public static PopupWindow getInstance(Context mContext, View component,
			int bgColor) {
		PopupWindow pUIPopView = null;
		pUIPopView = new PopupWindow(component, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		pUIPopView.setAnimationStyle(R.style.pop_anim);
		// Zero selects 0xC0000000, black at about 75% opacity, so a fully transparent color cannot
		// be requested through this parameter.
		if (bgColor == 0) {
			pUIPopView.setBackgroundDrawable(new ColorDrawable(0xC0000000));
		} else {
			pUIPopView.setBackgroundDrawable(new ColorDrawable(bgColor));
		}
		return pUIPopView;
	}

}
