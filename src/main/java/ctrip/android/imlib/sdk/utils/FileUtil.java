/*
 * Holds static file helpers: folder paths built once at class load, a table of extensions that may
 * be sent with their MIME types, copy, delete, size and unzip routines, path splitting into name
 * and extension, and conversion of Android content and document URIs into file-system paths. Every
 * method first asks PatchDispatcher for a target under its own integer index and, when one exists,
 * returns that target's dispatch result instead of running its own body. The shared state is the
 * canSendFiles map and the folder constants, both filled by the two static blocks during class
 * initialisation. getPathFromContentUri picks a branch by authority through the is*Document checks
 * and then resolves through getDataColumn or getAllSdPaths.
 */
package ctrip.android.imlib.sdk.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import hotfix.patch.dispatch.PatchDispatcher;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class FileUtil
{
    private static final File BASEDIR;
    public static final String IM_AUDIO_FOLDER;
    public static final String IM_CACHE_FOLDER;
    public static final String IM_FOLDER;
    public static final String IM_MEDIA_FOLDER;
    public static final String IM_SAVE_FILE_FOLDER;
    public static final String IM_SAVE_MEDIA_FOLDER;
    /**
     * Root of primary external storage; getPathFromContentUri prefixes it to relative document
     * paths and skips it when scanning the other volumes.
     */
    public static final File SYS_BASEDIR;
    /**
     * Maps an extension, written without the dot as getFileType returns it, to a MIME type; a
     * present key makes canSendFile accept that extension and generateFileMediaType return the
     * value. It is public and not final, so callers can add or replace entries after class load.
     */
    public static Map<String, String> canSendFiles;

    /**
     * Static blocks run in textual order, and canSendFiles has no initializer, so it is still null
     * here and the map is always created.
     */
    static
    {
        if (canSendFiles == null)
        {
            canSendFiles = new HashMap<>();
        }
        canSendFiles.put("pdf", "application/pdf");
        canSendFiles.put("doc", "application/msword");
        canSendFiles.put("", "application/msword");
        canSendFiles.put("", "application/vnd.ms-excel");
        canSendFiles.put("", "application/vnd.ms-excel");
        canSendFiles.put("", "application/vnd.ms-powerpoint");
        canSendFiles.put("", "application/vnd.ms-powerpoint");
        canSendFiles.put("png", "image/png");
        canSendFiles.put("jpg", "image/jpeg");
        canSendFiles.put("jpeg", "image/jpeg");
        canSendFiles.put("gif", "image/gif");
        canSendFiles.put("image", "svg+xml");
        canSendFiles.put("", "application/x-7z-compressed");
        canSendFiles.put("", "application/x-rar");
        canSendFiles.put("zip", "application/zip");
        canSendFiles.put("", "application/tar");
        canSendFiles.put("xml", "application/xml");
        canSendFiles.put("csv", "text/csv");
        canSendFiles.put("html", "text/html");
        canSendFiles.put("txt", "text/plain");
        canSendFiles.put("", "application/rtf");
        canSendFiles.put("msg", "application/msg");
        canSendFiles.put("", "application/pmml");
        canSendFiles.put("model", "application/model");
    }

    /**
     * Runs after the map block; each folder string comes from the foundation FileUtil at class
     * load, so later changes there are not seen.
     */
    static
    {
        SYS_BASEDIR = Environment.getExternalStorageDirectory();
        BASEDIR = ctrip.foundation.util.FileUtil.getExternalDir();
        IM_FOLDER = ctrip.foundation.util.FileUtil.FOLDER + "";
        IM_CACHE_FOLDER = ctrip.foundation.util.FileUtil.CACHE_FOLDER + "";
        IM_MEDIA_FOLDER = ctrip.foundation.util.FileUtil.MEDIA_FOLDER + "";
        // Reads IM_MEDIA_FOLDER, so it must stay after the assignment above; Java rejects reading
        // a blank static final before it is assigned.
        IM_AUDIO_FOLDER = IM_MEDIA_FOLDER + "" + "Audio/";
        // Saved files go in File/ under /im/ beneath the persistent directory.
        IM_SAVE_FILE_FOLDER = ctrip.foundation.util.FileUtil.getPersistentDirPath() + "/im/" + "File/";
        IM_SAVE_MEDIA_FOLDER = ctrip.foundation.util.FileUtil.getPersistentMediaFolder();
    }

    /**
     * True only when fileType is non-empty and is an exact, case-sensitive key of canSendFiles, so
     * "pdf" passes and "PDF" is rejected; null counts as empty and gives false.
     */
    public static boolean canSendFile(String fileType)
    {
        if (PatchDispatcher.getTarget("", 2) != null)
        {
            return (Boolean) PatchDispatcher.getTarget("", 2).dispatch(2, new Object[] { fileType }, null);
        }
        if ((!TextUtils.isEmpty(fileType)) && (canSendFiles.containsKey(fileType)))
        {
            return true;
        }
        return false;
    }

    /**
     * Creates the target if missing, then copies with one FileChannel.transferFrom from position 0
     * for the source's size; any IOException is printed and turned into false.
     */
    public static boolean copyFile(File sourceFile, File targetFile)
    {
        if (PatchDispatcher.getTarget("", 10) != null)
        {
            return (Boolean) PatchDispatcher.getTarget("", 10).dispatch(10, new Object[] { sourceFile, targetFile }, null);
        }
        try
        {
            if (!targetFile.exists()) {
                // createNewFile throws an IOException when the parent directory does not exist,
                // which makes the method return false before any copying.
                targetFile.createNewFile();
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return false;
        }
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try
        {
            try
            {
                // A missing source throws FileNotFoundException, an IOException, so the result is
                // false while the empty target created above stays on disk.
                inChannel = new FileInputStream(sourceFile).getChannel();
                // FileOutputStream opens in overwrite mode, so an existing target is truncated and
                // a longer old file leaves no trailing bytes.
                outChannel = new FileOutputStream(targetFile).getChannel();
                outChannel.transferFrom(inChannel, 0L, inChannel.size());
            }
            finally
            {
                // Both channels are closed whether or not the transfer threw; a failing close also
                // ends in the catch below and returns false.
                if (inChannel != null) {
                    inChannel.close();
                }
                if (outChannel != null) {
                    outChannel.close();
                }
            }
            return true;
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * getFile creates the target and its parent folders before the source is checked, so a missing
     * source leaves an empty target and still returns true; for example "/a/x.txt" absent and
     * "/b/y.txt" as target gives an empty y.txt and true.
     */
    public static boolean copyFile(String sourcePath, String targetPath)
    {
        if (PatchDispatcher.getTarget("", 9) != null)
        {
            return (Boolean) PatchDispatcher.getTarget("", 9).dispatch(9, new Object[] { sourcePath, targetPath }, null);
        }
        File sourceFile = new File(sourcePath);
        File targetFile = getFile(targetPath);
        if (sourceFile.exists())
        {
            return copyFile(sourceFile, targetFile);
        }
        return true;
    }

    /**
     * Copies in 10240-byte chunks until read returns -1, then flushes and closes both streams, so
     * the caller must not use either stream after a successful call.
     */
    public static boolean copyFile(InputStream inputStream, FileOutputStream outputStream)
    {
        if (PatchDispatcher.getTarget("", 11) != null)
        {
            return (Boolean) PatchDispatcher.getTarget("", 11).dispatch(11, new Object[] { inputStream, outputStream }, null);
        }
        byte[] buffer = new byte[10240];
        try
        {
            for (;;)
            {
                int len = inputStream.read(buffer);
                if (len == -1) {
                    break;
                }
                outputStream.write(buffer, 0, len);
            }
            inputStream.close();
            outputStream.flush();
            outputStream.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Deletes only a single path that exists; the result of delete is ignored, and a directory is
     * removed only if it is already empty. A null path throws inside the try and is printed.
     */
    public static void deleteFileFromSdcard(String path)
    {
        if (PatchDispatcher.getTarget("", 14) != null) {
            PatchDispatcher.getTarget("", 14).dispatch(14, new Object[] { path }, null);
            return;
        }
        try
        {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Deletes depth-first: children are removed before their directory because File.delete fails
     * on a non-empty directory. A path that is neither a file nor a directory, such as one that
     * does not exist, is left alone.
     */
    public static void deleteFolderAndFile(File file)
    {
        if (PatchDispatcher.getTarget("", 8) != null) {
            PatchDispatcher.getTarget("", 8).dispatch(8, new Object[] { file }, null);
            return;
        }
        if (file.isFile()) {
            file.delete();
        } else if (file.isDirectory())
        {
            File[] children = file.listFiles();
            // listFiles returns null on an I/O error; then the directory delete is still
            // attempted, and it fails if the directory has contents.
            if ((children != null) && (children.length != 0))
            {
                int j = children.length;
                int i = 0;
                while (i < j)
                {
                    deleteFolderAndFile(children[i]);
                    i += 1;
                }
                file.delete();
                return;
            }
            file.delete();
        }
    }

    /**
     * Chooses the unit by thresholds of 1024, 1048576 and 1073741824 bytes and divides by that
     * unit, formatting with two decimals and no unit suffix. For example 1536 gives 1536 / 1024 =
     * 1.5, shown as "1.50", and 500 gives "500.00". Because of the "#.00" pattern, 0 gives ".00".
     */
    public static String formatFileSize(long size)
    {
        if (PatchDispatcher.getTarget("", 24) != null) {
            return (String) PatchDispatcher.getTarget("", 24).dispatch(24, new Object[] { new Long(size) }, null);
        }
        DecimalFormat format = new DecimalFormat("#.00");
        double d;
        String sizeText;
        if (size < 1024L)
        {
            sizeText = format.format((double) size) + "";
        }
        else if (size < 1048576L)
        {
            d = size;
            Double.isNaN(d);
            sizeText = format.format(d / 1024.0) + "";
        }
        else if (size < 1073741824L)
        {
            d = size;
            Double.isNaN(d);
            sizeText = format.format(d / 1048576.0) + "";
        }
        else
        {
            d = size;
            Double.isNaN(d);
            sizeText = format.format(d / 1073741824.0) + "";
        }
        return sizeText;
    }

    /**
     * Looks the extension up in canSendFiles; an empty, null or unknown extension falls back to
     * "text/plain".
     */
    public static String generateFileMediaType(String fileType)
    {
        if (PatchDispatcher.getTarget("", 1) != null) {
            return (String) PatchDispatcher.getTarget("", 1).dispatch(1, new Object[] { fileType }, null);
        }
        String mediaType;
        if ((!TextUtils.isEmpty(fileType)) && (canSendFiles.containsKey(fileType))) {
            mediaType = canSendFiles.get(fileType);
        } else {
            mediaType = "text/plain";
        }
        return mediaType;
    }

    /**
     * Calls StorageManager's getVolumePaths found by reflection; any lookup or invocation failure
     * is printed and null is returned, so callers must check for null.
     */
    public static String[] getAllSdPaths(Context context)
    {
        if (PatchDispatcher.getTarget("", 23) != null) {
            return (String[]) PatchDispatcher.getTarget("", 23).dispatch(23, new Object[] { context }, null);
        }
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        String[] volumePaths = null;
        try
        {
            volumePaths = (String[]) storageManager.getClass().getMethod("getVolumePaths", new Class[0]).invoke(storageManager, new Object[0]);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return volumePaths;
    }

    /**
     * Queries the "_data" column of the given URI and returns the first row's value. It returns
     * null for a null cursor, an empty result or any exception, including one caused by a null
     * URI.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs)
    {
        if (PatchDispatcher.getTarget("", 22) != null) {
            return (String) PatchDispatcher.getTarget("", 22).dispatch(22, new Object[] { context, uri, selection, selectionArgs }, null);
        }
        String[] data = { "_data" };
        Cursor cursor = null;
        try
        {
            cursor = context.getContentResolver().query(uri, data, selection, selectionArgs, null);
            if ((cursor != null) && (cursor.moveToFirst()))
            {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        }
        catch (Exception e)
        {
            return null;
        }
        finally
        {
            // The finally block closes the cursor on every path, including the early return from
            // inside the try.
            if ((cursor != null) && (!cursor.isClosed()))
            {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Makes sure the parent folders and the file exist, then returns the File. Any exception gives
     * null: for example a bare "name.txt" has no parent, so getParentFile() is null, the call
     * throws and null is returned.
     */
    public static File getFile(String path)
    {
        if (PatchDispatcher.getTarget("", 12) != null) {
            return (File) PatchDispatcher.getTarget("", 12).dispatch(12, new Object[] { path }, null);
        }
        try
        {
            File file = new File(path);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            return file;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the text between the last "/" and the last ".". For "/sd/a/photo.jpg", i = 6 and j =
     * 11, giving "photo". With no dot, j = -1 and the result is "". For "/a.b/c", i = 5 and j = 2,
     * so i > j and the result is "". Null or empty input gives "".
     */
    public static String getFileName(String path)
    {
        if (PatchDispatcher.getTarget("", 4) != null) {
            return (String) PatchDispatcher.getTarget("", 4).dispatch(4, new Object[] { path }, null);
        }
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int i = path.lastIndexOf("/") + 1;
        int j = path.lastIndexOf(".");
        if ((i <= j) && (j >= 0)) {
            return path.substring(i, j);
        }
        return "";
    }

    /**
     * Returns everything after the last "/"; with no slash, lastIndexOf gives -1 + 1 = 0 and the
     * whole path is returned, and a trailing slash gives "". Unlike getFileName, null or empty
     * input gives null.
     */
    public static String getFileNameWithSuffix(String path)
    {
        if (PatchDispatcher.getTarget("", 5) != null) {
            return (String) PatchDispatcher.getTarget("", 5).dispatch(5, new Object[] { path }, null);
        }
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return path.substring(path.lastIndexOf("/") + 1, path.length());
    }

    /**
     * A missing file gives 0. Otherwise the size is available() on a freshly opened stream, before
     * any byte is read.
     */
    public static long getFileSize(String path)
    {
        if (PatchDispatcher.getTarget("", 6) != null) {
            return (Long) PatchDispatcher.getTarget("", 6).dispatch(6, new Object[] { path }, null);
        }
        File file = new File(path);
        long size = 0L;
        if (file.exists())
        {
            try
            {
                FileInputStream inputStream = new FileInputStream(file);
                size = inputStream.available();
                inputStream.close();
            }
            catch (IOException e)
            {
                // fall back to counting the bytes by reading the whole file
                try
                {
                    FileInputStream inputStream = new FileInputStream(path);
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    for (;;)
                    {
                        int read = inputStream.read();
                        if (read == -1) {
                            break;
                        }
                        outputStream.write(read);
                    }
                    // Counts the bytes one read at a time by copying the whole file into memory;
                    // if this also fails, size is still 0 and 0 is returned.
                    return outputStream.toByteArray().length;
                }
                catch (Exception ignored)
                {
                }
            }
        }
        return size;
    }

    /**
     * 46 is the char code of '.', so this returns the text after the last dot anywhere in the
     * path: "photo.jpg" gives "jpg", "/a.b/c" gives "b/c", a trailing dot gives "", and no dot
     * gives "".
     */
    public static String getFileType(String path)
    {
        if (PatchDispatcher.getTarget("", 15) != null) {
            return (String) PatchDispatcher.getTarget("", 15).dispatch(15, new Object[] { path }, null);
        }
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int i = path.lastIndexOf(46);
        if (i > -1) {
            return path.substring(i + 1);
        }
        return "";
    }

    /**
     * Returns "" when context or uri is null or no branch finds a path. The getDataColumn calls
     * and the isQQMediaDocument branch can return null instead, so callers must handle both "" and
     * null.
     */
    public static String getPathFromContentUri(Context context, Uri uri)
    {
        if (PatchDispatcher.getTarget("", 16) != null) {
            return (String) PatchDispatcher.getTarget("", 16).dispatch(16, new Object[] { context, uri }, null);
        }
        String path = "";
        if ((context != null) && (uri != null))
        {
            // DocumentsContract exists from KitKat on; older devices and non-document URIs take
            // the scheme-based branch below.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) && (DocumentsContract.isDocumentUri(context, uri)))
            {
                String documentId = DocumentsContract.getDocumentId(uri);
                if (isExternalStorageDocument(uri))
                {
                    // Document ids have the form "type:relative"; for example "primary:DCIM/a.jpg"
                    // becomes SYS_BASEDIR + "/DCIM/a.jpg". An id without ":" leaves path as "".
                    String[] parts = documentId.split(":");
                    if (parts.length >= 2)
                    {
                        String type = parts[0];
                        if ("primary".equalsIgnoreCase(type))
                        {
                            path = SYS_BASEDIR + "/" + parts[1];
                        }
                        else if ("home".equalsIgnoreCase(type))
                        {
                            path = SYS_BASEDIR + "/" + "documents/" + parts[1];
                        }
                        else
                        {
                            // look for the file on the other storage volumes
                            String[] sdPaths = getAllSdPaths(context);
                            if ((sdPaths != null) && (sdPaths.length > 0))
                            {
                                int j = sdPaths.length;
                                int i = 0;
                                while (i < j)
                                {
                                    String sdPath = sdPaths[i];
                                    // Skips empty entries and the primary volume, which the
                                    // "primary" case already covers; it returns the first volume
                                    // where the file exists, and the result stays "" if none
                                    // matches or the volume list is null.
                                    if ((!TextUtils.isEmpty(sdPath)) && (!sdPath.equalsIgnoreCase(SYS_BASEDIR.getPath())))
                                    {
                                        String candidate = sdPath + "/" + parts[1];
                                        if (new File(candidate).exists()) {
                                            return candidate;
                                        }
                                    }
                                    i += 1;
                                }
                            }
                        }
                    }
                }
                else if (isDownloadsDocument(uri))
                {
                    // A "raw:" id already holds a file path, which is returned with the prefix
                    // removed; for example "raw:/sdcard/Download/a.pdf" gives
                    // "/sdcard/Download/a.pdf".
                    if (documentId.startsWith("raw:")) {
                        return documentId.replaceFirst("raw:", "");
                    }
                    Uri contentUri;
                    try
                    {
                        // Numeric ids are appended to the public downloads URI. A non-numeric id
                        // leaves contentUri null, and getDataColumn then yields null.
                        contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId).longValue());
                    }
                    catch (NumberFormatException e)
                    {
                        e.printStackTrace();
                        contentUri = null;
                    }
                    path = getDataColumn(context, contentUri, null, null);
                }
                else if (isMediaDocument(uri))
                {
                    // For example "image:42" selects the images URI and passes "42" as the only
                    // selection argument. A type other than image, video or audio leaves
                    // contentUri null, so the lookup yields null.
                    String[] parts = documentId.split(":");
                    if (parts.length >= 2)
                    {
                        String type = parts[0];
                        Uri contentUri = null;
                        if ("image".equals(type))
                        {
                            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        }
                        else if ("video".equals(type))
                        {
                            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        }
                        else if ("audio".equals(type))
                        {
                            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        }
                        path = getDataColumn(context, contentUri, "", new String[] { parts[1] });
                    }
                }
            }
            else
            {
                // Content URIs go through the two special authorities first and then the "_data"
                // query. File URIs return their path directly, and any other scheme is also
                // queried through getDataColumn.
                String scheme = uri.getScheme();
                if ("content".equalsIgnoreCase(scheme))
                {
                    if (isGooglePhotosUri(uri)) {
                        // For URIs accepted by isGooglePhotosUri, the last path segment is
                        // returned as the path.
                        return uri.getLastPathSegment();
                    }
                    if (isQQMediaDocument(uri))
                    {
                        String uriPath = uri.getPath();
                        // Drops the first 10 characters of the URI path and resolves the rest
                        // under external storage; null is returned when that file does not exist.
                        File file = new File(Environment.getExternalStorageDirectory(), uriPath.substring(10, uriPath.length()));
                        String filePath = null;
                        if (file.exists()) {
                            filePath = file.toString();
                        }
                        return filePath;
                    }
                    return getDataColumn(context, uri, null, null);
                }
                if ("file".equalsIgnoreCase(scheme)) {
                    path = uri.getPath();
                } else {
                    path = getDataColumn(context, uri, null, null);
                }
            }
        }
        return path;
    }

    /**
     * Compares the authority with equals called on the constant, so a null authority gives false;
     * the other is*Document and is*Uri checks below work the same way.
     */
    private static boolean isDownloadsDocument(Uri uri)
    {
        if (PatchDispatcher.getTarget("", 18) != null) {
            return (Boolean) PatchDispatcher.getTarget("", 18).dispatch(18, new Object[] { uri }, null);
        }
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private static boolean isExternalStorageDocument(Uri uri)
    {
        if (PatchDispatcher.getTarget("", 17) != null) {
            return (Boolean) PatchDispatcher.getTarget("", 17).dispatch(17, new Object[] { uri }, null);
        }
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    /**
     * Only checks existence; new File(null) throws a NullPointerException, which is not caught
     * here.
     */
    public static boolean isFileExist(String path)
    {
        if (PatchDispatcher.getTarget("", 3) != null) {
            return (Boolean) PatchDispatcher.getTarget("", 3).dispatch(3, new Object[] { path }, null);
        }
        return new File(path).exists();
    }

    public static boolean isGooglePhotosUri(Uri uri)
    {
        if (PatchDispatcher.getTarget("", 21) != null) {
            return (Boolean) PatchDispatcher.getTarget("", 21).dispatch(21, new Object[] { uri }, null);
        }
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    private static boolean isMediaDocument(Uri uri)
    {
        if (PatchDispatcher.getTarget("", 19) != null) {
            return (Boolean) PatchDispatcher.getTarget("", 19).dispatch(19, new Object[] { uri }, null);
        }
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    public static boolean isQQMediaDocument(Uri uri)
    {
        if (PatchDispatcher.getTarget("", 20) != null) {
            return (Boolean) PatchDispatcher.getTarget("", 20).dispatch(20, new Object[] { uri }, null);
        }
        return "com.tencent.mtt.fileprovider".equals(uri.getAuthority());
    }

    /**
     * 31457280 bytes is 30 × 1048576, the same unit formatFileSize divides by, so
     * formatFileSize(fileUploadLimit()) gives "30.00".
     */
    public static long fileUploadLimit()
    {
        if (PatchDispatcher.getTarget("", 7) != null) {
            return (Long) PatchDispatcher.getTarget("", 7).dispatch(7, new Object[0], null);
        }
        return 31457280L;
    }

    /**
     * Extracts every kept entry under targetDir, overwriting existing files; exceptions from
     * opening, reading or writing propagate to the caller.
     */
    public static void unZipFile(File zipFileSource, File targetDir)
            throws ZipException, IOException
    {
        if (PatchDispatcher.getTarget("", 13) != null) {
            PatchDispatcher.getTarget("", 13).dispatch(13, new Object[] { zipFileSource, targetDir }, null);
            return;
        }
        byte[] buffer = new byte[8192];
        ZipFile zipFile = new ZipFile(zipFileSource);
        Enumeration<? extends ZipEntry> entries = zipFile.entries();
        while (entries.hasMoreElements())
        {
            ZipEntry entry = entries.nextElement();
            // skip entries that try to escape the target directory
            if ((entry.getName() == null) || ((!entry.getName().contains("../")) && (!entry.getName().contains("..\\"))))
            {
                // The entry name is appended to the target path as plain text, so nested names
                // such as "a/b.txt" land in the matching subfolders.
                File targetFile = new File(targetDir.getAbsolutePath() + File.separator + entry.getName());
                if (entry.isDirectory())
                {
                    targetFile.mkdirs();
                }
                else
                {
                    // Zip files may list a file without a separate directory entry, so its parent
                    // folders are created here before writing.
                    if (!targetFile.getParentFile().exists()) {
                        targetFile.getParentFile().mkdirs();
                    }
                    OutputStream outputStream = new FileOutputStream(targetFile);
                    InputStream inputStream = zipFile.getInputStream(entry);
                    for (;;)
                    {
                        // Copies in 8192-byte chunks and stops when read returns a value of 0 or
                        // less.
                        int i = inputStream.read(buffer);
                        if (i <= 0) {
                            break;
                        }
                        outputStream.write(buffer, 0, i);
                    }
                    outputStream.close();
                    inputStream.close();
                }
            }
        }
    }
}
