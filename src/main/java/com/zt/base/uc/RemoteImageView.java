package com.zt.base.uc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zt.base.utils.AppViewUtil;

/**
 * ImageView showing an image by url (loaded from the network) or by local resource name
 * ("local://..."); an empty url hides it.
 */
public class RemoteImageView extends ImageView {

    public RemoteImageView(Context context) {
        super(context);
    }

    public RemoteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(String url) {
        AppViewUtil.displayImage(this, url);
    }
}
