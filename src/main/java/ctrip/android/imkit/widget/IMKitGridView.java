package ctrip.android.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid that takes the height of all its rows (it sits in a pager page of a message bubble, which does not
 * scroll it).
 */
public class IMKitGridView extends GridView {

    public IMKitGridView(Context context) {
        super(context);
    }

    public IMKitGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
