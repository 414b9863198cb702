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

    /**
     * Loads an ad image: one already in the ad folder is decoded and reported on the main thread; any other fails
     * (ad images are not fetched here).
     */
    public void loadImage(final String url, final ImageLoadListener listener) {
        ctrip.android.adlib.util.ADThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                String path = url == null ? null : ctrip.android.adlib.filedownloader.AdFileDownloader.getInstance().getImageLocalFilePath(url);
                final Bitmap bitmap = path != null && new File(path).exists() ? BitmapFactory.decodeFile(path) : null;
                new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (bitmap != null) {
                            listener.onLoadingComplete(url, null, bitmap);
                        } else {
                            listener.onLoadingFailed(url, null, new java.io.FileNotFoundException("ad image not served: " + url));
                        }
                    }
                });
            }
        });
    }
}
