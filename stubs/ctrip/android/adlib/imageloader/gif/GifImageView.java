// Stand-in for the ad SDK's GIF view: a plain ImageView (shows the first frame).
package ctrip.android.adlib.imageloader.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
