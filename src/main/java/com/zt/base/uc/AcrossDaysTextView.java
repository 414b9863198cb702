/*
 * Compound view that shows a clock time with an optional signed day difference beside it. The
 * constructor reads text, colour and size attributes, defaulting to gray colours and sizes 20 and
 * 12, then inflates the layout and applies them. setTimeText derives both texts from a start and
 * end date string; setDayText decides whether the days label is shown at all.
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
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.StringUtil;

public class AcrossDaysTextView extends LinearLayout {
    private TextView mTextTime, mTextDays;
    private String  timeText, daysText;
    private int timeColor, daysColor, timeSize, daysSize;

    public AcrossDaysTextView(Context context) {
        this(context, null);
    }

    public AcrossDaysTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray t = context.obtainStyledAttributes(attrs,
                R.styleable.across_days_text);
        timeText = t.getString(R.styleable.across_days_text_time_text);
        daysText = t.getString(R.styleable.across_days_text_days_text);
        timeColor = t.getColor(R.styleable.across_days_text_time_color,getResources().getColor(R.color.gray_2));
        daysColor = t.getColor(R.styleable.across_days_text_days_color,getResources().getColor(R.color.gray_6));
        // Sizes are read as plain integers and later passed to TextView.setTextSize, which treats
        // them as sp.
        timeSize = t.getInteger(R.styleable.across_days_text_time_size,20);
        daysSize = t.getInteger(R.styleable.across_days_text_days_size,12);
        t.recycle();
        // initView must run after the fields are filled, because it copies them straight into the
        // child views.
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_time_across_days, this);
        mTextTime = (TextView) findViewById(R.id.textAcrossTime);
        mTextDays = (TextView) findViewById(R.id.textAcrossDays);
        mTextTime.setText(timeText);
        setDayText();
        mTextTime.setTextColor(timeColor);
        mTextDays.setTextColor(daysColor);
        mTextTime.setTextSize(timeSize);
        mTextDays.setTextSize(daysSize);
    }
    public void setTimeText(String startDate, String endDate) {
        // Only hour and minute of an end date like "yyyy-MM-dd HH:mm" are kept, giving e.g.
        // "08:30".
        timeText = DateUtil.formatDate(endDate, "yyyy-MM-dd HH:mm", "HH:mm");
        daysText = String.valueOf(DateUtil.compareDay(startDate, endDate));
        // A non-negative difference gets a plus sign: 1 becomes "+1", -1 stays "-1", and 0 becomes
        // "+0", which setDayText then hides.
        if(!daysText.contains("-"))
            daysText = "+"+daysText;
        mTextTime.setText(timeText);
        setDayText();
    }
    private void setDayText(){
        // When the text fails strIsNotEmpty or equals "+0", the label is cleared and set GONE so
        // it takes no space.
        if(StringUtil.strIsNotEmpty(daysText) && !("+0".equals(daysText))) {
            mTextDays.setText(daysText);
            mTextDays.setVisibility(View.VISIBLE);
        } else {
            mTextDays.setText("");
            mTextDays.setVisibility(View.GONE);
        }
    }
    public void setTimeTextColor(int color){
        mTextTime.setTextColor(color);
    }
    public void setDaysTextColor(int color){
        mTextDays.setTextColor(color);
    }
    /**
     * Sizes here use the same units as the XML attributes.
     */
    public void setTimeTextSize(int size){
        mTextTime.setTextSize(size);
    }
    public void setDaysTextSize(int size){
        mTextDays.setTextSize(size);
    }
}
