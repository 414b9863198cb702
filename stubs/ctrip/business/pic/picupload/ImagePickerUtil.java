// Stand-in for Ctrip's picture helpers: a thumbnail (longest side about the given px) and a JPEG copy compressed under
// a size limit (KB), written to the given paths.
package ctrip.business.pic.picupload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImagePickerUtil {

    private static Bitmap decode(String path, int maxSide) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (maxSide > 0 && Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= maxSide) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(path, options);
    }

    private static void write(byte[] data, String path) throws IOException {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }

    /** The thumbnail's path, or null when the picture can't be read or written. */
    public static String createThumbnail(String originPath, String thumbnailPath, int size) {
        Bitmap bitmap = decode(originPath, size);
        if (bitmap == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bytes);
            write(bytes.toByteArray(), thumbnailPath);
            return thumbnailPath;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The compressed copy's path: JPEG quality is lowered in steps of 10 until the copy is under maxSizeKB (or the
     * lowest quality is reached). When the picture can't be read or written, the original path.
     */
    public static String compressImageIfFailReturnOriginImage(String originPath, String targetPath, int maxSizeKB, boolean keepExif) {
        Bitmap bitmap = decode(originPath, 0);
        if (bitmap == null) {
            return originPath;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            int quality = 90;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            while (maxSizeKB > 0 && bytes.size() > maxSizeKB * 1024 && quality > 10) {
                quality -= 10;
                bytes.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            }
            write(bytes.toByteArray(), targetPath);
            return targetPath;
        } catch (IOException e) {
            return originPath;
        }
    }
}
