/*
 * Provides a reusable title bar with a left button, a right button, a title and a subtitle, all
 * inflated from one layout and reached through setters. A click on the left button goes first to
 * the IButtonClickListener; if there is no listener, or its left method returns false, the hosting
 * Activity is finished. The right button only forwards its click to the listener. The left and
 * right areas are containers that several setters make visible, and setLeftView, setRightView and
 * setTitleView can replace their whole content. Text sizes are taken in sp, while margins,
 * paddings and button sizes are passed through unchanged.
 */
package com.zt.base.uc;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zt.base.R;

/**
 * 页面标题 包含左边（返回），右边（更多），标题，子标题模板 
 * 判断如果是Activity子类调用返回的方法 finish()
 *
 */
public class UITitleBarView extends FrameLayout {


	/**
	 * Holds the title and subtitle; setTitleView replaces its children.
	 */
	private LinearLayout flayTitleLayout;

	/*****************标题***RelativeLayout布局*************************/
	private RelativeLayout rlayLeftLayout;
	/**
	 * Container around the right button; hiding it also hides whatever it holds, including a view
	 * set with setRightView.
	 */
	private RelativeLayout rlayRightLayout;
	
	
	private Button buttonRight;
	private Button buttonLeft;

	private TextView tvTitleView;
	private TextView tvsubTitleName;
	
	/**
	 * Click view passed to setRightView and returned by getRightView; it stays null until
	 * setRightView is called with a non-null click view.
	 */
	private View rightClicKView;
	private TextView txtTitleRight;

	private IButtonClickListener buttonClickListener;

	public UITitleBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public UITitleBarView(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		LayoutInflater localLayoutInflater = LayoutInflater.from(getContext());
		
		// Inflated without a parent, then added so that it fills this frame.
		View view = localLayoutInflater.inflate(R.layout.base_title_bar_layout, null);
		
		addView(view,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		
		rlayRightLayout = (RelativeLayout) findViewById(R.id.rlayRightLayout);
		rlayLeftLayout = (RelativeLayout) findViewById(R.id.rlayLeftLayout);

		flayTitleLayout = (LinearLayout) findViewById(R.id.flayTitleLayout);
		buttonLeft = (Button) findViewById(R.id.btnTitleLeft);
		buttonRight = (Button) findViewById(R.id.btnTitleRight);
		txtTitleRight = (TextView) findViewById(R.id.txtTitleRight);
		tvTitleView = (TextView) findViewById(R.id.tvTitleName);
		tvsubTitleName = (TextView) findViewById(R.id.tvsubTitleName);
		
		
		// Both default buttons get their handlers here, so the left button finishes the Activity
		// even if no listener is ever set.
		addLeftClick(buttonLeft);
		addRightClick(buttonRight);
	}
	
	private void addLeftClick(View view){
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The view's context must be an Activity for this fallback, because it is cast
				// before finish is called. A listener whose left method returns true keeps the
				// page open.
				if(buttonClickListener==null||!buttonClickListener.left(v)){
					((Activity)getContext()).finish();
				}
			}
		});
	}
	
	private void addRightClick(View view){
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (buttonClickListener != null) {
					// The result of right is not used; with no listener, a right click does
					// nothing.
					buttonClickListener.right(v);
				}
			}
		});
	}
	
	/**
	 * 设置左边的按钮大小
	 */
	public void setLeftButtonSize(int width,int height){
		android.widget.RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) buttonLeft.getLayoutParams();
		// A 0 for either dimension means WRAP_CONTENT, and other values are pixels; for example,
		// (0, 48) keeps the width to the content and sets the height to 48 px.
		height = height==0? LayoutParams.WRAP_CONTENT :height;
		width = width==0? LayoutParams.WRAP_CONTENT :width;
		layoutParam.width = width;
		layoutParam.height = height;
		buttonLeft.setLayoutParams(layoutParam);
	}
	
	/**
	 * 设置左边边距离 左边的距离
	 * leftMargin 要dimes中取值
	 */
	public void setLeftMargin(int leftMargin){
		android.widget.RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) rlayLeftLayout.getLayoutParams();
		layoutParam.leftMargin = leftMargin;
		// Pins the left container to the parent's left edge, so the margin is measured from that
		// edge.
		layoutParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rlayLeftLayout.setLayoutParams(layoutParam);
	}
	
	/**
	 * 设置右边的按钮大小
	 */
	public void setRightButtonSize(int width,int height){
		android.widget.RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) buttonRight.getLayoutParams();
		height = height==0? LayoutParams.WRAP_CONTENT :height;
		width = width==0? LayoutParams.WRAP_CONTENT :width;
		layoutParam.width = width;
		layoutParam.height = height;
		buttonRight.setLayoutParams(layoutParam);
	}
	
	/**
	 * 设置右边边距离 右边的距离
	 * rightMargin 要dimes中取值
	 */
	public void setRightMargin(int rightMargin){
		android.widget.RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) rlayRightLayout.getLayoutParams();
		layoutParam.rightMargin = rightMargin;
		rlayRightLayout.setLayoutParams(layoutParam);
	}
	
	/**
	 * 设置右边按钮的 padding
	 * 值要dimes中取值
	 */
	public void setRightPadding(int left,int top ,int rigth ,int bottom){
		buttonRight.setPadding(left, top, rigth, bottom);
	}
	
	public void setTitleBackgroundByRes(int res) {
		this.setBackgroundResource(res);
	}
	
	public void setTitleBackgroundByColor(int color) {
		this.setBackgroundColor(color);
	}

	// 设置左边按钮背景值
	public void setLeftBtnBackground(int res) {
		this.buttonLeft.setBackgroundResource(res);
		this.rlayLeftLayout.setVisibility(View.VISIBLE);
	}
	
	// 设置左边按钮背景值
	public void setLeftBtnBackgroundColor(int color) {
		this.buttonLeft.setBackgroundColor(color);
		this.rlayLeftLayout.setVisibility(View.VISIBLE);
	}
	// 设置左边按钮drawable
	public void setLeftDrawable(int res) {
		this.rlayLeftLayout.setVisibility(View.VISIBLE);
		Drawable d = getResources().getDrawable(res);
		// Bounds are set to the drawable's minimum size because setCompoundDrawables needs them;
		// the icon goes to the left of the text.
		d.setBounds(0, 0, d.getMinimumWidth(),d.getMinimumHeight());
		this.buttonLeft.setCompoundDrawables(d, null, null, null);
	}
	
	/****************button集合视图包括左边，右边************************/
	/**
	 * 给右边按钮视图设置外部视图
	 * @param view
	 */
	public void setRightbtnView(View view){
		// Replaces the right container's content; buttonRight still refers to the original button,
		// but that button is no longer shown.
		rlayRightLayout.removeAllViews();
		rlayRightLayout.addView(view);
	}

	public void hidenLeftButton() {
		this.rlayLeftLayout.setVisibility(View.GONE);
	}

	public void hidenRightButton() {
		this.rlayRightLayout.setVisibility(View.GONE);
	}
	
	public void showLeftButton() {
		this.rlayLeftLayout.setVisibility(View.VISIBLE);
	}

	public void showRightButton() {
		this.rlayRightLayout.setVisibility(View.VISIBLE);
	}

	/**************左边按钮***************************/
	public void setLeftText(String str) {
		// A leading space is prepended, so "Back" becomes " Back"; the left area is also made
		// visible.
		this.buttonLeft.setText( " " +str);
		this.rlayLeftLayout.setVisibility(View.VISIBLE);
	}
	
	public void setLeftText(int value) {
		String str = getResources().getString(value);
		setLeftText(str);
	}

	public void setLeftTextColor(int value) {
		this.buttonLeft.setTextColor(getResources().getColor(value));
	}
	
	public void setLeftTextColor(String value) {
		this.buttonLeft.setTextColor(Color.parseColor(value));
	}

	public void setLeftTextSize(int value) {
		this.buttonLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, value);
	}

	/**************右边按钮***************************/
	public void setRightBackground(int res) {
		this.buttonRight.setBackgroundResource(res);
		this.rlayRightLayout.setVisibility(View.VISIBLE);
	}
	
	// 设置右边按钮drawable
	public void setRightDrawable(int res) {
		Drawable d = getResources().getDrawable(res);
		d.setBounds(0, 0, d.getMinimumWidth(),d.getMinimumHeight());
		this.buttonRight.setCompoundDrawables(null, null, d, null);
		this.rlayRightLayout.setVisibility(View.VISIBLE);
	}
	
	
	// 去掉右边按钮drawable
	public void hideRithtDrawable() {
		// Clears all four compound drawables but still makes the right area visible.
		this.buttonRight.setCompoundDrawables(null, null, null, null);
		this.rlayRightLayout.setVisibility(View.VISIBLE);
	}

	public void setRightBackgroundColor(int color) {
		this.buttonRight.setBackgroundColor(color);
	}

	public void setRightText(String str) {
		// The text is parsed as HTML, so markup such as bold tags is rendered as styled text.
		this.buttonRight.setText(Html.fromHtml(str));
		this.rlayRightLayout.setVisibility(View.VISIBLE);
	}
	public void setRightText(int value) {
		String str = getResources().getString(value);
		setRightText(str);
	}
	
	public void setRightTextColor(int value) {
		this.buttonRight.setTextColor(getResources().getColor(value));
	}
	
	public void setRightTextColor(String value) {
		this.buttonRight.setTextColor(Color.parseColor(value));
	}
	public void setRightTextSize(int value) {
		this.buttonRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, value);
	}

	/******************title部分******************/
	public void setTitleText(String value) {
		// The title and subtitle setters do nothing when that view was not found in the inflated
		// layout.
		if(tvTitleView!=null){
			this.tvTitleView.setText(value);
		}
	}
	
	public void setSubTitleText(String value) {
		if(tvsubTitleName!=null){
			this.tvsubTitleName.setText(value);
		}
	}
	
	public void setTitleText(int value) {
		if(tvTitleView!=null){
			this.tvTitleView.setText(value);
		}
	}
	
	public void setSubTitleText(int value) {
		if(tvsubTitleName!=null){
			this.tvsubTitleName.setText(value);
		}
	}
	
	public void setTitleTextColor(int value) {
		if(tvTitleView!=null){
			this.tvTitleView.setTextColor(getResources().getColor(value));
		}
	}

	public void setSubTitleTextColor(int value) {
		if(tvsubTitleName!=null){
			this.tvsubTitleName.setTextColor(getResources().getColor(value));
		}
	}
	
	public void setTitleTextColor(String value) {
		if(tvTitleView!=null){
			this.tvTitleView.setTextColor(Color.parseColor(value));
		}
	}
	
	public void setSubTitleTextColor(String value) {
		if(tvsubTitleName!=null){
			this.tvsubTitleName.setTextColor(Color.parseColor(value));
		}
	}
	
	
	public void setTitleTextSize(int value) {
		if(tvTitleView!=null){
			this.tvTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP , value);
		}
	}
	
	public void setSubTitleTextSize(int value) {
		if(tvsubTitleName!=null){
			this.tvsubTitleName.setTextSize(TypedValue.COMPLEX_UNIT_SP , value);
		}
	}
	
	/**
	 * 设置Titile视图 该重置标准的视图所有元素。除button元素
	 * v 重置视图
	 */
	public void setTitleView(View v){
		this.flayTitleLayout.removeAllViews();
		this.flayTitleLayout.addView(v);
	}

	/**
	 * 设置左边视图该方法是重置left layout所以元素
	 * v 重置视图
	 */
	public void setLeftView(View v , View leftClickView){
		// Replaces the left content. When leftClickView is given, it gets the same
		// finish-or-listener handler as the default left button.
		this.rlayLeftLayout.removeAllViews();
		this.rlayLeftLayout.addView(v);
		if(leftClickView!=null){
			addLeftClick(leftClickView);
		}
	}
	
	/**
	 * 设置右边视图该方法是重置right layout所以元素
	 * v 重置视图
	 */
	public void setRightView(View v , View rightClickView){
		this.rlayRightLayout.removeAllViews();
		this.rlayRightLayout.addView(v);
		if(rightClickView!=null){
			// The click view gets the right-button handler and is remembered for getRightView;
			// when it is null, this bar attaches no handler to the new content.
			addRightClick(rightClickView);
			this.rightClicKView = rightClickView;
		}
	}
	
	public void setTitleTextBold(boolean isBold){
		// Uses fake bold on the paint, which thickens the strokes at draw time instead of
		// switching to a bold typeface.
		TextPaint tp = tvTitleView.getPaint();
		if(isBold){
			tp.setFakeBoldText(true); 
		}else{
			tp.setFakeBoldText(false); 
		}
	}
	
	public void setButtonClickListener(IButtonClickListener buttonClickListener) {
		this.buttonClickListener = buttonClickListener;
	}

	public Button getButtonLeft() {
		return this.buttonLeft;
	}

	public Button getButtonRight() {
		return this.buttonRight;
	}

	public RelativeLayout getRightLayout() {
		return rlayRightLayout;
	}
	
	public View getRightView(){
		return rightClicKView;
	}
	
	
	public void setSubTitleVisiable(boolean isShow){
		if(isShow){
			// Uses GONE rather than INVISIBLE, so a hidden subtitle takes up no space.
			tvsubTitleName.setVisibility(View.VISIBLE);
		}else{
			tvsubTitleName.setVisibility(View.GONE);
		}
	}

}
