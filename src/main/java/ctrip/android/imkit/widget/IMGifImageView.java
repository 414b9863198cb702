package ctrip.android.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image view of GIF emotions and GIF images of the chat.
 */
public class IMGifImageView extends ImageView {
    public IMGifImageView(Context context) {
        super(context);
    }

    public IMGifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
