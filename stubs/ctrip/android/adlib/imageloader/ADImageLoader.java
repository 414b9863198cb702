// Stand-in for the ad SDK's image loader: shows a local image file in the view (ad images are not fetched here).
package ctrip.android.adlib.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;

public class ADImageLoader {
    private static final ADImageLoader INSTANCE = new ADImageLoader();

    public static ADImageLoader getInstance() {
        return INSTANCE;
    }

    public void disPlayImage(String path, ImageView imageView) {
        disPlayImage(path, imageView, false);
    }

    public void disPlayImage(String path, ImageView imageView, boolean isGif) {
        if (path == null || imageView == null || !new File(path).exists()) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
