// Stand-in for Ctrip's chat UI kit gallery: a full-screen view that shows the images it is given, starting at
// the given one (here: it keeps the list and the shown position and becomes visible).
package ctrip.android.kit.widget.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class IMGalleryView extends FrameLayout {
    private final List<IMImageItem> items = new ArrayList<>();
    private int position;

    public IMGalleryView(Context context) {
        super(context);
    }

    public IMGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initIMData(View sourceView, ArrayList<IMImageItem> images, int index) {
        items.clear();
        if (images != null) {
            items.addAll(images);
        }
        position = Math.max(0, Math.min(index, items.size() - 1));
        setVisibility(items.isEmpty() ? GONE : VISIBLE);
    }

    public List<IMImageItem> getItems() {
        return items;
    }

    public int getPosition() {
        return position;
    }

    /** Whether the gallery is showing. */
    public boolean isViewPagerVisiable() {
        return getVisibility() == VISIBLE;
    }

    /** Closes the gallery. */
    public void finishPageView() {
        setVisibility(GONE);
    }
}
