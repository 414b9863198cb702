// Stand-in for the ad SDK's image loader listener: an image loaded (with its bitmap) or failed.
package ctrip.android.adlib.imageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageLoadListener {
    void onLoadingComplete(String imageUri, ImageView view, Bitmap loadedImage);

    void onLoadingFailed(String imageUri, ImageView view, Throwable failReason);
}
