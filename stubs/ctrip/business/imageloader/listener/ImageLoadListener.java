// Stand-in for Ctrip's image loader listener that receives the loaded bitmap.
package ctrip.business.imageloader.listener;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageLoadListener {
    void onLoadingStarted(String uri, ImageView imageView);

    void onLoadingFailed(String uri, ImageView imageView, Throwable cause);

    void onLoadingComplete(String uri, ImageView imageView, Bitmap bitmap);
}
