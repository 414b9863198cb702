/*
 * Keeps a file cache of images keyed by URL on external storage and saves bitmaps into the system
 * photo gallery. Cache files are named from the URL's last path segment plus a suffix. A cache hit
 * refreshes the file's modification time. Each new instance trims the folder, deleting the oldest
 * files when it holds more than 10 MiB or free space is low. Gallery saves insert through
 * MediaStore, read the new row's file path back, rewrite its metadata and send a media scanner
 * broadcast for the file.
 */
package com.weltarex.bus.helper;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

public class ImageCache {

    private static final int MAX_CACHE_BYTES = 1048576;
    /**
     * Free-space floor in megabytes: below it saves are skipped and the trim deletes old files.
     */
    private static final int MIN_FREE_MB = 10;
    private static final int MIN_FREE_MB_RETAIN = 10;
    private static final String CACHE_SUFFIX = ".cach";
    private static final String CACHE_DIR = "/ark/data/imgCach/";

    public ImageCache() {
        // Trimming runs once per new instance, not on each save, so the folder can grow past the
        // limit until another instance is made.
        trimCacheDir(getCacheDir());
    }

    public Bitmap loadCachedBitmap(String imgUrl) {
        String filepath = getCacheDir() + "/" + toCacheFileName(imgUrl);

        File cachedFile = new File(filepath);
        Bitmap sourBitmap = null;
        // A file that exists but does not decode is deleted so a later save can rewrite it.
        // Touching a good file makes it the newest for the oldest-first trim.
        if (cachedFile.exists()) {
            sourBitmap = BitmapFactory.decodeFile(filepath);
            if (sourBitmap != null) {
                touchFile(filepath);
                return sourBitmap;
            } else {
                cachedFile.delete();
            }
        }

        return null;
    }

    public void saveBitmapToCache(Bitmap bitmap, String imgUrl) {
        // Write errors below are swallowed, so a caller gets no sign that a save failed.
        if (bitmap == null || (MIN_FREE_MB > getAvailableMegabytes())) {
            return;
        }

        String cachedFileName = toCacheFileName(imgUrl);
        String cacheDir = getCacheDir();
        File dir = new File(cacheDir);

        if (!dir.exists())
            dir.mkdirs();

        String fullFilePath = cacheDir + "/" + cachedFileName;
        File file = new File(fullFilePath);
        try {
            // createNewFile just returns false for an existing file, and FileOutputStream then
            // truncates it, so saving the same URL again replaces the cached image.
            file.createNewFile();

            OutputStream outStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            outStream.flush();
            outStream.close();

        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        }
    }

    // 保存图片到本地相册
    public boolean saveBitmapToGallery(Context mContext, Bitmap bitmap) {
        try {
            // 通过ContentResolver进行图片插入
            // 内部自动会在相册生成一张图片
            String url = MediaStore.Images.Media.insertImage(
                    mContext.getContentResolver(), bitmap, "", "");

            // insertImage gives null when its insert fails. The row updated below is the one
            // insertImage created.
            if (url != null) {
                // A null path means the lookup found no single row. The image stays inserted, but
                // no metadata is updated and false is returned.
                String path = getImagePathFromUri(mContext, Uri.parse(url));
                if (path == null) {
                    return false;
                }
                // 保存完毕后发条广播给系统告诉它有图片更新
                ContentResolver contentResolver = mContext
                        .getContentResolver();
                // Capacity 6 matches the six columns put below; DATA carries the file path read
                // back from the inserted row.
                ContentValues contentValues = new ContentValues(6);
                contentValues.put(
                        MediaStore.Images.ImageColumns.TITLE, "myPhoto");
                contentValues.put(
                        MediaStore.Images.ImageColumns.DISPLAY_NAME, "电子订单号");
                contentValues.put(
                        MediaStore.Images.ImageColumns.DATE_TAKEN,
                        System.currentTimeMillis());
                contentValues.put(
                        MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");

                contentValues.put(
                        MediaStore.Images.ImageColumns.ORIENTATION, 0);
                contentValues.put(MediaStore.Images.ImageColumns.DATA, path);

                // 更新相册中 insertImage 插入的那一条
                contentResolver
                        .update(
                                Uri.parse(url),
                                contentValues, null, null);
                mContext.sendBroadcast(new Intent(
                        "android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri
                        .parse("file://" + path)));
                return true;
            }

            return false;
        } catch (Exception e) {
            // Any exception, including the IllegalArgumentException from getImagePathFromUri, is
            // printed and reported as false.
            e.printStackTrace();
            return false;
        }

    }


    /**
     * Reads the _data column, the file path, of the row at bmpUri. It returns null for a null URI
     * or for any row count other than one, and throws when the provider gives no cursor. Once a
     * cursor is obtained, the finally block closes it on every path.
     */
    private String getImagePathFromUri(Context context, Uri bmpUri) {
        if (bmpUri == null) {
            return null;
        }
        Cursor cursor = context.getContentResolver().query(bmpUri,
                null, null, null, null);
        if (cursor == null) {
            throw new IllegalArgumentException("Query on " + bmpUri
                    + " returns null result.");
        }
        try {
            if ((cursor.getCount() != 1) || !cursor.moveToFirst()) {
                return null;
            }
            return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns true when the folder is missing or more than MIN_FREE_MB stays free. Returns false
     * when storage is unmounted or free space stays at or below the floor. Exceptions while
     * trimming are printed and still count as true.
     */
    private boolean trimCacheDir(String cachedir) {
        TimestampComparator ts = new TimestampComparator();
        File folder = new File(cachedir);
        File[] files = folder.listFiles();
        if (files == null)
            return true;

        String storageState = Environment.getExternalStorageState();
        if (!storageState.equals(Environment.MEDIA_MOUNTED))
            return false;

        try {
            int size = 0;
            for (int i = 0; i < files.length; i++) {
                if (!files[i].getName().contains(CACHE_SUFFIX))
                    continue;

                // Only names containing the suffix count; their byte lengths are summed into an
                // int.
                size += files[i].length();
            }


            // 10485760 bytes is 10 MiB. The delete count is 40% of all entries plus one, so 20
            // files give (int)(8 + 1) = 9. Non-cache files count toward it but are skipped, so
            // fewer may be deleted.
            if ((size > 10485760) || (MIN_FREE_MB > getAvailableMegabytes())) {
                int half = (int) (0.4 * files.length + 1);
                // Sorting oldest first by modification time, which loadCachedBitmap refreshes on
                // each hit, makes this a least-recently-used trim.
                Arrays.sort(files, ts);
                for (int i = 0; i < half; i++) {
                    if (files[i].getName().contains(CACHE_SUFFIX))
                        files[i].delete();
                }
            }

            if (getAvailableMegabytes() <= MIN_FREE_MB)
                return false;


        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Sets the modification time to now; trimCacheDir treats it as the last-use time.
     */
    public void touchFile(String editfile) {
        File file = new File(editfile);
        file.setLastModified(System.currentTimeMillis());
    }

    private int getAvailableMegabytes() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory()
                .getPath());

        // Block count and block size are multiplied as doubles, so the byte total cannot overflow
        // an int before being divided down to whole megabytes.
        double megs = stat.getAvailableBlocks();
        double megAvailable = megs * stat.getBlockSize();
        return (int) (megAvailable / (1024 * 1024));
    }

    /**
     * Keeps only the text after the last slash, so a URL ending in img/logo.png maps to
     * logo.png.cach. Every URL ending in the same segment shares that file.
     */
    private String toCacheFileName(String url) {
        String[] parts = url.split("/");
        if (parts != null && parts.length > 0) {
            return (parts[parts.length - 1] + CACHE_SUFFIX);
        }
        return (url + CACHE_SUFFIX);
    }

    /**
     * Orders files by modification time ascending, oldest first; equal times compare as 0.
     */
    private class TimestampComparator implements Comparator {
        public int compare(Object o1, Object o2) {
            File file1 = (File) o1;
            File file2 = (File) o2;
            return compareLastModified(file1, file2);
        }

        public int compareLastModified(File file1, File file2) {
            return (file1.lastModified() > file2.lastModified()) ? 1
                    : (file1.lastModified() == file2.lastModified() ? 0 : -1);
        }
    }

    private String getCacheDir() {
        // When storage is not mounted getExternalRoot returns the empty string, so this path then
        // starts at the filesystem root.
        return (getExternalRoot() + "/" + CACHE_DIR);
    }

    private String getExternalRoot() {
        File root = null;

        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            root = Environment.getExternalStorageDirectory();
        }

        if (root != null)
            return root.toString();
        else
            return "";
    }

    // 保存图片到本地相册
    public boolean saveBitmapToGalleryNamed(Context mContext,
                                            Bitmap bitmap, String imgname) {
        // Same steps and results as saveBitmapToGallery; only DISPLAY_NAME differs, taken from
        // imgname.
        try {
            // 通过ContentResolver进行图片插入
            // 内部自动会在相册生成一张图片
            String url = MediaStore.Images.Media.insertImage(
                    mContext.getContentResolver(), bitmap, "", "");

            if (url != null) {
                String path = getImagePathFromUri(mContext, Uri.parse(url));
                if (path == null) {
                    return false;
                }
                // 保存完毕后发条广播给系统告诉它有图片更新
                ContentResolver contentResolver = mContext
                        .getContentResolver();
                ContentValues contentValues = new ContentValues(6);
                contentValues.put(
                        MediaStore.Images.ImageColumns.TITLE, "myPhoto");
                contentValues.put(
                        MediaStore.Images.ImageColumns.DISPLAY_NAME, imgname);
                contentValues.put(
                        MediaStore.Images.ImageColumns.DATE_TAKEN,
                        System.currentTimeMillis());
                contentValues.put(
                        MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");

                contentValues.put(
                        MediaStore.Images.ImageColumns.ORIENTATION, 0);
                contentValues.put(MediaStore.Images.ImageColumns.DATA, path);

                // 更新相册中 insertImage 插入的那一条
                contentResolver
                        .update(
                                Uri.parse(url),
                                contentValues, null, null);
                mContext.sendBroadcast(new Intent(
                        "android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri
                        .parse("file://" + path)));
                return true;
            }

            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }
}
