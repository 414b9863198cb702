/*
 * Lays out a horizontal row of child views and scrolls it by finger drags and by flings that ease
 * out through a Scroller. In cycle mode the children form a ring of maxItemCount slots: leftIndex,
 * currentIndex and rightIndex track the slots being watched, and a view that leaves one side of
 * the screen is moved to the other end and rebound by the adapter to the item maxItemCount
 * positions away, stored as its tag. Callers set item size, screen width and maxItemCount, enable
 * scrolling, call createIndex, then setReLayout(true) so the next layout pass places the children.
 * Without cycle mode the children only shift, stopping at the edges.
 */
package ctrip.basebusiness.ui.scroll;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.core.view.MotionEventCompat;

import ctrip.baselibs.baseui.R;
import ctrip.foundation.util.LogUtil;

import java.util.List;

public class CycleScrollView<T> extends ViewGroup implements GestureDetector.OnGestureListener
{
    public static final int SCROLL_OFFSET = -1;
    private static final String TAG = "CycleScrollView";
    public static final long SCROLL_VELOCITY = 50L;
    public static final long TOUCH_DELAYMILLIS = 2000L;
    /**
     * Flings slower than this many pixels per second along x are ignored.
     */
    public static final int MAX_VELOCITY_X = 1000;
    /**
     * Length in milliseconds of the eased scroll that a fling starts.
     */
    public static final int FLING_DURATION = 2000;

    /**
     * Set once a drag passes the touch slop or a move reaches onTouchEvent; a touch that ends with
     * it still false counts as a click.
     */
    private boolean isMoved;
    private boolean shouldCycleScroll;
    private CycleAdapter<T> adapter;
    Context context;
    private GestureDetector gestureDetector;
    private OnItemClickListener itemClickListener;
    private Scroller scroller;
    private View centerView;
    private View leftView;
    private View rightView;
    /**
     * One-shot flag: onLayout places the children only while it is true and then clears it, so
     * later layout passes keep the offsets applied by scrolling.
     */
    private boolean reLayout;
    /**
     * Gates drags, fling animation and createIndex; while false the row does not move.
     */
    private boolean canScroll;

    private int baseY;
    private int initItemX;
    private int itemWidth;
    private int itemHeight;
    private int screenWidth;

    private int itemGap;
    /**
     * Size of the child ring; indexes wrap modulo this value and a recycled view jumps this many
     * adapter positions.
     */
    private int maxItemCount;

    private int touchSlop;
    private float lastTouchX;
    private float touchDownX;

    /**
     * Running left edge used by onLayout; it advances one item margin per child and carries over
     * between passes, so setItemX sets the start for a new pass.
     */
    private int itemX;
    private int itemY;

    /**
     * These are child indexes, not adapter positions; leftIndex is the ring slot before
     * currentIndex, so when the current slot is leftmost on screen the left slot wraps to the
     * rightmost.
     */
    private int leftIndex;
    private int rightIndex;
    private int currentIndex;
    private float touchX;

    public CycleScrollView(Context context) {
        super(context);
        this.shouldCycleScroll = true;
        this.reLayout = false;
        this.canScroll = false;
        this.baseY = 0;
        this.maxItemCount = 15;
        this.initItemX = 0;
        this.itemGap = 0;
        this.itemX = this.getInitItemX();
        this.itemY = this.baseY;
        this.touchX = 0.0f;
        this.init(context);
    }

    public CycleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shouldCycleScroll = true;
        reLayout = false;
        canScroll = false;
        baseY = 0;
        maxItemCount = 15;
        initItemX = 0;
        itemGap = 0;
        // itemX is read before initAttributes runs, so an initItemX from XML does not move the
        // first layout position; only setItemX does.
        itemX = this.getInitItemX();
        itemY = this.baseY;
        touchX = 0.0F;

        initAttributes(context, attrs);
        init(context);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CycleScrollView);
        if (null != typedArray) {
            initItemX = typedArray.getDimensionPixelSize(R.styleable.CycleScrollView_initItemX, 0);
            // When the attribute is absent the gap defaults to 10 px here, while the code-only
            // constructor keeps 0.
            itemGap = typedArray.getDimensionPixelSize(R.styleable.CycleScrollView_itemGap, 10);
            shouldCycleScroll = typedArray.getBoolean(R.styleable.CycleScrollView_shouldCycleScroll, true);
            typedArray.recycle();
        }
    }

    private void init(Context context) {
        this.context = context;
        gestureDetector = new GestureDetector(this);
        touchSlop = ViewConfiguration.getTouchSlop();
        scroller = new Scroller(context);
    }

    /**
     * Returning true lets the detector keep following the gesture, which it needs in order to
     * report onFling.
     */
    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
    }

    /**
     * Only the first and last children are tested, in child order: a rightward step (positive
     * xStart) is refused once the first child's left edge reaches initItemX, a leftward one once
     * the last child's right edge plus initItemX is within screenWidth. Example: screenWidth 1080,
     * initItemX 20 and last child right 1060 give 1080, so a leftward step is refused.
     */
    private boolean isAtEdge(int xStart) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            if (i == 0 && xStart > 0 && child.getLeft() >= initItemX) {
                return true;
            }

            if (i == getChildCount() - 1 && xStart < 0 && child.getRight() + initItemX <= screenWidth) {
                return true;
            }
        }
        return false;
    }

    private void offsetChildren(int xStart) {
        // The edge test runs before the move, so the final step can carry the row up to one step
        // past the edge.
        if (!this.shouldCycleScroll) {
            if (isAtEdge(xStart)) return;
        }
        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            child.layout(child.getLeft() + xStart, child.getTop(), child.getRight() + xStart, child.getBottom());
        }
    }

    /**
     * Negative xStart moves content left; index shifting and recycling only happen in cycle mode.
     */
    private void handleScroll(int xStart) {
        offsetChildren(xStart);

        if (!this.shouldCycleScroll) {
            invalidate();
            return;
        }

        if (xStart < 0) {
            shiftIndexForward();
            this.recycleToRight();
        } else if (xStart > 0) {
            shiftIndexBackward();
            this.recycleToLeft();
        }
        invalidate();
    }

    /**
     * Direction of the last index shift; true means leftward, which is forward.
     */
    private boolean leftward = true;

    /**
     * Steps the three indexes one slot forward only when the previous shift was backward, then
     * records the new direction; repeated leftward steps leave them unchanged.
     */
    private void shiftIndexForward() {
        if (!leftward) {
            leftIndex = currentIndex;
            currentIndex = rightIndex;
            rightIndex = currentIndex + 1;
            if (rightIndex > maxItemCount - 1) {
                rightIndex = 0;
            }
            centerView = getChildAt(currentIndex);
            leftView = getChildAt(leftIndex);
            rightView = getChildAt(rightIndex);

            leftward = !leftward;
        }
    }

    /**
     * Mirror of shiftIndexForward: steps the indexes one slot back only when movement switches
     * from leftward to rightward.
     */
    private void shiftIndexBackward() {
        if (leftward) {
            rightIndex = currentIndex;
            currentIndex = leftIndex;
            leftIndex = currentIndex - 1;
            if (leftIndex < 0) {
                leftIndex = maxItemCount - 1;
            }
            centerView = getChildAt(currentIndex);
            leftView = getChildAt(leftIndex);
            rightView = getChildAt(rightIndex);

            leftward = !leftward;
        }
    }

    /**
     * Total x travel of the last fling gesture, used as the Scroller's target.
     */
    private int scrollStartX = 0;

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        if (motionEvent == null || motionEvent2 == null) {
            return false;
        }

        if (Math.abs(velocityX) < MAX_VELOCITY_X) {
            return false;
        }

        // The distance is the gesture's own travel (down x minus up x), not derived from velocity;
        // a leftward swipe gives a positive value.
        scrollStartX = (int) (motionEvent.getX() - motionEvent2.getX());
        scroller.startScroll(0, 0, scrollStartX, 0, FLING_DURATION);
        postInvalidate();
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    /**
     * Each frame moves the row by one eighth of the remaining distance, so the motion slows down.
     * Example: scrollStartX 400 and currX 0 give a step of -50 (leftward); at currX 360 the step
     * is -5; once under 8 px remain, integer division yields 0.
     */
    @Override
    public void computeScroll() {
        if (canScroll && scroller.computeScrollOffset()) {
            handleScroll(-(scrollStartX - scroller.getCurrX()) / 8);
            postInvalidate();
        }
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        return false;
    }

    // Moves the center view past the right view's left side once it has left the screen on the right, then rebinds it.
    private void recycleToLeft() {
        // Recurses so that one large step carrying several views past the right edge recycles each
        // of them.
        if (centerView.getLeft() > getScreenWidth()) {
            centerView.layout(rightView.getLeft() - getItemMargin(), getItemY(),
                    rightView.getLeft() - getItemMargin() + getItemWidth(),
                    getItemY() + getItemHeight());

            if (centerView.getTag() != null) {
                // Moves the tag back by maxItemCount, wrapped into 0..count-1; adding count before
                // the last modulo keeps it non-negative. Example: count 5, maxItemCount 6 and tag
                // 0 give (-1 % 5 + 5) % 5 = 4; count 20, maxItemCount 6 and tag 2 give 16.
                int position = (((adapter.getCount() - maxItemCount) + (int) centerView.getTag()) % adapter.getCount()
                        + adapter.getCount()) % adapter.getCount();
                adapter.bindView(centerView, adapter.getItem(position));
                centerView.setTag(position);
            }

            rightIndex = currentIndex;
            currentIndex = leftIndex;
            leftIndex = currentIndex - 1;
            if (leftIndex < 0) {
                leftIndex = maxItemCount - 1;
            }
            centerView = getChildAt(currentIndex);
            leftView = getChildAt(leftIndex);
            rightView = getChildAt(rightIndex);
            this.recycleToLeft();
        }
    }

    // Moves the center view after the left view once it has left the screen on the left, then rebinds it.
    private void recycleToRight() {
        if (centerView.getRight() < 0) {
            // leftView is the previous ring slot, which sits at the far right, so the view lands
            // one margin after it.
            centerView.layout(leftView.getLeft() + getItemMargin(), getItemY(), leftView.getLeft() + getItemMargin() + getItemWidth(), getItemY() + getItemHeight());

            if (centerView.getTag() != null) {
                // Advances the tag by maxItemCount modulo count, so the tag must hold an Integer.
                // Example: count 20, maxItemCount 6 and tag 17 give 3.
                int position = ((int) centerView.getTag() + this.maxItemCount) % adapter.getCount();
                adapter.bindView(centerView, adapter.getItem(position));
                centerView.setTag(position);
            }
            leftIndex = currentIndex;
            currentIndex = rightIndex;
            rightIndex = currentIndex + 1;
            if (rightIndex > maxItemCount - 1) {
                rightIndex = 0;
            }
            centerView = getChildAt(currentIndex);
            leftView = getChildAt(leftIndex);
            rightView = getChildAt(rightIndex);
            this.recycleToRight();
        }
    }

    private final boolean isMovedPastSlop() {
        return Math.abs(this.touchX - this.touchDownX) >= touchSlop;
    }

    /**
     * Compares raw screen coordinates with each child's global visible rect and returns the first
     * hit in child order, or null when no child contains the point.
     */
    private View findViewAt(int xRaw, int yRaw) {
        for (int i = 0; i < getChildCount(); ++i) {
            View view = getChildAt(i);
            Rect location = new Rect();
            view.getGlobalVisibleRect(location);
            if (location.contains(xRaw, yRaw)) {
                return view;
            }
        }
        return null;
    }

    /**
     * Intercepts only after a move passes the touch slop, so until then children receive the
     * events; a down stops any running fling and records the start x.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        int action = MotionEventCompat.getActionMasked(motionEvent);
        touchX = motionEvent.getX();
        int xRaw = (int) motionEvent.getRawX();
        int yRaw = (int) motionEvent.getRawY();
        switch (action) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A release with no drag is a click on the child under the finger; this needs a
                // listener and a tag whose text parses as an int.
                if (!isMoved && action == MotionEvent.ACTION_UP) {
                    View view = findViewAt(xRaw, yRaw);
                    if (view != null) {
                        itemClickListener.onItemClick(Integer.valueOf(view.getTag().toString()));
                    }
                }
                gestureDetector.onTouchEvent(motionEvent);
                return super.onInterceptTouchEvent(motionEvent);
            case MotionEvent.ACTION_MOVE:
                if (isMovedPastSlop()) {
                    isMoved = true;
                    return true;
                } else {
                    return super.onInterceptTouchEvent(motionEvent);
                }
            case MotionEvent.ACTION_DOWN:
                isMoved = false;
                scroller.forceFinished(true);
                lastTouchX = touchX;
                touchDownX = lastTouchX;
                gestureDetector.onTouchEvent(motionEvent);
                return false;
            default:
                return super.onInterceptTouchEvent(motionEvent);
        }
    }

    /**
     * Example: itemX 0, item width 100 and gap 10 place the children at 0, 110 and 220, each made
     * visible.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (reLayout) {
            for (int i = 0; i < getChildCount(); i++) {
                View childView = getChildAt(i);
                childView.setVisibility(VISIBLE);
                childView.layout(itemX, getItemY(), itemX + getItemWidth(), getItemY() + getItemHeight());
                itemX += getItemMargin();
            }

            reLayout = !reLayout;
        }
    }

    /**
     * Each child is measured with this view's own specs, not the item size; onLayout then lays it
     * out at the item size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Each move shifts the row by the x change since the last event, skipping multi-touch moves,
     * and every event then goes to the detector so flings are seen.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.isMoved = false;
                this.lastTouchX = x;
                this.touchDownX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                this.isMoved = true;
                if (event.getPointerCount() > 1) {
                    break;
                }

                int distanceX = (int) (x - lastTouchX);
                lastTouchX = x;
                if (canScroll) {
                    this.handleScroll(distanceX);
                }
                break;
        }

        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Starts the ring with slot 0 as the center, slot 1 on its right and the last slot on its
     * left; getChildAt returns null for missing slots, so at least maxItemCount children are
     * expected, and canScroll must already be true.
     */
    public void createIndex() {
        if (canScroll) {
            leftIndex = maxItemCount - 1;
            currentIndex = 0;
            rightIndex = 1;
            leftView = getChildAt(leftIndex);
            centerView = getChildAt(currentIndex);
            rightView = getChildAt(rightIndex);
        }
    }

    public void setAdapter(CycleAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setInitItemX(int initItemX) {
        this.initItemX = initItemX;
    }

    public int getInitItemX() {
        return this.initItemX;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public int getItemHeight() {
        return this.itemHeight;
    }

    /**
     * Horizontal pitch between the left edges of adjacent items.
     */
    public int getItemMargin() {
        return this.itemWidth + this.itemGap;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public int getItemWidth() {
        return this.itemWidth;
    }

    public void setItemX(int itemX) {
        this.itemX = itemX;
    }

    public int getItemX() {
        return this.itemX;
    }

    public void setItemY(int itemY) {
        this.itemY = itemY;
    }

    public int getItemY() {
        return this.itemY;
    }

    /**
     * Uses initItemX, itemWidth, itemGap and screenWidth, so those must be set first; without
     * cycle mode the ring size is just the list size.
     */
    public void setMaxItemCount(List<T> adapter) {
        int itemCount = adapter.size();

        if (!this.shouldCycleScroll) {
            this.maxItemCount = adapter.size();
            return;
        }
        // Row width: n items plus n-1 gaps after the start offset.
        int length = this.initItemX + this.itemWidth * itemCount + this.itemGap * (itemCount - 1);
        LogUtil.d(TAG, "length = " + length +
                "  initItemX = " + this.initItemX +
                "  itemWidth = " + this.itemWidth +
                " itemGap = " + this.itemGap);

        // When the whole row fits on screen, one spare slot is added.
        if (length <= screenWidth) {
            maxItemCount = itemCount + 1;
            return;
        }

        // Counts the slots at least partly visible, adding one when the list is longer. Example:
        // screenWidth 1080, initItemX 0, width 300, gap 20 and 10 items give length 3180 and count
        // ceil(1100/320) = 4, so maxItemCount becomes 5.
        int count = (int) Math.ceil((double) (screenWidth - initItemX + itemGap) / (itemGap + itemWidth));
        // Used only in the log below.
        int before = (screenWidth - initItemX + itemGap) / (itemGap + itemWidth);
        LogUtil.d(TAG, "count = " + count + "  before = " + before);
        maxItemCount = count < itemCount ? count + 1 : count;
    }

    public int getMaxItemCount() {
        return this.maxItemCount;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setReLayout(boolean reLayout) {
        this.reLayout = reLayout;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getScreenWidth() {
        return this.screenWidth;
    }

    /**
     * The boolean returned by onItemClick is not read by this view.
     */
    public interface OnItemClickListener {
        boolean onItemClick(int pos);
    }
}
