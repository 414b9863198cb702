/*
 * A two-option toggle that shows a left and a right label, reading their text, size, colors and
 * background from XML attributes. The constructor reads the attributes, then initView inflates the
 * two labels and styles them. clickLeft and clickRight move the selected state and colors between
 * the labels and record the side in mIsLeft. Container clicks flip the side, selectLeft sets it
 * directly, and both then report the new side to the optional listener.
 */
package com.zt.base.uc;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.R;
import com.zt.base.utils.ThemeUtil;

public class FlightSwitchButton extends LinearLayout {
	private MyClick mClick;
	private SwitchButtonClickListener mListener;
	//true====left
	//false====right
	private boolean mIsLeft = false; 
	private TextView mLeftButton;
	private TextView mRightButton;
	private String leftText;
	private String rightText;
	private int textSize;
	private int textDefaultColor;
	private int textSelectedColor;
	private int buttonBackground;

	public FlightSwitchButton(Context context){
		this(context,null);
	}
	public FlightSwitchButton(Context context,AttributeSet set){
		super(context,set);
		TypedArray typedArray = context.obtainStyledAttributes(set, R.styleable.switch_button);
		leftText = typedArray.getString(R.styleable.switch_button_left_text);
		rightText = typedArray.getString(R.styleable.switch_button_right_text);
		// Read as a plain integer and later passed to setTextSize(float), so it is taken in scaled
		// pixels; the default is 15.
		textSize = typedArray.getInteger(R.styleable.switch_button_text_size, 15);
		textDefaultColor = typedArray.getColor(R.styleable.switch_button_text_color, getResources().getColor(R.color.white));
		textSelectedColor = typedArray.getColor(R.styleable.switch_button_text_select_color, getResources().getColor(R.color.green));
		buttonBackground = typedArray.getResourceId(R.styleable.switch_button_text_background, R.drawable.bg_switch_button_green_selector);
		// When the attribute is missing, the fallback comes from the current theme's attribute.
		buttonBackground = typedArray.getResourceId(R.styleable.switch_button_text_background, ThemeUtil.getAttrsId(context, R.attr.bg_switch_button_selector));
		typedArray.recycle();
		initView(context);
	}
	/**
	 * 初始化view
	 */
	private void initView(Context context){
		mClick = new MyClick();
		LayoutInflater.from(context).inflate(R.layout.layout_switch_button, this);
		this.mLeftButton = (TextView)findViewById(R.id.tv_switch_left);
		this.mRightButton = (TextView)findViewById(R.id.tv_switch_right);
		this.mLeftButton.setText(leftText);
		this.mRightButton.setText(rightText);
		this.mLeftButton.setTextSize(textSize);
		this.mRightButton.setTextSize(textSize);
		this.mLeftButton.setBackgroundResource(buttonBackground);
		this.mRightButton.setBackgroundResource(buttonBackground);
		// The listener sits on the container itself, so a click flips the side rather than
		// choosing by which half was tapped.
		setOnClickListener(mClick);
		// No listener can be set yet, so this first toggle selects left without any callback.
		performClick();
	}
	/**
	 * 选择按钮
	 * @param left
	 */
	public void selectLeft(boolean left)
	{
		if(left){
			clickLeft();
		}else
		{
			clickRight();
		}
		if (mListener != null) {
			mListener.onclick(mIsLeft);
		}
	}
	public void setSwitchClickListener(SwitchButtonClickListener listener)
	{
		this.mListener = listener;
	}

	/**
	 * 选择左边
	 */
	private void clickLeft(){
		this.mIsLeft=true;
		mLeftButton.setSelected(true);
		mRightButton.setSelected(false);
		mLeftButton.setTextColor(textSelectedColor);
		mRightButton.setTextColor(textDefaultColor);
	}
	
	/**
	 * 选择右边
	 */
	private void clickRight(){
		this.mIsLeft=false;
		mLeftButton.setSelected(false);
		mRightButton.setSelected(true);
		mLeftButton.setTextColor(textDefaultColor);
		mRightButton.setTextColor(textSelectedColor);
	}
	private class MyClick implements OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			if(mIsLeft){
				clickRight();
			}else{
				clickLeft();
			}
			if (mListener != null) {
				mListener.onclick(mIsLeft);
			}
		}
	}
	public interface SwitchButtonClickListener
	{
		/**
		 * The argument is true when the left side is selected.
		 */
		public void onclick(boolean resId);
	}
}
