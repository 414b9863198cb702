package ctrip.android.adlib.nativead.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root of one built ad (SDKDoResultServer.doBannerItem): images, texts and tags placed by their margins.
 */
public class RootAdapterView extends RelativeLayout {
    public RootAdapterView(Context context) {
        super(context);
    }

    public RootAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
