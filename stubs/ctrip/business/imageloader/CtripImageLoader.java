// Stand-in for Ctrip's image loader: shows local images (a path, file:// or a file in its disk cache) and the
// placeholders of the options; it has no network engine, so a remote image not in the disk cache fails.
package ctrip.business.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;

import ctrip.business.imageloader.listener.DrawableLoadListener;
import ctrip.foundation.FoundationContextHolder;

public class CtripImageLoader {
    private static final CtripImageLoader instance = new CtripImageLoader();

    public static CtripImageLoader getInstance() {
        return instance;
    }

    private File cacheFile(String url) {
        File dir = new File(FoundationContextHolder.getContext().getCacheDir(), "image_cache");
        return new File(dir, Integer.toHexString(url.hashCode()));
    }

    public boolean isInDiskCache(String url) {
        return !TextUtils.isEmpty(url) && FoundationContextHolder.getContext() != null && cacheFile(url).exists();
    }

    public File getFileFromDiskCache(String url) {
        return isInDiskCache(url) ? cacheFile(url) : null;
    }

    /** Options builder with the loader's defaults: cached in memory and on disk. */
    public DisplayImageOptions.Builder getDefaultDisplayImageOptionsBuilder() {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true);
    }

    public void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
        displayImage(uri, imageView, options, null);
    }

    public void displayImage(String uri, ImageView imageView, DisplayImageOptions options, DrawableLoadListener listener) {
        if (imageView == null) {
            return;
        }
        if (options != null && options.scaleType != null) {
            imageView.setScaleType(options.scaleType);
        }
        if (listener != null) {
            listener.onLoadingStarted(uri, imageView);
        }
        if (TextUtils.isEmpty(uri)) {
            if (options != null && options.drawableForEmptyUri != null) {
                imageView.setImageDrawable(options.drawableForEmptyUri);
            } else {
                setResource(imageView, options == null ? 0 : options.imageForEmptyUri);
            }
            if (listener != null) {
                listener.onLoadingFailed(uri, imageView, new IllegalArgumentException("empty uri"));
            }
            return;
        }
        if (options != null && options.imageOnLoading != 0) {
            imageView.setImageResource(options.imageOnLoading);
        }
        File file = localFile(uri);
        Bitmap bitmap = file == null ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            if (options != null && options.drawableOnFail != null) {
                imageView.setImageDrawable(options.drawableOnFail);
            } else {
                setResource(imageView, options == null ? 0 : options.imageOnFail);
            }
            if (listener != null) {
                listener.onLoadingFailed(uri, imageView, new java.io.FileNotFoundException(uri));
            }
            return;
        }
        Drawable drawable = new BitmapDrawable(imageView.getResources(), bitmap);
        imageView.setImageDrawable(drawable);
        if (listener != null) {
            listener.onLoadingComplete(uri, imageView, drawable);
        }
    }

    /** Loads the image at uri (local only, see above) as a bitmap and hands it to the listener. */
    public void loadBitmap(String uri, ctrip.business.imageloader.listener.ImageLoadListener listener) {
        if (listener != null) {
            listener.onLoadingStarted(uri, null);
        }
        File file = TextUtils.isEmpty(uri) ? null : localFile(uri);
        Bitmap bitmap = file == null ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
        if (listener == null) {
            return;
        }
        if (bitmap == null) {
            listener.onLoadingFailed(uri, null, new java.io.FileNotFoundException(String.valueOf(uri)));
        } else {
            listener.onLoadingComplete(uri, null, bitmap);
        }
    }

    private File localFile(String uri) {
        String path = uri.startsWith("file://") ? uri.substring("file://".length()) : uri;
        File file = new File(path);
        if (path.startsWith("/") && file.exists()) {
            return file;
        }
        return getFileFromDiskCache(uri);
    }

    private static void setResource(ImageView imageView, int resId) {
        if (resId != 0) {
            imageView.setImageResource(resId);
        } else {
            imageView.setImageDrawable(null);
        }
    }
}
