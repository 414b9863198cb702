/*
 * Auto-rotating banner: a TouchViewPager shows pages from a ViewPagerCallBackAdapter, a GridView
 * of indicator dots tracks the selected page, and a Handler advances the pager one page every
 * loopTime milliseconds. setAdapter wires up both the pages and the dots. The first call to
 * setLoopTime starts the timer loop; pause and restart toggle it, and detaching from the window
 * drops the pending tick. A touch on the pager sets isTouch through its touch listener, which
 * makes the next tick skip one advance. The layout is inflated through an Activity, so the view
 * must be created with an Activity context.
 */
package com.zt.base.uc;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zt.base.R;
import com.zt.base.dialog.ViewPagerCallBackAdapter;
import com.zt.base.widget.FixedSpeedScroller;

import java.lang.reflect.Field;

public class UIAdvertView<T> extends LinearLayout {
    private RelativeLayout rlPointLayout;
    private TextView tvAdvertTitle;
    private TouchViewPager adverViewPager;
    private GridView gridPoint;
    private ViewPagerCallBackAdapter<T> mViewPagerAdapter;
    private AdvertPointAdapter advertPointAdapter;
    private boolean pointCenter = false;
    /**
     * Set by the pager's touch callback and cleared by the next timer tick, so a touch delays
     * auto-advance by one interval.
     */
    private boolean isTouch = false;
    private boolean isPause = false;
    private int loopTime = 3000;
    /**
     * Stays true until setLoopTime first runs, so only the first call starts the timer loop.
     */
    private boolean isFirst = true;
    private Activity activity;


    public UIAdvertView(Context context) {
        super(context);
        init();
    }

    public UIAdvertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        // Throws ClassCastException when the view is built with a Context that is not an Activity,
        // because the inflater is taken from the Activity.
        activity = (Activity) getContext();
        View view = activity.getLayoutInflater().inflate(R.layout.layout_advert_viewpager, this);
        rlPointLayout = (RelativeLayout) view.findViewById(R.id.rlPointLayout);
        tvAdvertTitle = (TextView) view.findViewById(R.id.tvAdvertTitle);
        adverViewPager = (TouchViewPager) view.findViewById(R.id.viewPager);

        // Swap in a scroller with a fixed page-change duration
        try {
            Field mScroller;
            // mScroller is a private ViewPager field reached by reflection. If the lookup or
            // assignment fails, the exception is ignored and the pager keeps its default scroll
            // speed.
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(getContext(), new LinearInterpolator());
            mScroller.set(adverViewPager, scroller);
            // Animated setCurrentItem calls then take 600 ms with a linear interpolator.
            scroller.setmDuration(600);

        } catch (Exception e) {
        }
        gridPoint = (GridView) view.findViewById(R.id.gridPoint);
        advertPointAdapter = new AdvertPointAdapter(activity);
        gridPoint.setAdapter(advertPointAdapter);
        adverViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The guard avoids division by zero before any adapter is set. The modulo maps a
                // pager position onto a dot: with 3 dots, position 7 selects dot 1.
                if (advertPointAdapter.getCount() > 0) {
                    advertPointAdapter.setSelection(position
                            % advertPointAdapter.getCount());
                }
            }
        });
    }

    public void hidenTitle() {
        tvAdvertTitle.setVisibility(View.GONE);
    }

    public void setAdapter(ViewPagerCallBackAdapter<T> mViewPagerAdapter) {
        this.mViewPagerAdapter = mViewPagerAdapter;
        adverViewPager.setAdapter(mViewPagerAdapter);
        // The dot count comes from getSize(), not from the pager's own page count.
        advertPointAdapter.setCount(mViewPagerAdapter.getSize());
        fillAdvertPoint(mViewPagerAdapter.getSize());
    }

    private void fillAdvertPoint(int Size) {
        // Each dot cell is the normal dot drawable's width plus 10 px of spacing. With a 12 px
        // drawable and 5 pages the grid is (12 + 10) * 5 = 110 px wide.
        int pointWidth = getResources().getDrawable(mViewPagerAdapter.getPointNormalBg()).getIntrinsicWidth();
        gridPoint.setNumColumns(Size);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) gridPoint.getLayoutParams();
        params.width = (pointWidth + 10) * Size;
        // pointCenter is read here, so setPointCenter only takes effect if it is called before
        // setAdapter.
        if (pointCenter)
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        else
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        gridPoint.setLayoutParams(params);

        // With a single page or none there is nothing to indicate, so the dots are hidden.
        if (Size == 0 || Size == 1) {
            gridPoint.setVisibility(View.GONE);
        }
    }


    public void setPointCenter(boolean pointCenter) {
        this.pointCenter = pointCenter;
    }

    public void setHasPointBg(boolean hasPointBg) {
        if (!hasPointBg) {
            rlPointLayout.setBackgroundColor(rlPointLayout.getResources().getColor(R.color.transparent));
        }
    }

    public ViewPager getAdverViewPager() {
        return adverViewPager;
    }


    public void setAdvertTitleBackground(int resId) {
        rlPointLayout.setBackgroundResource(resId);
    }


    public TextView getAdvertTitleTextView() {
        return tvAdvertTitle;
    }


    static class ViewHolder {
        ImageView ivPointImg;
    }

    /**
     * Adapter for the page indicator dots.
     */
    private class AdvertPointAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        /**
         * Number of dots. It stays 0 until setAdapter, and a count of 0 also stops the
         * auto-advance loop in the handler.
         */
        private int count = 0;
        /**
         * Index of the highlighted dot; onPageSelected keeps it within 0..count-1.
         */
        private int selection = 0;

        public AdvertPointAdapter(Context context) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Integer getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.grid_item_advert_point, null);
                viewHolder = new ViewHolder();
                viewHolder.ivPointImg = (ImageView) convertView
                        .findViewById(R.id.ivPointImg);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            if (selection == position) {
                viewHolder.ivPointImg.setImageResource(mViewPagerAdapter.getPointSelectBg());
            } else {
                viewHolder.ivPointImg.setImageResource(mViewPagerAdapter.getPointNormalBg());
            }
            return convertView;
        }

        public void setSelection(int selection) {
            this.selection = selection;
            this.notifyDataSetChanged();
        }

        public void setCount(int count) {
            this.count = count;
            this.notifyDataSetChanged();
        }
    }


    /**
     * Later calls only change the interval, which takes effect the next time sendMsg schedules a
     * tick. Every call installs a fresh touch listener.
     */
    public void setLoopTime(int loopTime) {
        this.loopTime = loopTime;
        if (isFirst) {
            restart();
            isFirst = false;
        }
        adverViewPager.setToucheLitener(new TouchViewPager.IToucheLitener() {

            @Override
            public void touch(boolean istouch) {
                isTouch = istouch;
            }
        });
    }

    /**
     * A Handler built with the no-argument constructor is bound to the Looper of the thread that
     * creates the view, so ticks run on that thread.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (advertPointAdapter != null && advertPointAdapter.getCount() != 0) {
                int curent = adverViewPager.getCurrentItem();
                // A touched or paused tick does not advance. The touch flag is consumed here, so
                // one touch report skips exactly one tick.
                if (isTouch || isPause) {
                    isTouch = false;
                } else {
                    curent++;
                    adverViewPager.setCurrentItem(curent, true);
                }
                // The tick reschedules itself, so the loop continues until pause, detachment, or a
                // zero dot count ends it.
                if (!isPause) {
                    sendMsg();
                }
            }

        }
    };

    public void sendMsg() {
        // Removing any pending message first keeps at most one tick queued, so repeated restart
        // calls do not speed up rotation.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, loopTime);
    }

    public void pause() {
        isPause = true;
        handler.removeMessages(0);
    }

    public void restart() {
        isPause = false;
        sendMsg();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pending tick so no page change is posted to a detached pager. isPause is left
        // unchanged, so restart can resume the loop.
        if (handler != null)
            handler.removeMessages(0);
    }
}
