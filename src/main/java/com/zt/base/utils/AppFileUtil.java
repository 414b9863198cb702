/*
 * Reads and copies files: text from assets or a path, asset trees copied into a data folder beside
 * the app's files directory, byte arrays saved, file-to-file copies, recursive deletes and zip
 * extraction. Most methods catch their exceptions and log or ignore them, reporting failure only
 * as a null, empty or false result or not at all; upZipFile instead lets I/O errors propagate.
 * Extraction checks each entry's resolved path with isInsideDir before writing and gets output
 * paths from getRealFileName, which re-reads each name segment's ISO-8859-1 bytes as GB2312 and
 * creates parent folders.
 */
package com.zt.base.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import org.apache.commons.io.IOUtils;

public class AppFileUtil {

    /**
     * 读取assets下的文件内容
     * @param context 上下文对象
     * @param fileName 文件名字
     * @param charset 文件编码格式
     * @return
     */
    public static String readAssetsByName(Context context,String fileName,String charset){
        String result = null;
        InputStream is = null;
        try {
            is = context.getAssets().open(fileName);
            if(TextUtils.isEmpty(charset)){
                // Without a charset, IOUtils decodes with the platform default.
                result = IOUtils.toString(is);
            }else{
                result = IOUtils.toString(is, charset);
            }
        } catch (Exception e) {
            // Any failure, including a missing asset, leaves result null.
            SYLog.error(e);
        } finally{
            IOUtils.closeQuietly(is);
        }
        return result;
    }
    
    /**
     * 将assets下的文件或文件夹拷贝到/data/data/<包名>/data/下
     * @param context
     * @param fileName 文件名字
     */
    public static void copyFileOrDir(Context context, String fileName) {
        AssetManager assetManager = context.getAssets();
        String assets[] = null;
        try {
            assets = assetManager.list(fileName);
            // An empty listing is taken to mean a file and is copied as one.
            if (assets.length == 0) {
                copyFile(context,fileName);
            } else {
                // An asset folder db holding a.db creates the app folder's data/db, then recurses
                // with db/a.db, which copyFile writes there.
                String fullName = context.getFilesDir().getParent() + "/data/" + fileName;
                File dir = new File(fullName);
                // mkdirs creates every missing level, including the app folder's data/.
                if (!dir.exists())
                    dir.mkdirs();
                for (int i = 0; i < assets.length; ++i) {
                    copyFileOrDir(context,fileName + "/" + assets[i]);
                }
            }
        } catch (IOException ex) {
            
        }
    }
    
    /**
     * 将assets包fileName路径下的文件复制到/data/data/<包名>/data/下
     * @param context
     * @param fileName
     */
    public static void copyFile(Context mContext, String fileName) {
        AssetManager assetManager = mContext.getAssets();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = assetManager.open(fileName);
            // The parent directory must already exist. Otherwise opening the output throws, the
            // exception is logged, and nothing is written.
            String newFileName = mContext.getFilesDir().getParent() + "/data/" + fileName;
            out = new FileOutputStream(newFileName);
            // Copies in 1 KB chunks until read returns -1; an existing file at the target is
            // overwritten.
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
        } catch (Exception e) {
            SYLog.error(e);
        } finally{
            IOUtils.closeQuietly(in);
            IOUtils.closeQuietly(out);
        }
    }

    /**
     * 读取路径文件 并返回字符串内容
     * 
     * @param path
     * @return
     */
    public static String readFile(String path) {
        // Returns an empty string for a missing file or a read failure, decoding with the platform
        // default charset.
        String result = "";
        File file = new File(path);
        InputStream mInputStream = null;
        if (file.exists()) {
            try {
                mInputStream = new FileInputStream(file);
                result = IOUtils.toString(mInputStream);
            } catch (Exception e) {
                SYLog.error(e);
            } finally{
                IOUtils.closeQuietly(mInputStream);
            }
        }
        return result;
    }

    /**
     * 删除单个文件或文件夹
     * 
     * @param file
     */
    public static void deleteFile(File file) {
        // Depth-first: children are removed before their folder, since File.delete does not remove
        // a non-empty directory.
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else {
                if (file.isDirectory()) {
                    File files[] = file.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        deleteFile(files[i]);
                    }
                    file.delete();
                }
            }
        }
    }

    /**
     * 保存文件
     * 
     * @param data 要保存的文件数据
     * @param saveDir 保存的文件夹路径
     * @param fileName 要保存的文件名字
     */
    public static void saveFile(byte[] data, String saveDir, String fileName) {
        File parentF = new File(saveDir);
        if (!parentF.exists()) {
            parentF.mkdirs();
        }
        FileOutputStream fos = null;
        try {
            // An existing file of that name is overwritten; an IOException is logged and the
            // method returns normally.
            fos = new FileOutputStream(new File(parentF, fileName));
            fos.write(data);
            fos.flush();
        } catch (IOException e) {
            SYLog.error(e);
        } finally{
            IOUtils.closeQuietly(fos);
        }
    }
    
    /**
     * 复制文件
     * 
     * @param srcFile 源文件
     * @param copyFile 要复制到目标的文件
     * @param overwrite 当目标存在的时候是否先删除
     * @return
     */
    public static boolean copyFile(File srcFile, File copyFile, boolean overwrite){
        // Becomes true only after the whole source has been copied.
        boolean result = false;
        FileInputStream fis = null;
        FileOutputStream fos = null;
        if(srcFile.exists() && srcFile.isFile()){
            if(copyFile.exists()){
                if(overwrite){
                    // The delete result is not checked; opening the output stream below truncates
                    // the target anyway.
                    copyFile.delete();
                }else{
                    return result;//目标存在且不覆盖时返回
                }
            }else{
                // Parent folders are created only when the target is new, since an existing target
                // implies they exist.
                if(!copyFile.getParentFile().exists()){
                    if(!copyFile.getParentFile().mkdirs()){
                        return result;//如果mkdir的父目录失败返回
                    }
                }
            }
            // Open and read errors are swallowed and leave result false.
            try {
                fis = new FileInputStream(srcFile);
                fos = new FileOutputStream(copyFile);
                byte[] b = new byte[1024];
                int len = 0;
                while((len = fis.read(b)) != -1){
                    fos.write(b,0,len);
                }
                result = true;
            } catch (FileNotFoundException e) {
            } catch (IOException e) {
            } finally{
                IOUtils.closeQuietly(fis);
                IOUtils.closeQuietly(fos);
            }
        }
        return result;
    }
    
    @SuppressWarnings("rawtypes")
    public static int upZipFile(File zipFile, String folderPath) throws ZipException, IOException {
        // Returns 0 whenever it completes; ZipException and IOException propagate, and zfile is
        // closed in the finally either way.
        ZipFile zfile = new ZipFile(zipFile);
        try {
        Enumeration zList = zfile.entries();
        ZipEntry ze = null;
        byte[] buf = new byte[1024];
        while (zList.hasMoreElements()) {
            ze = (ZipEntry) zList.nextElement();
            if (ze.isDirectory()) {
                // folderPath is joined without a separator, so it needs a trailing one: out plus
                // sub/ gives outsub, which isInsideDir rejects, so the entry is skipped.
                String dirstr = folderPath + ze.getName();
                dirstr = new String(dirstr.getBytes("8859_1"), "GB2312");
                File f = new File(dirstr);
                if (!isInsideDir(folderPath, f)) {
                    continue;
                }
                // mkdir creates one level; missing parents are made later by getRealFileName when
                // a file inside is written.
                f.mkdir();
                continue;
            }
            String fileName = ze.getName();
            if(StringUtil.strIsEmpty(fileName)){
                continue;
            }else{
                // 跳过含有上级目录的条目，防止写出目标目录
                if(fileName.contains("../") || fileName.contains("..\\")){
                    continue;
                }
                File target = new File(folderPath);
                // Builds the same path getRealFileName will write to, segment by segment, so the
                // containment check sees the real target.
                for (String part : ("/" + fileName).split("/")) {
                    target = new File(target, new String(part.getBytes("8859_1"), "GB2312"));
                }
                if (!isInsideDir(folderPath, target)) {
                    continue;
                }
            }
            OutputStream os = null;
            InputStream is = null;
            try {
                // getRealFileName also creates the entry's parent folders.
                os = new BufferedOutputStream(new FileOutputStream(getRealFileName(folderPath, "/"+ze.getName())));
                is = new BufferedInputStream(zfile.getInputStream(ze));
                int readLen = 0;
                while ((readLen = is.read(buf, 0, 1024)) != -1) {
                    os.write(buf, 0, readLen);
                }
                is.close();
                os.close();
            } finally {
                IOUtils.closeQuietly(is);
                IOUtils.closeQuietly(os);
            }
        }
        } finally {
            zfile.close();
        }
        return 0;
    }

    /**
     * Canonical paths resolve .. and symbolic links; the added separator stops base /a/b from
     * accepting /a/bc/x, and a target equal to the base itself is rejected.
     */
    private static boolean isInsideDir(String baseDir, File target) throws IOException {
        String base = new File(baseDir).getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return target.getCanonicalPath().startsWith(base);
    }

    public static File getRealFileName(String baseDir, String absFileName) {
        // Base /out with /x/y.txt splits into an empty part, x and y.txt: the empty part leaves
        // ret as /out, x is appended and created, and /out/x/y.txt is returned.
        String dirs[] = absFileName.split("/");
        File ret = new File(baseDir);
        String substr = null;
        // With no slash at all the split has one part and the base folder itself is returned.
        if (dirs.length > 1) {
            for (int i = 0; i < dirs.length - 1; i++) {
                substr = dirs[i];
                try {
                    // If the charset is unsupported the segment keeps its original text.
                    substr = new String(substr.getBytes("8859_1"), "GB2312");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                ret = new File(ret, substr);

            }
            if (!ret.exists())
                ret.mkdirs();
            substr = dirs[dirs.length - 1];
            try {
                substr = new String(substr.getBytes("8859_1"), "GB2312");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            ret = new File(ret, substr);
            return ret;
        }
        return ret;
    }
}
