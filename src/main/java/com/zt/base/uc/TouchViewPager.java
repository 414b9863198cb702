/*
 * A ViewPager that calls an optional listener with touch(true) on each down and move event it sees
 * while deciding whether to intercept. It then leaves that decision to ViewPager unchanged.
 */
package com.zt.base.uc;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class TouchViewPager extends ViewPager
{

	public TouchViewPager(Context context)
	{
		super(context);
	}

	public TouchViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			if (toucheLitener != null)
			{
				toucheLitener.touch(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (toucheLitener != null)
			{
				toucheLitener.touch(true);
			}
			break;
		default:
			break;
		}
		return super.onInterceptTouchEvent(event);
	}

	/**
	 * May be null, in which case events simply pass through to ViewPager.
	 */
	private IToucheLitener toucheLitener;

	public void setToucheLitener(IToucheLitener toucheLitener)
	{
		this.toucheLitener = toucheLitener;
	}

	public interface IToucheLitener
	{
		void touch(boolean isTouch);
	}

}
