package ctrip.base.ui.gallery.gallerylist;

import android.app.Activity;
import android.view.View;

import ctrip.base.ui.gallery.gallerylist.model.ImageItemClickCallBackModel;

/**
 * A caller's own views above and below the gallery list, told of image taps and of the page closing.
 */
public abstract class GalleryV2CustomBaseView {
    protected Activity context;

    public void setContext(Activity context) {
        this.context = context;
    }

    /** The view shown below the list, or null for none. */
    public abstract View initBottomView();

    /** The view shown above the list, or null for none. */
    public abstract View initTopView();

    public abstract void onImageClick(ImageItemClickCallBackModel callBackModel);

    public void onActivityDestroy() {
        context = null;
    }
}
