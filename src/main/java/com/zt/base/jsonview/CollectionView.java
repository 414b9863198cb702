/*
 * A BaseView container that builds a child for each object in its JSON "children" array through
 * BaseView.createView. It lays them out vertically unless "vertical" is false, and becomes their
 * owner so name lookups can climb to it. getValue gathers the children's values into one
 * JSONObject keyed by child name, and search recurses through nested collections.
 */
package com.zt.base.jsonview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectionView extends BaseView {

    protected List<BaseView> mChildren;

    public CollectionView(Context context) {
        this(context, null);
    }

    public CollectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Children whose value is null are skipped and the rest are keyed by name. A child with no
     * "name" got an empty name from optString. Children sharing a name overwrite each other, so
     * the last in order wins.
     */
    public JSONObject getValue() {
        JSONObject rst = new JSONObject();
        for (BaseView child : getChildren()) {
            if (child.getValue() != null) {
                try {
                    rst.put(child.getName(), child.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return rst;
    }

    public void addChild(BaseView child) {
        getChildren().add(child);
        addView(child);
        child.setOwner(this);
    }

    /**
     * Reaches only the children present now. Children rebuilt by a later renderView do not get the
     * listener, so set it after rendering.
     */
    public void setClickListener(ZTClickListener listener) {
        super.setClickListener(listener);
        for (BaseView child : getChildren()) {
            if (child != null) {
                child.setClickListener(listener);
            }
        }
    }

    public void renderView(Context context, JSONObject data) {
        // Only the name and data of the base render: its layout params and click listener would
        // replace the params from the layout and catch taps on the collection itself.
        this.data = data;
        name = data.optString("name");
        boolean vertical = data.optBoolean("vertical", true);
        if (vertical) {
            super.setOrientation(LinearLayout.VERTICAL);
        } else {
            super.setOrientation(LinearLayout.HORIZONTAL);
        }

        // Clears both the list and the layout, so rendering again replaces the children instead of
        // appending. Entries that are not objects, or that createView rejects, are skipped.
        getChildren().clear();
        this.removeAllViews();
        JSONArray childrenJsons = data.optJSONArray("children");
        if (childrenJsons != null) {
            for (int i = 0; i < childrenJsons.length(); i++) {
                JSONObject childJson = childrenJsons.optJSONObject(i);
                if (childJson != null) {
                    BaseView child = BaseView.createView(context, childJson);
                    if (child != null) {
                        addChild(child);
                    }
                }
            }
        }
    }

    /**
     * Depth-first in child order, returning the first match. The collection's own name is never
     * compared, so a collection itself cannot be found by name.
     */
    protected BaseView search(String name) {
        for (BaseView child : getChildren()) {
            BaseView view = child.search(name);
            if (view != null) {
                return view;
            }
        }
        return null;
    }


    public List<BaseView> getChildren() {
        if (mChildren == null) {
            mChildren = new ArrayList<BaseView>();
        }
        return mChildren;
    }
}
