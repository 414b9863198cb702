/*
 * Static helpers that show a short Toast, using the application context or a given one. Each
 * String overload does nothing when the context is null or the text is empty.
 */
package com.zt.base.uc;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zt.base.BaseApplication;
import com.zt.base.R;
import com.zt.base.utils.StringUtil;

public class ToastView {

	static Toast toast = null;
	private static LinearLayout linearLayout;
	private static TextView textView = null;
	private static final int TOAST_TXT_SIZE = 18;

	public static void showToast(String textString) {
		showToast(textString, BaseApplication.getApp());
	}

	/** Shows the text at the given gravity (e.g. Gravity.CENTER). */
	public static void showToast(String textString, int gravity) {
		Context context = BaseApplication.getApp();
		if (null != context && StringUtil.strIsNotEmpty(textString)) {
			// A new Toast is made on every call and placed at the gravity with no offset; this
			// local shadows the static toast field.
			Toast toast = Toast.makeText(context, textString, Toast.LENGTH_SHORT);
			toast.setGravity(gravity, 0, 0);
			toast.show();
		}
	}

	public static void showToast(String textString,Context context) {
		if (null != context && StringUtil.strIsNotEmpty(textString) )  {
			Toast.makeText(context, textString, Toast.LENGTH_SHORT).show();
		}
	}

	/** Shows the text for the given Toast duration at the gravity, yOffset px from that edge. */
	public static void showToast(String textString, Context context, int duration, int gravity, int yOffset) {
		if (null != context && StringUtil.strIsNotEmpty(textString)) {
			Toast toast = Toast.makeText(context, textString, duration);
			toast.setGravity(gravity, 0, yOffset);
			toast.show();
		}
	}
	
	/**
	 * Builds a black label with white text of TOAST_TXT_SIZE dip and a fade-in animation. It
	 * places the label in a LinearLayout with an 80 px bottom margin and stores both in the static
	 * fields.
	 */
	private static void createView(Context context){
		
		textView = new TextView(context);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TOAST_TXT_SIZE);  
		textView.setBackgroundColor(Color.parseColor("#000000"));
		textView.setTextColor(Color.parseColor("#FFFFFF"));
		textView.setPadding(20, 10, 20, 10);
		textView.setAnimation(AnimationUtils.loadAnimation(context,R.anim.alpha_in));
		
		linearLayout = new LinearLayout(context);
		LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		ll.bottomMargin = 80;
		linearLayout.addView(textView,ll);

	}
	/**
	 * p is passed to Toast.makeText as a string resource id; only the context is checked here.
	 */
	public static void showToast(int p,Context c){
		if(null != c ){
			Toast.makeText(c, p, Toast.LENGTH_SHORT).show();
		}
	}
}
