/*
 * Wraps a ViewPager and a PagerSlidingTabStrip, inflated together from one layout, into a single
 * FrameLayout so that screens can set up a tabbed pager through one object. Construction inflates
 * the layout and looks up the strip, the pager and a bottom line view. setAdapter then links the
 * strip to the pager. The remaining setters pass styling to the strip, or paging options to the
 * pager.
 */
package com.zt.base.uc;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zt.base.R;

/**
 * 滑动标签控获
 * 
 * 应用范围**整个应用标签相同时使用*********
 *@param pager:ViewPager tabs:PagerSlidingTabStrip 
 *方法使用：
 *      1、xml添加 <UISlidingTabPagerView>
 *		2.初始化变量 UISlidingTabPagerView tabPagerView ；
 		3.tabPagerView = tabPagerView = (UISlidingTabPagerView) contentView.findViewById(R.id.tabPagerView);
 		4.设置adapter tabPagerView.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
 		5.设置常用属性参见下面 
 */
public class UISlidingTabPagerView extends FrameLayout {
	
	private ViewPager pager ;
	private PagerSlidingTabStrip tabs ;
	private View bottomLine;

	public UISlidingTabPagerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init() ;
	}
	public UISlidingTabPagerView(Context context) {
		super(context);
		init() ;
	}
	
	
	/**
	 * Both constructors run this, so the three child fields are set before any public method can
	 * be called. The strip starts with text size 16 and indicator height 4 until the setters
	 * change them.
	 */
	private void init(){
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		
		addView(inflater.inflate(R.layout.page_tab_strip_layout, null));
		tabs = (PagerSlidingTabStrip)findViewById(R.id.tabStrip);
		bottomLine = findViewById(R.id.bottomLine);
		tabs.setTextSize(16);
		tabs.setIndicatorHeight(4);
		
		pager = (ViewPager) findViewById(R.id.pager) ;
		
	}
	
	/**
	 * Sets the adapter on the pager first, then binds the strip to that same pager object.
	 */
	public void setAdapter(PagerAdapter adapter){
		pager.setAdapter(adapter);
		tabs.setViewPager(pager);
	}
	
	/**
	 * 滚动条颜色
	 * param color
	 */
	public void setIndicatorColor(int color){
		tabs.setIndicatorColor(color);
	}
	
	/**
	 * 滚动条颜色
	 * param colorResource
	 */
	public void setIndicatorColorResource(int colorResource){
		tabs.setIndicatorColorResource(colorResource);
	}
	
	
	
	/**
	 * 设背景颜色
	 * param colorResource
	 */
	public void setTabBackgroundColor(int colorResource){
		tabs.setBackgroundColor(colorResource);
	}
	
	
	/**
	 * 设背景图片
	 * param resource
	 */
	public void setTabBackgroundResource(int resource){
		// Applies the resource to the strip and also to this container, so the area around the
		// strip gets the same background.
		tabs.setBackgroundResource(resource);
		setBackgroundResource(resource) ;
		
	}
	
	public void setHasWeight(boolean flag){
		tabs.setHasWeight(flag);
	}
	
	/**
	 * 设标题文字大小
	 * param size
	 */
	public void setTitleTxtSize(int size){
		tabs.setTextSize(size);
	}
	
	
	/**
	 * 设底部横线图片
	 * param resource
	 */
	public void setBttomLineByRes(int resource){
		// Setting the line's background also makes it visible, so one call is enough to show it.
		bottomLine.setBackgroundResource(resource) ;
		bottomLine.setVisibility(View.VISIBLE) ;
	}
	
	/**
	 * 设置文字选种的颜色
	 * param color
	 */
	public void setTabSelectedTxtColor(int color){
		tabs.setTabSelectedTxtColor(color);
	}
	
	
	/**
	 * 设置文字选种的颜色
	 * param resource
	 */
	public void setTabSelectedTxtResColor(int resource){
		int color = getResources().getColor(resource) ;
		tabs.setTabSelectedTxtColor(color);
	}
	
	
	public void setShowBigLine(boolean isBlack){
		tabs.setShowBigLine(isBlack);
	}
	/**
	 * Tab 左右两个的padding
	 * param padding
	 */
	public void setTabPaddingLeftRight(int padding){
		tabs.setTabPaddingLeftRight(padding);
	}
	
	public int getCurrentItem(){
		return pager.getCurrentItem() ;
	}
	
	/**
	 * The listener is handed to the strip, not registered on the pager directly.
	 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener){
		tabs.setOnPageChangeListener(listener);
	}

	
	public void setOffscreenPageLimit(int limit){
		pager.setOffscreenPageLimit(limit);
	}
	
	public void pageMargin(int dp){
		// Converts dp to pixels using the screen density and truncates the result; for example, 5
		// dp at density 1.5 gives 7.5, which is stored as 7 px.
		int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());  
		pager.setPageMargin(pageMargin);
	}
	public void setSlidingLineColor(int colorResource) {
		tabs.setIndicatorColor(colorResource);
	}
	
}
