package com.zt.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap helpers.
 */
public class ImageUtil {
    private static final int MAX_SIZE_KB = 100;

    /** Re-encodes bitmap as JPEG, lowering the quality until it fits in MAX_SIZE_KB (or 10%). */
    public static Bitmap compressImage(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.toByteArray().length / 1024 > MAX_SIZE_KB && quality > 10) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        byte[] data = baos.toByteArray();
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * Bitmap.createScaledBitmap that survives low memory: on OutOfMemoryError it collects garbage
     * and tries again, up to retries more times; null when every try fails.
     */
    public static Bitmap createScaledBitmapSafely(Bitmap src, int width, int height, boolean filter, int retries) {
        for (int i = 0; i <= retries; i++) {
            try {
                return Bitmap.createScaledBitmap(src, width, height, filter);
            } catch (OutOfMemoryError e) {
                System.gc();
            }
        }
        return null;
    }

    /** The bitmap that base64 text holds (a "data:image/...;base64," prefix is skipped), or null. */
    public static Bitmap decodeBitmapByBase64(String base64Code) {
        if (base64Code == null || base64Code.length() == 0) {
            return null;
        }
        int comma = base64Code.indexOf("base64,");
        String data = comma >= 0 ? base64Code.substring(comma + 7) : base64Code;
        try {
            byte[] bytes = android.util.Base64.decode(data, android.util.Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Sets the drawable resource as the view's background; a null view is skipped. */
    public static void setBackground(Context context, View view, int drawableRes) {
        if (view != null) {
            view.setBackground(context.getResources().getDrawable(drawableRes));
        }
    }

    /** Saves the bitmap as a JPEG into the pictures of the photo album; false when there is none or it fails. */
    public static boolean saveToAlbum(Bitmap bitmap, Context context) {
        if (bitmap == null || context == null) {
            return false;
        }
        android.content.ContentValues values = new android.content.ContentValues();
        values.put(android.provider.MediaStore.Images.Media.DISPLAY_NAME, "zt_" + System.currentTimeMillis() + ".jpg");
        values.put(android.provider.MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        android.content.ContentResolver resolver = context.getContentResolver();
        android.net.Uri uri = null;
        try {
            uri = resolver.insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return false;
            }
            try (java.io.OutputStream out = resolver.openOutputStream(uri)) {
                if (out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    return true;
                }
            }
        } catch (Exception e) {
            SYLog.error(e);
        }
        if (uri != null) {
            resolver.delete(uri, null, null);
        }
        return false;
    }
}
