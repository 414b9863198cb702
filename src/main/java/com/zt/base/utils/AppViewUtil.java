/*
 * Static view helpers: text width measurement, on-screen hit tests, dp-to-pixel conversion with
 * the application's display density, and find-then-set shortcuts by view id. They also load images
 * from a URL or a resource name, colour text, build a price span and render a view to a bitmap.
 * The nested classes are empty listener adapters, so callers override only the callbacks they
 * need. Helpers without a Context argument take resources from ZTConfig.getApplication().
 */
package com.zt.base.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Editable;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.base.R;
import com.zt.base.config.ZTConfig;
import com.zt.base.jsonview.CollectionView;
import com.zt.base.uc.SwipeLayout;

import org.json.JSONObject;

public class AppViewUtil {

	/**
	 * 获取TxTwidth
	 * @param text
	 * @param paint
	 * @return
	 */
	public static float getTxtWidth(String text, Paint paint) {
		
		// Only the text size is copied from paint, so typeface and other style settings do not
		// affect the measured width.
		TextPaint tp = new TextPaint();
		tp.setTextSize(paint.getTextSize());
		return Layout.getDesiredWidth(text, tp);
	}
	
	/**
	 * Empty TextWatcher so subclasses override only the callbacks they use.
	 */
	public static class BaseTextWatch implements TextWatcher{

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
		
	}
	
	/**
	 * Empty AnimationListener adapter, used the same way.
	 */
	public static class BaseAnimationListener implements Animation.AnimationListener{

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
		
	}
	
	/**
	 * Empty SwipeListener adapter; every callback does nothing until overridden.
	 */
	public static class BaseSwipeListener implements SwipeLayout.SwipeListener{

		@Override
		public void onClose(SwipeLayout layout) {
			
		}

		@Override
		public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
			
		}

		@Override
		public void onOpen(SwipeLayout layout) {
			
		}

		@Override
		public void onStartClose(SwipeLayout layout) {
			
		}

		@Override
		public void onStartOpen(SwipeLayout layout) {
			
		}

		@Override
		public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
			
		}
		
	}
	
	/**
	 * Compares against the view's rectangle in screen coordinates, so x and y must be screen
	 * coordinates too. Example: a view at (100,200) of size 50×40 gives (100,200)-(150,240);
	 * (120,230) is inside, but x 150 is outside because Rect.contains excludes the right and
	 * bottom edges.
	 */
	public static boolean constansPoint(View view, int x, int y) {
		Rect rect = new Rect();
		int[] locations = new int[2];
		view.getLocationOnScreen(locations);
		rect.top = locations[1];
		rect.bottom = rect.top + view.getHeight();
		rect.left = locations[0];
		rect.right = rect.left + view.getWidth();
		return rect.contains(x, y);
	}

	/**
	 * Despite the name, the rectangle is in screen coordinates, built exactly as in constansPoint.
	 */
	public static Rect getViewRectInWindow(View view) {
		Rect rect = new Rect();
		int[] locations = new int[2];
		view.getLocationOnScreen(locations);
		rect.top = locations[1];
		rect.bottom = rect.top + view.getHeight();
		rect.left = locations[0];
		rect.right = rect.left + view.getWidth();
		return rect;
	}

	public static Drawable getDrawableById(Context context, int res) {
		return context.getResources().getDrawable(res);
	}

	/**
	 * Adds 0.5 before truncating to round to nearest: density 2.75 and 10dp give 27.5+0.5 → 28;
	 * 3dp gives 8.25+0.5 → 8.
	 */
	public static int dp2px(int dp) {
		return (int) (dp * ZTConfig.getApplication().getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * Same conversion without rounding, e.g. 3dp at density 2.75 → 8.25f.
	 */
	public static float dp2pxFloat(int dp) {
		return dp * ZTConfig.getApplication().getResources().getDisplayMetrics().density;
	}

	public static int getColorById(Context context, int res) {
		return context.getResources().getColor(res);
	}

	/** The colour of the app's resources. */
	public static int getColorById(int res) {
		return getColorById(ZTConfig.getApplication(), res);
	}

	/** Sets the listener on every view that the Group groupId (in root) refers to. */
	public static void setGroupClickListener(View root, int groupId, View.OnClickListener listener) {
		androidx.constraintlayout.widget.Group group = root.findViewById(groupId);
		if (group == null) {
			return;
		}
		// Referenced ids that are not found under root are skipped.
		for (int id : group.getReferencedIds()) {
			View view = root.findViewById(id);
			if (view != null) {
				view.setOnClickListener(listener);
			}
		}
	}

	/**
	 * The int is used as the number of dips, not looked up as a resource: 16 at density 2.0 gives
	 * 32.0.
	 */
	public static float getDipDimenById(Context context, int res) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, res, context.getResources().getDisplayMetrics());
	}

	/**
	 * Pixel units pass through unchanged, so this returns res as a float.
	 */
	public static float getPxDimenById(Context context, int res) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, res, context.getResources().getDisplayMetrics());
	}

	/**
	 * Unchecked cast; a view of the wrong type throws ClassCastException where the result is
	 * assigned.
	 */
	public static final <T extends View> T findViewById(View view, int id) {
		return (T) view.findViewById(id);
	}

	public static final <T extends View> T findViewById(Activity activity, int id) {
		return (T) activity.findViewById(id);
	}

	/**
	 * No null check: an id that is not found throws NullPointerException, unlike setVisibility,
	 * which returns null.
	 */
	public static final View setClickListener(View view, int id, View.OnClickListener click) {
		View v = AppViewUtil.findViewById(view, id);
		v.setOnClickListener(click);
		return v;
	}

	public static final View setClickListener(Activity activity, int id, View.OnClickListener click) {
		View view = AppViewUtil.findViewById(activity, id);
		view.setOnClickListener(click);
		return view;
	}

	public static final TextView setText(View view, int id, CharSequence s) {
		TextView textView = AppViewUtil.findViewById(view, id);
		textView.setText(s);
		return textView;
	}

	/** Sets the text and shows the view only when the text is not empty. */
	public static final TextView setTextIfVisible(View view, int id, CharSequence s) {
		TextView textView = setText(view, id, s);
		textView.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
		return textView;
	}

	public static final TextView setText(Activity activity, int id, CharSequence s) {
		TextView textView = AppViewUtil.findViewById(activity, id);
		textView.setText(s);
		return textView;
	}

	/** The text shown as HTML; an empty string shows nothing. */
	public static final TextView setHtmlText(TextView textView, String html) {
		textView.setText(TextUtils.isEmpty(html) ? "" : android.text.Html.fromHtml(html));
		return textView;
	}

	public static final TextView setHtmlText(View view, int id, String html) {
		return setHtmlText((TextView) AppViewUtil.findViewById(view, id), html);
	}
	
	public static final TextView setTextColor(View view, int id, int color) {
		TextView textView = AppViewUtil.findViewById(view, id);
		textView.setTextColor(color);
		return textView;
	}

	public static final TextView setTextColor(Activity activity, int id, int color) {
		TextView textView = AppViewUtil.findViewById(activity, id);
		textView.setTextColor(color);
		return textView;
	}

	public static final CharSequence getText(View view, int id) {
		TextView textView = AppViewUtil.findViewById(view, id);
		return AppViewUtil.getText(textView);
	}

	public static final CharSequence getText(Activity activity, int id) {
		TextView textView = AppViewUtil.findViewById(activity, id);
		return AppViewUtil.getText(textView);
	}

	/**
	 * Returns the text trimmed as a String, e.g. "  ab " → "ab"; a null view gives "".
	 */
	public static final CharSequence getText(TextView textView) {
		if(textView == null)
			return "";
		else
			return textView.getText().toString().trim();
	}
	
	public static final TextView setHint(View view, int id, CharSequence s) {
		TextView textView = AppViewUtil.findViewById(view, id);
		textView.setHint(s);
		return textView;
	}
	
	public static final TextView setHint(Activity activity, int id, CharSequence s) {
		TextView textView = AppViewUtil.findViewById(activity, id);
		textView.setHint(s);
		return textView;
	}
	
	/**
	 * Views that are not Checkable are ignored.
	 */
	public static final void setChecked(View view, boolean isChecked){
		if(view instanceof Checkable)
			((Checkable)view).setChecked(isChecked);
	}
	
	/** The image resource of the activity's ImageView id. */
	public static ImageView setImageViewSrcResource(Activity activity, int id, int resId) {
		ImageView imageView = AppViewUtil.findViewById(activity, id);
		imageView.setImageResource(resId);
		return imageView;
	}

	/** The image resource of the ImageView id under parent. */
	public static ImageView setImageViewSrcResource(View parent, int id, int resId) {
		ImageView imageView = AppViewUtil.findViewById(parent, id);
		imageView.setImageResource(resId);
		return imageView;
	}

	/** The background resource of the activity's view id. */
	public static View setBackgroundResource(Activity activity, int id, int resId) {
		View view = AppViewUtil.findViewById(activity, id);
		view.setBackgroundResource(resId);
		return view;
	}

	/** The text size, in sp, of the TextView id under parent. */
	public static TextView setTextSize(View parent, int id, int sp) {
		TextView textView = AppViewUtil.findViewById(parent, id);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
		return textView;
	}

	/** displayImage(ImageView, url) on the ImageView id under parent. */
	public static ImageView displayImage(View parent, int id, String url) {
		ImageView imageView = AppViewUtil.findViewById(parent, id);
		displayImage(imageView, url);
		return imageView;
	}

	/**
	 * Tolerates a missing id by returning null instead of throwing.
	 */
	public static View setVisibility(Activity activity, int id, int visibility) {
		View view = AppViewUtil.findViewById(activity, id);
		if(view == null)
			return null;
		view.setVisibility(visibility);
		return view;
	}
	
	public static View setVisibility(View activity, int id, int visibility) {
		View view = AppViewUtil.findViewById(activity, id);
		if(view == null)
			return null;
		view.setVisibility(visibility);
		return view;
	}

	/** Marks the view selected or not; like setVisibility, a missing id returns null. */
	public static View setSelected(Activity activity, int id, boolean selected) {
		View view = AppViewUtil.findViewById(activity, id);
		if(view == null)
			return null;
		view.setSelected(selected);
		return view;
	}

	/**
	 * Uses no placeholder and no rounding, whereas the three-argument overload passes true for
	 * rounding.
	 */
	public static void displayImage(ImageView imageView, String url) {
		displayImage(imageView, url, 0, false);
	}
	
	
	/**
	 * Like displayImage, but an empty url leaves the view shown (with its old picture).
	 */
	public static void displayImageNotHideView(ImageView imageView, String url) {
		if (imageView != null && !TextUtils.isEmpty(url)) {
			displayImage(imageView, url);
		}
	}

	public static void displayImage(ImageView imageView, String url, int defaultRes) {
		displayImage(imageView, url, defaultRes, true);
	}
	
		/**
		 * 显示图片
		 */
		public static void displayImage(ImageView imageView, String url, int defaultRes, boolean isRound) {
			if(imageView == null)
				return;
			if(TextUtils.isEmpty(url)){
				imageView.setVisibility(View.GONE);
			}else{
				//网络图片
				if(url.startsWith("http://") || url.startsWith("https://") || url.startsWith("ftp://")){
					imageView.setVisibility(View.VISIBLE);
					// The loader is built from the view's context, so no load starts without one.
					if (imageView.getContext() != null)
						ImageLoader.getInstance(imageView.getContext()).display(imageView, url,
							defaultRes == 0 ? R.drawable.bg_transparent : defaultRes, isRound);
					
				//本地图片
				}else{
					try {
						int defaultResId = ThemeUtil.getResourcesID(imageView.getContext(), url);
						if(defaultResId != 0){
							imageView.setImageResource(defaultResId);
							imageView.setVisibility(View.VISIBLE);
						}else{
							imageView.setImageResource(R.drawable.icon_defalt);
							imageView.setVisibility(View.VISIBLE);
						}
						
					} catch (Exception e) {
						imageView.setImageResource(R.drawable.icon_defalt);
						imageView.setVisibility(View.VISIBLE);
					}
				}
			}
			
		}
		
		
		/**
		 * 显示文字颜色
		 */
		public static void displayTextColor(TextView tv, String color) {
			// Values starting with # go to Color.parseColor, e.g. "#FF5500". That call is outside
			// the try, so a malformed value throws to the caller.
			if(tv == null || TextUtils.isEmpty(color))
				return;
			//Color
			if(color.startsWith("#")){
				tv.setTextColor(Color.parseColor(color));
			//本地Color
			}else{
				// Other values are resource names; a lookup result of 0 or an exception leaves the
				// current colour unchanged.
				try {
					int colorId = ThemeUtil.getResourcesID(tv.getContext(), color);
					if(colorId != 0)
						tv.setTextColor(tv.getContext().getResources().getColor(colorId));
				} catch (Exception e) {
				}
			}
		}
	
	public static void displayDrawableTop(TextView view, String url) {
		if (view == null || !StringUtil.strIsNotEmpty(url))
			return;
		try {
			int defaultResId = ThemeUtil.getResourcesID(view.getContext(), url);
			// A lookup result of 0 clears the top drawable, since 0 means no drawable for this
			// call.
			view.setCompoundDrawablesWithIntrinsicBounds(0, defaultResId, 0, 0);
		} catch (Exception e) {
		}
	}

	public static void loadRemark(View contentView, String remark) {
		if (contentView == null)
			return;
		CollectionView cv_remark = (CollectionView) contentView.findViewById(R.id.collection_view_remark);
		if (cv_remark == null)
			return;
		// Text that does not parse to a JSON object hides the remark view rather than showing
		// stale content.
		JSONObject jsonRemarks = ZTConfig.getJSONObject(remark);
		if (jsonRemarks != null) {
			cv_remark.renderView(contentView.getContext(), jsonRemarks);
			cv_remark.setVisibility(View.VISIBLE);
		} else
			cv_remark.setVisibility(View.GONE);
	}
	
	
	/**
	 * Builds "¥ " + price (+ "  起"). Example: with pTemp "128.5", the colour covers indices 0–7
	 * (the symbol and number) and the size span covers 2–7 (the number only). The postfix keeps
	 * the default colour and size.
	 */
	public static CharSequence getSpanPrice(Context context, double dPrice, int fontSize, int colorId, boolean isShowPostfix) {
		StringBuilder builder = new StringBuilder();
		String pTemp = PubFun.subZeroAndDot(dPrice);
		builder.append("¥ ").append(pTemp);
		if(isShowPostfix)
			builder.append("  起");
		SpannableString spanS = new SpannableString(builder);
		spanS.setSpan(new ForegroundColorSpan(ResourcesCompat.getColor(context.getResources(), colorId, null)
			), 0, "¥ ".length() + pTemp.length(),
			Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		
		// The true flag makes fontSize a dip value, not pixels.
		AbsoluteSizeSpan spanSize = new AbsoluteSizeSpan(fontSize, true); // dp
		
		spanS.setSpan(spanSize, "¥ ".length(), "¥ ".length() + pTemp.length(),
			Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		return spanS;
	}

	/**
	 * 将View转换成Bitmap
	 *
	 * @param view
	 * @return
	 */
	public static Bitmap convertViewToBitmap(View view) {
		// Measures with UNSPECIFIED so the view takes its preferred size even when it is not
		// attached. It is laid out at the origin before its drawing cache is read and passed to
		// ImageUtil.compressImage.
		view.setDrawingCacheEnabled(true);
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.buildDrawingCache();
		Bitmap bitmap = view.getDrawingCache();
		bitmap = ImageUtil.compressImage(bitmap);
		return bitmap;
	}

    public static void hideSoftInput(Context context, EditText editText){
        try {
            // Any exception, such as a null editText or context, is swallowed and the keyboard
            // stays as it is.
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        } catch (Exception e) {
        }
    }
}
