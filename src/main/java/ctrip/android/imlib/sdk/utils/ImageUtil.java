/*
 * Turns image files into the JPEG variants the messaging code stores or sends: bounded thumbnails,
 * centered square icons, width-capped upload copies, and a Base64 string of a file's raw bytes.
 * The thumbnail, square and upload paths start with getImageOpts, which reads only the image
 * bounds. They pick a scale or crop from those dimensions, decode the full bitmap, and reshape it
 * through resizeBitmapPixel or Bitmap.createBitmap. They finish in saveBitmap2File, which
 * compresses to a byte limit, writes the file and recycles the bitmap, so a bitmap handed to it
 * cannot be reused afterwards. Every method first asks PatchDispatcher for a handler under its own
 * index and, when one exists, returns that handler's result without running its own body.
 */
package ctrip.android.imlib.sdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.Base64;

import hotfix.patch.dispatch.PatchDispatcher;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtil {
    public static final String TEMP_FOLDER = FileUtil.IM_CACHE_FOLDER + "";
    /**
    * 80k
    */
    static final public int DEFAULT_MAX_THUMBNAIL_SIZE = 80 * 1024;
    /**
    * 4m
    */
    static final public int DEFAULT_MAX_UPLOAD_SIZE = 4 * 1024 * 1024;

    /**
     * Create a thumbnail image, downsampled so that its longer side is about maxWidth;
     */
    public static String createThumbnail(String scalePath, String thumbnailPath, int maxWidth){
        // A registered handler for index 1 replaces the whole method; the same guard opens every
        // method below with its own index.
        if(PatchDispatcher.getInterface("", 1)!=null){
            return (String) PatchDispatcher.getInterface("", 1).accessFunc(1,new Object[]{scalePath,thumbnailPath,maxWidth},null);
        }
        BitmapFactory.Options options = getImageOpts(scalePath);
        int max = Math.max(options.outWidth, options.outHeight);
        // Truncating division: a 4000x3000 image with maxWidth 1000 gives ratio 4, while an image
        // smaller than maxWidth gives 0, which the next line turns into 1 (no subsampling).
        int ratio = (int) ((float) max / maxWidth);

        // The decoder rounds inSampleSize down to a power of two, so a ratio of 3 decodes at half
        // size and the result can stay wider than maxWidth.
        options.inSampleSize = ratio > 0 ? ratio : 1;
        // getImageOpts leaves inJustDecodeBounds set, so it must be cleared here or decodeFile
        // would return no pixels.
        options.inJustDecodeBounds = false;

        Bitmap bitmap = BitmapFactory.decodeFile(scalePath, options);
        // On a failed write the source path is returned so the caller still has an image to show;
        // the bitmap is recycled inside saveBitmap2File either way.
        if (saveBitmap2File(bitmap, thumbnailPath, DEFAULT_MAX_THUMBNAIL_SIZE)) {
            return thumbnailPath;
        } else {
            return scalePath;
        }
    }


    /**
     * Create a thumbnail image: portrait images get a max width of 300 and a max height of 540,
     * landscape images a max width of 540;
     */
    public static String createThumbnail(String scalePath, String thumbnailPath) {
        if(PatchDispatcher.getInterface("", 2)!=null){
            return (String) PatchDispatcher.getInterface("", 2).accessFunc(2,new Object[]{scalePath,thumbnailPath},null);
        }
        BitmapFactory.Options options = getImageOpts(scalePath);
        Bitmap bitmap;
        // Only strictly taller images take the portrait branch; square images are treated as
        // landscape and capped at 540 wide.
        if (options.outWidth < options.outHeight) {
            if (options.outWidth > 300) {
                // Example: 600x2000 gives ratio 0.5, so the bitmap becomes 300x1000 before the
                // height crop below.
                float ratio = (float) 300 / options.outWidth;
                bitmap = resizeBitmapPixel(BitmapFactory.decodeFile(scalePath), 0, 0, ratio, ratio);
            } else {
                bitmap = BitmapFactory.decodeFile(scalePath);
            }

            // Continuing the example, the 1000-pixel height is cut to the middle 540 rows starting
            // at (1000 - 540) / 2 = 230.
            if (bitmap.getHeight() > 540) {
                //切除中间部分
                Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, (bitmap.getHeight() - 540) / 2, bitmap.getWidth(),
                    540, null, false);
                // The cropped copy is a separate bitmap, so the taller one can be recycled before
                // the reference is replaced.
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                bitmap = newBitmap;
            }

        } else {
            if (options.outWidth > 540) {
                float ratio = (float) 540 / options.outWidth;
                bitmap = resizeBitmapPixel(BitmapFactory.decodeFile(scalePath), 0, 0, ratio, ratio);
            } else {
                bitmap = BitmapFactory.decodeFile(scalePath);
            }
        }

        if (saveBitmap2File(bitmap, thumbnailPath, DEFAULT_MAX_THUMBNAIL_SIZE)) {

        }
        // The thumbnail path is returned whether or not saveBitmap2File succeeded.
        return thumbnailPath;
    }

    /**
     * Center-crops a very wide or very tall bitmap to a 3:1 ratio. Integer division means the crop
     * only starts once the long side is at least four times the short one: 1000x250 gives 4 and is
     * cut to 750x250 starting at x = 125, while 900x250 gives 3 and is returned untouched.
     */
    private static Bitmap handleLongPicture(Bitmap bitmap){
        if(PatchDispatcher.getInterface("", 3)!=null){
            return (Bitmap) PatchDispatcher.getInterface("", 3).accessFunc(3,new Object[]{bitmap},null);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap newBitmap = null;
        if (width > height) {
            if (width / height > 3) {
                newBitmap = Bitmap.createBitmap(bitmap, (width - height * 3) / 2, 0, height * 3, height, null, false);
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            } else {
                newBitmap = bitmap;
            }

        } else {
            if (height / width > 3) {
                newBitmap = Bitmap.createBitmap(bitmap, 0, (height - width * 3) / 2, width, width * 3, null, false);
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            } else {
                newBitmap = bitmap;
            }
        }
        return newBitmap;
    }
    /**
     * get media type;
     */
    public static String getMediaType(String sourcePath) {
        if(PatchDispatcher.getInterface("", 4)!=null){
            return (String) PatchDispatcher.getInterface("", 4).accessFunc(4,new Object[]{sourcePath},null);
        }
        if (TextUtils.isEmpty(sourcePath)) return null;
        // Only the header is read, so no pixels are allocated; outMimeType stays null when the
        // decoder cannot recognize the file.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sourcePath, options);
        return options.outMimeType;
    }

    /**
     * create a square thumbnail, use it as Icon default
     */
    public static String createSquareThumbnail(String src, String dest, int pixelSize){
        if(PatchDispatcher.getInterface("", 5)!=null){
            return (String) PatchDispatcher.getInterface("", 5).accessFunc(5,new Object[]{src,dest,pixelSize},null);
        }
        Bitmap bitmap = createSquareBitmap(src);
        // A square smaller than pixelSize is saved as is, never enlarged; otherwise it is scaled
        // to exactly pixelSize on each side.
        if(bitmap.getWidth()<pixelSize){
            saveBitmap2File(bitmap, dest, DEFAULT_MAX_THUMBNAIL_SIZE);
        }else {
            bitmap = resizeBitmapPixel(bitmap, pixelSize, pixelSize, 0, 0);
            saveBitmap2File(bitmap, dest, DEFAULT_MAX_THUMBNAIL_SIZE);
        }
        // dest is returned regardless of the save result.
        return dest;
    }

    /**
     * 创建Square bitmap, use it when create thumbnail or Icon
     */
    public static Bitmap createSquareBitmap(String sourcePath){
        if(PatchDispatcher.getInterface("", 6)!=null){
            return (Bitmap) PatchDispatcher.getInterface("", 6).accessFunc(6,new Object[]{sourcePath},null);
        }
        if (TextUtils.isEmpty(sourcePath)) return null;

        BitmapFactory.Options options = getImageOpts(sourcePath);

        // The square side is the shorter dimension and the offset centers it on the longer one:
        // 1200x800 gives side 800, x = 200, y = 0.
        int min = options.outWidth > options.outHeight ? options.outHeight : options.outWidth;
        int x = options.outWidth > options.outHeight ? (options.outWidth - options.outHeight) / 2 : 0;
        int y = options.outWidth > options.outHeight ? 0 : (options.outHeight - options.outWidth) / 2;

        Bitmap bitmap = BitmapFactory.decodeFile(sourcePath);
        // Zero offsets mean there is nothing to trim, and the decoded bitmap is returned as it is.
        if (x != 0 || y != 0) {
            Bitmap newBitmap = Bitmap.createBitmap(bitmap, x, y, min, min, null, false);
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            return newBitmap;
        } else {
            return bitmap;
        }
    }

    /**
     * 创建用来上传的图片
     */
    public static String createUploadImage(String src, String dest, int maxSize) {
        if(PatchDispatcher.getInterface("", 7)!=null){
            return (String) PatchDispatcher.getInterface("", 7).accessFunc(7,new Object[]{src,dest,maxSize},null);
        }
        BitmapFactory.Options option = getImageOpts(src);
        // Only the width is checked, so a tall narrow image keeps its full height; a wider image
        // is scaled to 1280 wide, e.g. 2560x1920 by 0.5 to 1280x960.
        int max = option.outWidth;
        Bitmap resultImage;
        if (max > 1280) {
            final float ratio = (float) 1280 / max;
            resultImage = BitmapFactory.decodeFile(src);
            resultImage = resizeBitmapPixel(resultImage, 0, 0, ratio, ratio);
            if (saveBitmap2File(resultImage, dest, maxSize)) {
                return dest;
            }
        } else {
            resultImage = BitmapFactory.decodeFile(src);
            if (saveBitmap2File(resultImage, dest, maxSize)) {
                return dest;
            }
        }
        // null tells the caller that writing dest failed.
        return null;
    }

    /**
     * Compresses the bitmap as JPEG, lowering the quality until it fits maxSize (or reaches 0), writes it to dest
     * and recycles the bitmap.
     */
    public static boolean saveBitmap2File(Bitmap bitmap, String dest, int maxSize) {
        if(PatchDispatcher.getInterface("", 10)!=null){
            return (boolean) PatchDispatcher.getInterface("", 10).accessFunc(10,new Object[]{bitmap,dest,maxSize},null);
        }
        // A maxSize of zero or less falls back to the 4 MB upload limit.
        if (maxSize <= 0) {
            maxSize = DEFAULT_MAX_UPLOAD_SIZE;
        }
        ByteArrayOutputStream baos = null;
        BufferedOutputStream bos = null;
        boolean success = true;
        int quality = 100;
        baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);

        // Quality steps through 100, 80, 60, 40, 20 and 0; the loop stops at 0 even if the output
        // is still over maxSize, so the limit is a target rather than a guarantee.
        while (baos.size() > maxSize && quality > 0) {
            quality -= 20;
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        // Missing parent folders are created before opening the file; if they still don't exist,
        // opening the stream throws and the method returns false.
        File file = new File(dest);
        File destParent = new File(file.getParent());
        if (!destParent.exists()) {
            destParent.mkdirs();
        }
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bos.write(baos.toByteArray());
            bos.flush();
        } catch (IOException e) {
            success = false;
        } finally {
            try {
                baos.close();
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
            }
            // The bitmap is recycled on success and failure alike, so callers must not draw or
            // reuse it afterwards.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        return success;
    }

    /**
     * Scales to newWidth x newHeight when both are set, otherwise by the given factors (0 means unscaled).
     */
    public static Bitmap resizeBitmapPixel(Bitmap img, int newWidth, int newHeight, float scaleWidth1, float scaleHeight1) {
        if(PatchDispatcher.getInterface("", 8)!=null){
            return (Bitmap) PatchDispatcher.getInterface("", 8).accessFunc(8,new Object[]{img,newWidth,newHeight,scaleWidth1,scaleHeight1},null);
        }
        int width = img.getWidth();
        int height = img.getHeight();
        float scaleWidth = scaleWidth1;
        float scaleHeight = scaleHeight1;
        // Explicit dimensions win over the factors: 1000x500 with newWidth = newHeight = 200
        // scales by 0.2 and 0.4 to 200x200, ignoring aspect ratio.
        if (newWidth != 0 && newHeight != 0) {
            scaleWidth = ((float) newWidth) / width;
            scaleHeight = ((float) newHeight) / height;
        }
        // A factor of 0 means that axis keeps its size.
        if (scaleWidth == 0) scaleWidth = 1;
        if (scaleHeight == 0) scaleHeight = 1;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newImage = Bitmap.createBitmap(img, 0, 0, width, height, matrix, true);
        // Bitmap.createBitmap can hand back the source itself when nothing changes, so the source
        // is recycled only when a different bitmap was produced.
        if (img != null && !img.isRecycled() && newImage != img) {
            img.recycle();
        }
        return newImage;
    }

    public static BitmapFactory.Options getImageOpts(String imagePath) {
        if(PatchDispatcher.getInterface("", 9)!=null){
            return (BitmapFactory.Options) PatchDispatcher.getInterface("", 9).accessFunc(9,new Object[]{imagePath},null);
        }
        BitmapFactory.Options option = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth, outHeight and outMimeType without allocating
        // pixels; the sizes are -1 when the file can't be decoded.
        option.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(imagePath, option);
        option.inSampleSize = 1;
        // inJustDecodeBounds is still true on return, so a caller that decodes with these options
        // must clear it first, as the maxWidth createThumbnail does.
        option.inJustDecodeBounds = true;
        return option;
    }

    public static String getThumbnailSizeForServer(String imagePath) {
        if(PatchDispatcher.getInterface("", 12)!=null){
            return (String) PatchDispatcher.getInterface("", 12).accessFunc(12,new Object[]{imagePath},null);
        }
        String size = "";
        BitmapFactory.Options option = getImageOpts(imagePath);
        int width = option.outWidth;
        int height = option.outHeight;
        // The branches are tested in order: width 540, or height 540 with width at most 300,
        // first; then any other width of 300; then the remaining portrait images; everything else
        // last.
        if (width == 540
            || (width == 300 && height == 540)
            || (width < 300 && height == 540)) {
            size = "";

        } else if (width == 300) {
            size = "";
        } else if (width < height) {
            size = "";
        } else {
            size = "";
        }
        return size;
    }

    @SuppressWarnings("ThrowablePrintedToSystemOut")
    public static String getImageStr(String imagePath) {
        if(PatchDispatcher.getInterface("", 11)!=null){
            return (String) PatchDispatcher.getInterface("", 11).accessFunc(11,new Object[]{imagePath},null);
        }
        if (!TextUtils.isEmpty(imagePath)) {
            InputStream inputStream = null;
            byte[] data = null;

            try {
                inputStream = new FileInputStream(imagePath);
                // available() sizes the buffer to the bytes left in the file, so the whole file is
                // read into one array.
                data = new byte[inputStream.available()];
                inputStream.read(data);
                inputStream.close();
                // NO_WRAP keeps the Base64 output on a single line with no line breaks.
                return Base64.encodeToString(data, Base64.NO_WRAP);
            } catch (Exception e) {
                // Any read failure falls through to the same final return as an empty path.
                e.printStackTrace();
            }
        }
        return "";
    }

}
