/*
 * Lays out one tab view per SlidingItem in a row, colors the selected tab's name and draws an
 * underline bar under the current position. setSlidingItems rebuilds all children from the list.
 * onSliding only stores a position and a fractional offset and redraws the bar, while onSelected
 * only recolors names, so a caller keeps the two in step. The bar is placed by dividing the
 * measured width evenly by the item count, not by reading child bounds.
 */
package com.zt.base.widget.slidingtab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.R;
import com.zt.base.utils.StringUtil;

import java.util.List;

public class SlidingTabLayout extends LinearLayout {

    private Context mContext;
    //当前点击选中的下标
    private int mSelectedPosition;
    //点击选中时，便宜量的百分比
    private float mSelectionOffset;
    private Paint mIndicatorPaint;
    /**
     * Source list for the tabs; it stays null until setSlidingItems runs, and getTabCount reports
     * 0 while it is null or empty.
     */
    private List<SlidingItem> mSlidingItems;

    //默认线条颜色
    private final int DEFAULT_INDICATOR_COLOR = 2131034119;
    //默认线条高度
    private final int DEFAULT_INDICATOR_HEIGHT = 1;
    //默认文字大小
    private final int DEFAULT_TEXT_SIZE = 14;
    //默认文字颜色
    private final int DEFAULT_TEXT_COLOR = 2131034119;
    //默认文字左右padding
    private final int DEFAULT_TEXT_PADDING = 12;

    /**
     * The constructor replaces this with the theme_main color, and then with the
     * indicatorLineColor attribute if one is given. Besides the bar, paintTextColor uses it for
     * the selected tab's name.
     */
    private int mIndicatorLineColor = 2131034119;
    private int mIndicatorContentPaddingLeft = 12;
    private int mIndicatorContentPaddingRight = 12;
    private int mIndicatorContentPaddingBottom = 12;
    private int mIndicatorContentPaddingTop = 12;
    private int mIndicatorHeight = 1;
    /**
     * Share of one tab's width covered by the bar, centred in that tab: 0.35 leaves 0.325 of the
     * tab empty on each side.
     */
    private float INDICATOR_WIDHT = 0.35f;
    private OnTabSwitchListener mOnTabSwitchListener;

    private int gray = Color.GRAY;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters: the theme color is set before initResource so an XML attribute can
     * override it, and initView runs after so the paint takes the final color; gray is replaced
     * last.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mIndicatorLineColor = ResourcesCompat.getColor(context.getResources(), R.color.theme_main, null);
        initResource(attrs);
        initView();
        gray = ResourcesCompat.getColor(context.getResources(), R.color.gray_6, null);
    }

    private void initResource(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = getResources().obtainAttributes(attrs, R.styleable.SlidingTabLayout);
        int count = typedArray.getIndexCount();
        // getIndexCount covers only the attributes that are present, so absent ones keep the field
        // defaults above.
        for (int i = 0; i < count; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.SlidingTabLayout_indicatorLineColor) {
                mIndicatorLineColor = typedArray.getColor(attr, getResources().getColor(R.color.white));
            } else if (attr == R.styleable.SlidingTabLayout_indicatorContentPaddingBottom) {
                // getDimension returns pixels, and the cast truncates them to whole pixels.
                mIndicatorContentPaddingBottom = (int) typedArray.getDimension(attr, 1 * getResources().getDisplayMetrics().density);
            } else if (attr == R.styleable.SlidingTabLayout_indicatorContentPaddingTop) {
                mIndicatorContentPaddingTop = (int) typedArray.getDimension(attr, 1 * getResources().getDisplayMetrics().density);
            } else if (attr == R.styleable.SlidingTabLayout_indicatorContentPaddingLeft) {
                mIndicatorContentPaddingLeft = (int) typedArray.getDimension(attr, 1 * getResources().getDisplayMetrics().density);
            } else if (attr == R.styleable.SlidingTabLayout_indicatorContentPaddingRight) {
                mIndicatorContentPaddingRight = (int) typedArray.getDimension(attr, 1 * getResources().getDisplayMetrics().density);
            } else if (attr == R.styleable.SlidingTabLayout_indicatorHeight) {
                mIndicatorHeight = (int) typedArray.getDimension(attr, 1 * getResources().getDisplayMetrics().density);
            }
        }
        typedArray.recycle();
    }

    /**
     * Changes the paint but does not invalidate, so the bar shows the new color on the next draw.
     * Existing tab names keep their old color until paintTextColor runs again through onSelected
     * or setSlidingItems.
     */
    public void setIndicatorColor(int color) {
        mIndicatorLineColor = color;
        mIndicatorPaint.setColor(mIndicatorLineColor);
    }

    private void initView() {
        //为了使ViewGroup onDraw方法有效
        setWillNotDraw(false);
        //创建画笔
        mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mIndicatorPaint.setColor(mIndicatorLineColor);
    }

    /**
     * Params onDraw is invoked whenever the view draw called
     *
     * @param canvas canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //获取ViewGroup中子view长度
        final int height = getHeight();
        final int childCount = getChildCount();

        // There is nothing to underline without children; tabCount is checked on its own because
        // the list and the children are only in step after setSlidingItems.
        if (childCount == 0) {
            return;
        }

        int tabCount = getTabCount();
        if (tabCount > 0) {
            float x = getMeasuredWidth();
            //指示器两侧留白占单个tab宽度的比例
            float y = (1 - INDICATOR_WIDHT) / 2;
            //计算左边的x坐标
            float left = (x * (mSelectedPosition + y)) / getTabCount();
            //计算右边x坐标
            float right = (x * INDICATOR_WIDHT) / getTabCount() + left;
            // Worked example: width 1000, 4 tabs and position 1 give left = 1000 × 1.325 / 4 =
            // 331.25 and right = 87.5 + 331.25 = 418.75.
            if (mSelectionOffset > 0.0f) {
                //如果有偏移量,注意强制转换和括号,否则得不到想要的结果
                int offset = (int) (mSelectionOffset * x / getTabCount());
                // With offset 0.5 in the example, (int)(0.5 × 1000 / 4) = 125, so the bar moves to
                // 456.25–543.75, halfway toward the next tab; a zero or negative offset leaves it
                // in place.
                left += offset;
                right = left + (x * INDICATOR_WIDHT) / getTabCount();
            }
            canvas.drawRect(left, height - mIndicatorHeight, right, height, mIndicatorPaint);
        }
    }

    /**
     * Requires a non-null list. Children are removed and rebuilt, but mSelectedPosition is kept,
     * so the new tab at that index starts highlighted.
     */
    public void setSlidingItems(List<SlidingItem> slidItems) {
        this.mSlidingItems = slidItems;
        removeAllViews();
        populateTabLayout();
    }

    public List<SlidingItem> getmSlidingItems() {
        return mSlidingItems;
    }

    private void populateTabLayout() {
        for (int i = 0; i < mSlidingItems.size(); i++) {
            View tabView = createDefaultTabView(getContext(), mSlidingItems.get(i));
            // The index stored as the tag lets the click handler find which item was tapped.
            tabView.setTag(i);
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Requires setOnTabSwitchListener to have been called before the first click.
                    mOnTabSwitchListener.onTabClicked((int) v.getTag(), mSlidingItems.get((int) v.getTag()));
                }
            });
            paintTextColor(tabView, i == mSelectedPosition);
            addView(tabView);
        }
    }

    /**
     * Create a default view to be used for tabs.
     */
    private View createDefaultTabView(Context context, SlidingItem headerItem) {
        // Each tab gets weight 1.0 so the tabs share the row. This matches onDraw, which takes
        // every tab to span the width divided by the count.
        LinearLayout tabLayout = new LinearLayout(context);
        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        tabLayout.setPadding(mIndicatorContentPaddingLeft, mIndicatorContentPaddingTop, mIndicatorContentPaddingRight,
                mIndicatorContentPaddingBottom);
        tabLayout.setLayoutParams(textLayoutParams);
        tabLayout.setGravity(Gravity.CENTER);

        // Inflated with no parent, so the addView at the end supplies its layout params.
        View item = LayoutInflater.from(context).inflate(R.layout.layout_sliding_item, null);

        TextView tabName = (TextView) item.findViewById(R.id.tabName);
        TextView tabTag = (TextView) item.findViewById(R.id.tabTag);
        TextView tabTime = (TextView) item.findViewById(R.id.tabTime);

        // Each of the three texts is shown only when StringUtil.emptyOrNull reports it non-empty;
        // otherwise it is set to GONE so it takes no space.
        boolean showName = !StringUtil.emptyOrNull(headerItem.name);
        boolean showCode = !StringUtil.emptyOrNull(headerItem.tag);
        boolean showTime = !StringUtil.emptyOrNull(headerItem.time);

        if (showName) {
            tabName.setVisibility(View.VISIBLE);
            tabName.setText(headerItem.name);
        } else {
            tabName.setVisibility(GONE);
        }

        if (showCode) {
            tabTag.setVisibility(View.VISIBLE);
            tabTag.setText(headerItem.tag);
        } else {
            tabTag.setVisibility(GONE);
        }

        if (showTime) {
            tabTime.setVisibility(View.VISIBLE);
            tabTime.setText(headerItem.time);
        } else {
            tabTime.setVisibility(GONE);
        }

        if (StringUtil.emptyOrNull(headerItem.tag)) {
            tabTag.setVisibility(GONE);
        }

        tabLayout.addView(item, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return tabLayout;
    }

    /**
     * 这是ViewPager滑动时要调用的方法
     *
     * @param selectPosition 前一个位置
     * @param offset         当前位置偏移量的百分比
     */
    public void onSliding(int selectPosition, float offset) {
        // selectPosition is the page the bar starts from and offset is the fraction of the way to
        // the next one. This only moves the bar and leaves name colors alone.
        mSelectedPosition = selectPosition;
        mSelectionOffset = offset;
        invalidate();
    }

    /**
     * 这是ViewPager点击选择的时候调用的方法
     *
     * @param selectPosition 当前点击下标的位置
     */
    public void onSelected(int selectPosition) {
        // Recolors every child's name but does not update mSelectedPosition, which the bar and
        // rebuilt tabs use.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            paintTextColor(child, i == selectPosition);
        }
    }

    /**
     * 设置滑动到item的文字颜色
     *
     * @param item
     * @param isPaint
     */
    void paintTextColor(View item, boolean isPaint) {
        TextView tabName = (TextView) item.findViewById(R.id.tabName);
        if (tabName != null) {
            tabName.setTextColor(isPaint ? mIndicatorLineColor : gray);
        }
    }

    public void setOnTabSwitchListener(OnTabSwitchListener mOnTabSwitchListener) {
        this.mOnTabSwitchListener = mOnTabSwitchListener;
    }

    public int getTabCount() {
        if (mSlidingItems == null || mSlidingItems.size() == 0) {
            return 0;
        }

        return mSlidingItems.size();
    }

    public interface OnTabSwitchListener {
        void onTabClicked(int index, SlidingItem sortSkuTabItem);
    }
}
