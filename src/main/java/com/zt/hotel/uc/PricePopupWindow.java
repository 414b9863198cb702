/*
 * Builds a full-screen bottom panel for filtering hotels by price range and star category, and
 * reports the choice to a PriceChangeListener when the confirm button is tapped. The constructor
 * builds the panel once. A RangeSeekBar over steps 0 to 12 sets minPrice and maxPrice (step times
 * 50) and refreshes the price label. The star grid adapter's selection callback refills
 * selectedStars. setFilter loads outside values into these fields and widgets, and show needs
 * setAnchorView called first. Showing and dismissing both play a slide animation, and the window
 * itself closes only after the exit animation ends.
 */
package com.zt.hotel.uc;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zt.base.uc.RangeSeekBar;
import com.zt.base.utils.PubFun;
import com.zt.hotel.R;
import com.zt.hotel.adapter.NameValueFilterAdapter;
import com.zt.hotel.model.NameValueModel;

import java.util.ArrayList;
import java.util.List;

public class PricePopupWindow extends PopupWindow
{

	public interface PriceChangeListener
	{
		/**
		 * Gets the bounds in price units, where a bound above 550 is labelled unlimited. It also
		 * gets the popup's own selectedStars list, which later selections or setFilter calls clear
		 * and refill.
		 */
		public void onFilterConfirmed(double minPrice, double maxPrice, ArrayList<NameValueModel> starCategories);
	}

	private Context context;
	private View popupView;
	private View anchorView;
	private double minPrice = 0;
	/**
	 * The defaults span the whole bar: 600 is the top step, 12, times 50.
	 */
	private double maxPrice = 600;
	private ArrayList<NameValueModel> selectedStars = new ArrayList<NameValueModel>();
	private TextView priceText;
	private RangeSeekBar priceSeekBar;
	private NameValueFilterAdapter starAdapter;
	private List starItems;
	private NameValueModel unlimitedItem;
	private PriceChangeListener listener;

	public PricePopupWindow(Context context)
	{
		super();
		this.context = context;
		initView();
	}

	private void initView()
	{
		this.setContentView(createContentView());
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// A translucent dark backdrop fills the screen behind the panel.
		this.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B0000000")));
		this.setOutsideTouchable(true);
		this.setFocusable(true);
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	private View createContentView()
	{
		// This outer frame covers the screen and dismisses the popup when tapped. The inflated
		// panel is pinned to its bottom.
		FrameLayout layout = new FrameLayout(context);
		layout.setFocusable(true);
		layout.setFocusableInTouchMode(true);
		popupView = LayoutInflater.from(context).inflate(R.layout.pop_hotel_price_star, null);
		priceText = (TextView) popupView.findViewById(R.id.price_text);
		LinearLayout priceBar = (LinearLayout) popupView.findViewById(R.id.price_bar_layout);
		priceSeekBar = new RangeSeekBar<Integer>(0, 12, context);
		// Bar positions are normalized to 0..1 against the 600 maximum, so 150 and 600 give 0.25
		// and 1.0.
		double dp1 = minPrice / 600;
		double dp2 = maxPrice / 600;
		priceSeekBar.setNormalizedMinValue(dp1);
		priceSeekBar.setNormalizedMaxValue(dp2);
		priceSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Object>()
		{
			@Override
			public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Object minValue, Object maxValue)
			{
				// Values arrive boxed as Integer step indices because the bar was built with
				// Integer bounds.
				updateRange(bar, (Integer) minValue, (Integer) maxValue);

			}

			public void updateRange(RangeSeekBar<?> bar, Integer minValue, Integer maxValue)
			{
				// each seek bar step stands for 50
				minPrice = minValue * 50;
				maxPrice = maxValue * 50;
				updatePriceText(minPrice, maxPrice);
			}
		});
		priceBar.removeAllViews();
		priceBar.addView(priceSeekBar);
		// The grid shows items in this order. The first item is the unlimited choice that
		// setFilter falls back to when no star category is given. Item values reach the listener
		// unchanged.
		starItems = new ArrayList();
		unlimitedItem = new NameValueModel();
		unlimitedItem.setValue("");
		unlimitedItem.setName("不限");
		starItems.add(unlimitedItem);
		NameValueModel chain = new NameValueModel();
		chain.setValue("-101");
		chain.setName("连锁酒店");
		starItems.add(chain);
		NameValueModel lowstar = new NameValueModel();
		lowstar.setValue("0|1|2");
		lowstar.setName("二星及以下");
		starItems.add(lowstar);
		NameValueModel threestar = new NameValueModel();
		threestar.setValue("3");
		threestar.setName("三星/舒适");
		starItems.add(threestar);
		NameValueModel fourstar = new NameValueModel();
		fourstar.setValue("4");
		fourstar.setName("四星/高档");
		starItems.add(fourstar);
		NameValueModel fivestar = new NameValueModel();
		fivestar.setValue("5");
		fivestar.setName("五星/豪华");
		starItems.add(fivestar);
		
		GridView starGrid = (GridView) popupView.findViewById(R.id.filter_star_grid);
		starAdapter = new NameValueFilterAdapter(context);
		starGrid.setAdapter(starAdapter);
		starAdapter.setStarModels(starItems);
		starAdapter.setOnSelectionChangedListener(new NameValueFilterAdapter.OnSelectionChangedListener()
		{
			@Override
			public void onSelectionChanged(List<NameValueModel> selections)
			{
				selectedStars.clear();
				selectedStars.addAll(selections);
			}
		});
		Button btnConfirm = (Button) popupView.findViewById(R.id.filter_select_ok_button);
		btnConfirm.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (listener != null)
				{
					listener.onFilterConfirmed(minPrice, maxPrice, selectedStars);
				}
				// Confirm closes the popup even when no listener is set.
				dismiss();
			}
		});
		layout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		});
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.BOTTOM;
		layout.addView(popupView, params);
		return layout;
	}

	private void updatePriceText(double minPrice, double maxPrice)
	{
		// Both ends at the top, or a span of nearly the whole bar, is labelled unlimited. For
		// example, 0 to 600 and 600 to 600 show no limit, 100 to 600 shows 100 with an open top,
		// and 100 to 300 shows both numbers.
		if ((minPrice > 550 && maxPrice > 550) || (minPrice < 50 && maxPrice > 550))
		{
			priceText.setText("价格  （不限）");
		}
		else if (maxPrice > 550)
		{
			priceText.setText("价格  （" + PubFun.subZeroAndDot(minPrice) + "--不限)");
		}
		else
		{
			priceText.setText("价格  （" + PubFun.subZeroAndDot(minPrice) + "--" + PubFun.subZeroAndDot(maxPrice) + ")");
		}
	}

	public void setFilter(double minPrice, double maxPrice, List<NameValueModel> starCategories)
	{
		this.minPrice = minPrice;
		this.maxPrice = maxPrice;
		// A non-positive max means no upper bound and a min above 550 means no lower bound, so the
		// bar snaps to its full span. For example, setFilter(600, 0, null) ends at 0 to 600.
		if(this.maxPrice<=0){
			this.maxPrice = 600;
		}
		if(this.minPrice>550){
			this.minPrice = 0;
		}
		updatePriceText(this.minPrice, this.maxPrice);
		double dp1 = this.minPrice / 600;
		double dp2 = this.maxPrice / 600;
		priceSeekBar.setNormalizedMinValue(dp1);
		priceSeekBar.setNormalizedMaxValue(dp2);

		selectedStars.clear();
		if (starCategories != null)
		{
			selectedStars.addAll(starCategories);
		}
		// Null or empty star input selects the unlimited item, so the grid still shows a
		// selection.
		if (selectedStars.size() <= 0)
		{
			selectedStars.add(unlimitedItem);
		}
		starAdapter.setSelectedModels(selectedStars);

	}

	public void setAnchorView(View anchorView)
	{
		this.anchorView = anchorView;
	}

	/**
	 * Call setAnchorView first. The anchor only supplies the window to attach to, since the popup
	 * fills the screen at the bottom with zero offsets.
	 */
	public void show()
	{
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		this.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
		popupView.setFocusable(true);
		popupView.setFocusableInTouchMode(true);
		this.animateView(this.popupView, R.anim.bottom_in, false);
	}

	@Override
	public void dismiss()
	{
		// This only starts the exit animation. The real PopupWindow dismiss runs in
		// DismissAnimationListener once the animation ends.
		this.animateView(this.popupView, R.anim.bottom_out, true);
	}

	private void animateView(View viewToAnimate, int animationId, boolean animationOut)
	{
		Animation anim = AnimationUtils.loadAnimation(context, animationId);
		// Fill-after keeps the final animation frame on screen until the window closes.
		anim.setFillAfter(true);
		if (animationOut)
		{
			anim.setAnimationListener(new DismissAnimationListener());
		}

		viewToAnimate.startAnimation(anim);
	}

	private class DismissAnimationListener implements Animation.AnimationListener
	{
		@Override
		public void onAnimationStart(Animation animation)
		{

		}

		@Override
		public void onAnimationEnd(Animation animation)
		{
			// Posting moves the close out of the animation callback. The isShowing check keeps a
			// repeated dismiss from closing a window that is already gone.
			new Handler().post(new Runnable()
			{
				@Override
				public void run()
				{
					if (PricePopupWindow.this.isShowing())
					{
						PricePopupWindow.super.dismiss();
					}
				}
			});
		}

		@Override
		public void onAnimationRepeat(Animation animation)
		{

		}
	}

	public void setPriceChangeListener(PriceChangeListener listener)
	{
		this.listener = listener;
	}

}
