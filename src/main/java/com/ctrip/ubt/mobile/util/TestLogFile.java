/*
 * Helpers for the external storage root: checking that it is mounted, reporting its total and free
 * space in kilobytes, creating directories under it, and writing strings or input streams to files
 * beneath it. Each path is built by appending a relative name to
 * Environment.getExternalStorageDirectory() with File.separator. Both write methods first call
 * createFile for the target directory and return null when it cannot be made. I/O errors are
 * logged rather than thrown.
 */
package com.ctrip.ubt.mobile.util;

import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TestLogFile {

	/**
	 * Size in bytes of the copy buffer used by writeToSDCardFromInput; each read moves at most
	 * this many bytes.
	 */
	private static int bufferd = 1024;


	private TestLogFile() {
	}

	/**
	 * SD卡是否可用判断
	 */
	public static boolean isSdcardAvailable(){
		// True only when the state is exactly MEDIA_MOUNTED, so a read-only mount reports false.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)?true:false;
	}
	
	/**
	 * 获取SD卡全部容量 KB
	 */
	public static long getSDAllSizeKB() {
		// 得到该路径的全部存储空间
		StatFs sf = new StatFs(Environment.getExternalStorageDirectory().getPath());
		long blockSize = sf.getBlockSize();
		long blockCount = sf.getBlockCount();
		// Multiplying before dividing keeps partial kilobytes from being dropped per block, e.g.
		// 1000 blocks of 4096 bytes give 4,096,000 bytes, which is 4000 KB; long arithmetic keeps
		// the product from overflowing int.
		long allBlocks = blockCount * blockSize / 1024; // 单位kb
		return allBlocks; 
	}

	/**
	 * 获取SD卡可用存储空间 KB
	 */
	public static long getSDAvalibleSizeKB() {
		// 得到该路径可使用的存储空间
		StatFs sf = new StatFs(Environment.getExternalStorageDirectory().getPath());
		long blockSize = sf.getBlockSize();
		long availaBlock = sf.getAvailableBlocks();
		// Counts only the blocks available to the app, converted to KB in the same way as the
		// total size.
		long availableSpare = availaBlock * blockSize / 1024; // 单位kb
		return availableSpare; 
	}

	/**
	 * 判断文件是否存在
	 */
	public static boolean isFileExist(String fileName){
		// The name is relative to the storage root, and exists() is true for a file or a
		// directory.
		return new File(Environment.getExternalStorageDirectory()+ File.separator + fileName).exists();
	}

	/**
	 * 创建文件目录
	 * @return 创建成功true 失败false
	 */
	public static boolean createFile(String dirPath){
		// An existing path counts as success, because mkdirs() returns false when the directory is
		// already there.
		if(isFileExist(dirPath)) {
			return true;
		}
		File file = new File(Environment.getExternalStorageDirectory()+ File.separator + dirPath);
		return file.mkdirs();
	}
	
	/**
	 * 写数据到SD卡
	 * @param append 是否追加内容
	 * @return  写入的文件
	 */
	public static File writeToSDCardFile(String dirName, String fileName,
			String content, boolean append){
		// Passing an empty encoding makes the full overload encode with the platform default
		// charset.
		return writeToSDCardFile(dirName, fileName, content, "", append);
	}
	/**
	 * 写数据到SD卡
	 * @param encoding 内容的编码格式
	 * @param append 是否追加内容
	 * @return  写入的文件
	 */
	public static File writeToSDCardFile(String dirName, String fileName,
			String content, String encoding, boolean append){
		File file = null;
		OutputStream os = null;
		try{
			if(createFile(dirName)){
				file = new File(Environment.getExternalStorageDirectory()+ File.separator + dirName + File.separator + fileName);
				// With append false an existing file is truncated; with true the bytes go after
				// its current end.
				os = new FileOutputStream(file, append);
				// encoding must be non-null; the empty string selects the default charset.
				if(encoding.equals("")){
					os.write(content.getBytes());
				}else {
					os.write(content.getBytes(encoding));
				}
				os.flush();
			}else {
				// Null is returned only when the directory could not be created.
				return null;
			}
		}catch(IOException e){
			// After an IOException the file reference built above is still returned, so a non-null
			// result does not by itself show that the bytes were written.
			Log.e("FileUtil", "writeToSDCardFile:" + e.getMessage());
		}finally{
			if(os != null){
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return file;
	}
	
	/**
	 * 将输入流写入SD卡文件
	 */
	public static File writeToSDCardFromInput(String dirName, String fileName, InputStream is){
		File file = null;
		OutputStream os = null;
		try{
			if(!createFile(dirName)){
				return null;
			}
			file = new File(Environment.getExternalStorageDirectory()+ File.separator + dirName +fileName);
			os = new FileOutputStream(file);
			
			//将inputStream 读取到到缓冲区中，分缓存输入输出
			byte[] buffer = new byte[bufferd];
			int len = 0;
			// read returns -1 at end of stream; only len bytes are written because the last read
			// may fill just part of the buffer. The input stream is left open for the caller.
			while((len =is.read(buffer)) != -1){
				os.write(buffer, 0, len);
			}
			os.flush();
		}catch(Exception e){
			Log.e("FileUtil", e.getMessage()+"");
			e.printStackTrace();
		}finally{
			try {
				os.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return file;
	}
	
	/**
	 * 获取URL链接的最后一个参数（一般作为文件名）
	 */
	public static String getUrlLastString(String url){
		// Splits on every slash and keeps the last piece, e.g. "a/b/c.txt" gives "c.txt"; split
		// drops trailing empty pieces, so "a/b/" gives "b".
		String [] str= url.split("/");
		return str[str.length - 1];
	}

}
