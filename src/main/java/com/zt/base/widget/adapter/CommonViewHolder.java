/*
 * Wraps one inflated row view and the position it shows, and caches child lookups by id.
 * getViewHolder either inflates a new row or recovers the holder stored in a recycled view's tag.
 * Every setter first resolves the child through the cached lookup, does nothing when the id is not
 * found, and returns the holder so calls can be chained.
 */
package com.zt.base.widget.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zt.base.utils.AppViewUtil;

public class CommonViewHolder {
	private Context mContext;
	private int mPosition;
	private View mConvertView;
	private int mLayoutId;
	private SparseArray<View> mViewMap = new SparseArray<>();

	protected CommonViewHolder(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
		this.mContext = context;
		this.mLayoutId = layoutId;
		this.mPosition = position;
		// The row is always inflated from layoutId with attachToRoot false, so the parent's layout
		// params apply but the ListView adds the view itself; the convertView argument is not used
		// here.
		mConvertView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
		// Storing the holder in the root view's tag lets getViewHolder find it again when the view
		// is recycled.
		mConvertView.setTag(this);
	}

	public static CommonViewHolder getViewHolder(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
		CommonViewHolder holder = null;
		if (convertView == null) {
			holder = new CommonViewHolder(context, convertView, parent, layoutId, position);
		} else {
			// A recycled view is assumed to come from this class, so its tag must be a
			// CommonViewHolder; only the position is refreshed, and the cached child views and
			// layout id stay as they were.
			holder = (CommonViewHolder) convertView.getTag();
			holder.mPosition = position;
		}
		return holder;
	}

	public int getmPosition() {
		return mPosition;
	}

	public View getmConvertView() {
		return mConvertView;
	}

	public int getmLayoutId() {
		return mLayoutId;
	}

	public <T extends View> T getView(int viewId) {
		return findViewById(viewId);
	}

	/**
	 * Results are cached per id, so each child is searched for once per row; the unchecked cast
	 * means a wrong expected type fails with ClassCastException where the caller assigns the
	 * result.
	 */
	@SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int viewId) {
        View view = mViewMap.get(viewId);
        if(view == null){
            view = mConvertView.findViewById(viewId);
            // A missing id stores null, and the get on the next call returns null again, so ids
            // that are not found are searched for again on every call.
            mViewMap.put(viewId,view);
        }
		return (T) view;
	}

	public CommonViewHolder setText(int viewId, CharSequence text) {
		TextView tv = findViewById(viewId);
		if (tv != null) {
			tv.setText(text);
		}
		return this;
	}

	public CommonViewHolder setHtmlText(int viewId, CharSequence text) {
		TextView tv = findViewById(viewId);
		if (tv != null) {
			// text must actually be a String because of this cast; any other CharSequence throws
			// ClassCastException.
			tv.setText(Html.fromHtml((String) text));
		}
		return this;
	}

	public CommonViewHolder setImageResource(int viewId, int resId) {
		ImageView iv = findViewById(viewId);
		if (iv != null) {
			iv.setImageResource(resId);
		}
		return this;
	}

	public CommonViewHolder setBackgroundColor(int viewId, int color) {
		View iv = findViewById(viewId);
		if (iv != null) {
			iv.setBackgroundColor(color);
		}
		return this;
	}

	public CommonViewHolder setBackgroundRes(int viewId, int backgroundRes) {
		View iv = findViewById(viewId);
		if (iv != null) {
			iv.setBackgroundResource(backgroundRes);
		}
		return this;
	}

	public CommonViewHolder setTextColor(int viewId, int textColor) {
		TextView tv = findViewById(viewId);
		if (tv != null) {
			tv.setTextColor(textColor);
		}
		return this;
	}
	
	public CommonViewHolder setTextColorRes(int viewId, int colorRes) {
		TextView tv = findViewById(viewId);
		if (tv != null) {
			tv.setTextColor(mContext.getResources().getColor(colorRes));
		}
		return this;
	}

	public CommonViewHolder setImageDrawable(int viewId, Drawable drawable) {
		ImageView iv = findViewById(viewId);
		if (iv != null) {
			iv.setImageDrawable(drawable);
		}
		return this;
	}
	
	public CommonViewHolder setImageUrl(int viewId, String url) {
		ImageView iv = findViewById(viewId);
		if (iv != null) {
			// Loading the image from the url is left to AppViewUtil.displayImage.
			AppViewUtil.displayImage(iv, url);
		}
		return this;
	}

	public CommonViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
		ImageView iv = findViewById(viewId);
		if (iv != null) {
			iv.setImageBitmap(bitmap);
		}
		return this;
	}

	@SuppressLint("NewApi")
	public CommonViewHolder setAlpha(int viewId, float alpha) {
		View iv = findViewById(viewId);
		if (iv != null) {
			// From Honeycomb on, the view's alpha property is set directly; earlier releases have
			// no such setter.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				iv.setAlpha(alpha);
			} else {
				// A zero-length animation that starts and ends at the same alpha, with fillAfter
				// set, keeps the view drawn at that alpha after it finishes.
				AlphaAnimation alphaAnim = new AlphaAnimation(alpha, alpha);
				alphaAnim.setDuration(0);
				alphaAnim.setFillAfter(true);
				iv.startAnimation(alphaAnim);
			}
		}
		return this;
	}
	
	public CommonViewHolder setVisible(int viewId, boolean visible) {
		View iv = findViewById(viewId);
		if (iv != null) {
			// Hiding uses GONE rather than INVISIBLE, so the view also gives up its space in the
			// layout.
			iv.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
		return this;
	}
	
	

	public CommonViewHolder linkify(int viewId) {
		TextView tv = findViewById(viewId);
		if (tv != null) {
			Linkify.addLinks(tv, Linkify.ALL);
		}
		return this;
	}

	public CommonViewHolder setTypeface(int viewId, Typeface typeface) {
		TextView view = findViewById(viewId);
		if(view != null){
			view.setTypeface(typeface);
			// OR-ing in SUBPIXEL_TEXT_FLAG keeps any paint flags already set and adds subpixel
			// text positioning.
			view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		}
		return this;
	}

	/**
	 * Applies the same typeface and flag to each listed id in turn; ids that are not found are
	 * skipped.
	 */
	public CommonViewHolder setTypeface(Typeface typeface, int... viewIds) {
		for (int viewId : viewIds) {
			TextView view = findViewById(viewId);
			if(view != null){
				view.setTypeface(typeface);
				view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
			}
		}
		return this;
	}

	public CommonViewHolder setProgress(int viewId, int progress) {
		ProgressBar view = findViewById(viewId);
		if(view != null){
			view.setProgress(progress);
		}
		return this;
	}

	public CommonViewHolder setProgress(int viewId, int progress, int max) {
		ProgressBar view = findViewById(viewId);
		if(view != null){
			// Max is set before progress because ProgressBar clamps progress to the current max:
			// with max 100, setting progress 150 first would store 100 before max became 200.
			view.setMax(max);
			view.setProgress(progress);
		}
		return this;
	}

	public CommonViewHolder setMax(int viewId, int max) {
		ProgressBar view = findViewById(viewId);
		if(view != null){
			view.setMax(max);
		}
		return this;
	}

	public CommonViewHolder setRating(int viewId, float rating) {
		RatingBar view = findViewById(viewId);
		if(view != null){
			view.setRating(rating);
		}
		return this;
	}

	public CommonViewHolder setRating(int viewId, float rating, int max) {
		RatingBar view = findViewById(viewId);
		if(view != null){
			// The new max is set before the rating, so the rating is applied against the new max.
			view.setMax(max);
			view.setRating(rating);
		}
		return this;
	}

	public CommonViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
		View iv = findViewById(viewId);
		if (iv != null) {
			iv.setOnClickListener(listener);
		}
		return this;
	}
	
	public CommonViewHolder setOnTouchListener(int viewId, View.OnTouchListener listener) {
		View iv = findViewById(viewId);
		if (iv != null) {
			iv.setOnTouchListener(listener);
		}
		return this;
	}
	
	public CommonViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
		View iv = findViewById(viewId);
		if (iv != null) {
			iv.setOnLongClickListener(listener);
		}
		return this;
	}

	public CommonViewHolder setTag(int viewId, Object tag) {
		View view = findViewById(viewId);
		if(view != null){
			view.setTag(tag);
		}
		return this;
	}

	public CommonViewHolder setTag(int viewId, int key, Object tag) {
		View view = findViewById(viewId);
		if(view != null){
			// Android requires key to be an application resource id; other keys make setTag throw
			// IllegalArgumentException.
			view.setTag(key, tag);
		}
		return this;
	}

	@Deprecated
	public CommonViewHolder setChecked(int viewId, boolean checked) {
		// The view found under this id must implement Checkable.
		Checkable view = findViewById(viewId);
		if (view != null) {
			view.setChecked(checked);
		}
		return this;
	}

	public CommonViewHolder setAdapter(int viewId, Adapter adapter) {
		// The view found under this id must be an AdapterView.
		AdapterView view = findViewById(viewId);
		if (view != null) {
			view.setAdapter(adapter);
		}
		return this;
	}

}
