/*
 * Builds a looping advert pager from JSON. renderView turns each child object that BaseView can
 * build into both a child view and a pager page, hands the page list to a new AdViewAdapter, and
 * sets the loop interval and this view's height. The items list is shared state: it is cleared on
 * each render and then given to the adapter. Changes in window visibility pause the pager's
 * looping or restart it.
 */
package com.zt.train.widget.jsonview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zt.base.dialog.ViewPagerCallBackAdapter;
import com.zt.base.jsonview.BaseView;
import com.zt.base.jsonview.CollectionView;
import com.zt.base.uc.UIAdvertView;
import com.zt.base.utils.AppViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdCollectionView extends CollectionView {
    /**
     * The pager that shows the child pages; it is created and attached once, in the constructor.
     */
    public final UIAdvertView<JSONObject> advertView;
    private AdViewAdapter adapter;
    private final List<JSONObject> items = new ArrayList<>(5);

    public AdCollectionView(Context context) {
        this(context, null);
    }

    public AdCollectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdCollectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        advertView = new UIAdvertView<>(context);
        super.addView(advertView);
    }

    @Override
    public void renderView(Context context, final JSONObject data) {
        // Rendering is skipped entirely while the view is GONE, which leaves the pager, adapter
        // and height as they were.
        if (getVisibility() == View.GONE) {
            return;
        }
        // The height value (default 45) goes through getDipDimenById before use as the layout
        // height; loopTime defaults to 10000.
        int height = (int) AppViewUtil.getDipDimenById(context, data.optInt("height", 45));
        int time = data.optInt("loopTime", 10000);
        // Cleared so that a re-render does not carry pages over from earlier data.
        items.clear();
        JSONArray children = data.optJSONArray("children");
        // Each child object becomes a pager page and is also created as a child view through
        // addChild; one whose view cannot be built (unknown class) is skipped.
        for (int index = 0; children != null && index < children.length(); index++) {
            JSONObject childData = children.optJSONObject(index);
            BaseView child = BaseView.createView(context, childData);
            if (child == null) {
                continue;
            }
            items.add(childData);
            addChild(child);
        }
        adapter = new AdViewAdapter(context);
        adapter.setData(items);
        advertView.setPointCenter(true);
        advertView.setAdapter(adapter);
        advertView.setLoopTime(time);
        updateLayoutHeight(height);
    }

    /**
     * Applies the converted height and keeps any existing params, including their width.
     */
    private void updateLayoutHeight(int height) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            // Before any params exist, this creates full-width LinearLayout params.
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        } else {
            layoutParams.height = height;
        }
        setLayoutParams(layoutParams);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        boolean visible = visibility == View.VISIBLE;
        if (visible) {
            advertView.restart();
        } else {
            advertView.pause();
        }
    }

    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        // Full width and height wrapped to content.
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Builds each page view from its JSON object through BaseView.createView, the same factory
     * renderView used to filter the items, so every page handed in came from an object that
     * factory already accepted once.
     */
    protected static class AdViewAdapter extends ViewPagerCallBackAdapter<JSONObject> {
        private Context context;

        public AdViewAdapter(Context context) {
            this.context = context;
        }

        /**
         * getView routes here, so a subclass can change how page views are built by overriding
         * only this method.
         */
        public View createItemView(JSONObject childData, final int position) {
            return BaseView.createView(context, childData);
        }

        @Override
        public View getView(JSONObject jsonObject, int position) {
            return this.createItemView(jsonObject, position);
        }
    }
}
