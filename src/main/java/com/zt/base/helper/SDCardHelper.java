/*
 * Stores objects as Base64 text, reads files and streams into bytes or text, saves bitmaps and
 * downloads URLs into files under DataConstans.FILE_PATH. Objects go through Java serialization,
 * then an optional keyed step via PubFun.GetRC4Bytes, then Base64. writeFile then wraps that
 * Base64 string in a second serialization layer when writing it to disk. File names ending in
 * "__sec__" select the key from getObjectKey, both when writing and when reading. readerFile,
 * readerRawFile and stringToObjcet undo the layers in the reverse order.
 */
package com.zt.base.helper;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.zt.base.config.DataConstans;
import com.zt.base.utils.Base64;
import com.zt.base.utils.PubFun;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * SDCard读取,Security
 *
 */
public class SDCardHelper {
	/**
	 * Copied from DataConstans when an instance is created; none of the static methods read these
	 * fields.
	 */
	private String DATABASE_PATH = DataConstans.DATABASE_PATH;
	private String DATABASE_FILEPATH = DataConstans.DATABASE_FILEPATH;

	public void getAllFile() {
		File f = Environment.getExternalStorageDirectory();
		File f_parent = f.getParentFile();
		File[] files = f_parent.listFiles();
		
		int count = files == null ? 0 : files.length;
		
		for (int i = 0; i < count; i++) {
			String name = files[i].getName();
			String path = files[i].getAbsolutePath();
			if (files[i].listFiles() != null && files[i].listFiles().length > 0
					&& path.equalsIgnoreCase("/storage/sdcard0")) {
				for (int j = 0; j < files[i].listFiles().length; j++) {
					name = files[i].listFiles()[j].getName();
					path = files[i].listFiles()[j].getAbsolutePath();
				}
			}
		}
	}

	/**
	 * 检查SD卡
	 * 
	 * @return
	 */
	public static boolean checkSdCard() {
		// Only MEDIA_MOUNTED counts as usable here, so read-only media gives false;
		// checkSdCardIsReadOnly reports that state separately.
		String sdStatus = Environment.getExternalStorageState();
		if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {// 若SD卡存在
			return true;
		} else {
			return false;
		}
	}

	public static boolean checkSdCardIsReadOnly() {
		String sdStatus = Environment.getExternalStorageState();
		return sdStatus.equals(Environment.MEDIA_MOUNTED_READ_ONLY);
	}

	/**
	 * Shared by writeFile and readerFile for "__sec__" files; changing it leaves files written
	 * earlier unreadable.
	 */
	public static String getObjectKey() {
		return "7897a9sjhgj786%^";
	}

	public static void writeFile(Object obj, String filename) throws Exception {
		// "cache__sec__" goes through the keyed step with getObjectKey; "cache.dat" gets a null
		// key and only serialization plus Base64.
		String outString = objectToString(obj, filename.endsWith("__sec__") ? getObjectKey() : null);
		// The Base64 string is itself serialized, so the file holds a serialized String rather
		// than plain text, and readers must use ObjectInputStream to get it back.
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(filename));
		out.writeObject(outString);
		out.flush();
		out.close();
	}

	public static String objectToString(Object obj) throws Exception {
		return objectToString(obj, null);
	}

	/**
	 * 对象转String
	 * 
	 * @param obj
	 * @return
	 * @throws Exception
	 */

	public static String objectToString(Object obj, String key) throws Exception {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();// 实例化一个对象流
		ObjectOutputStream out = new ObjectOutputStream(buf);// 使用 ObjectOutputStream 的writeObject
		out.writeObject(obj);// 做流的输出方向
		out.flush();
		out.close();
		buf.close();
		byte[] objByte = buf.toByteArray();// 实例化一个对象
		// A null or empty key skips the keyed step, so the output decodes only with a matching
		// null or empty key in stringToObjcet.
		if (!TextUtils.isEmpty(key)) {
			objByte = PubFun.GetRC4Bytes(objByte, key);
		}
		return new String(Base64.encode(objByte));// 返回存在流中的数据

	}

	public static Object stringToObjcet(String objstr) throws Exception {
		return stringToObjcet(objstr, null);
	}

	/**
	 * String转对象
	 * 
	 * @param objstr
	 * @return
	 * @throws Exception
	 */

	public static Object stringToObjcet(String objstr, String key) throws Exception {
		byte[] objByte = Base64.decode(objstr);
		// The same GetRC4Bytes call with the same key is applied here as on the write side, so a
		// wrong key only shows up as a failure in readObject below.
		if (!TextUtils.isEmpty(key)) {
			objByte = PubFun.GetRC4Bytes(objByte, key);
		}
		ByteArrayInputStream buf = new ByteArrayInputStream(objByte);// 实例化一个对象流
		ObjectInputStream in = new ObjectInputStream(buf);// 使用 ObjectInputStream 的readObject
		Object obj = in.readObject();// 把读出来流以对象的格式写进去
		buf.close();
		in.close();
		return obj;
	}

	/**
	 * 读取Security文件
	 * 
	 * @param filename
	 * @return
	 */
	public static Object readerFile(String filename) throws Exception {
		ObjectInputStream in = new ObjectInputStream(new FileInputStream(filename));
		// Same suffix rule as writeFile, so a file must keep its name to be decoded with the right
		// key.
		boolean isEncryt = filename.endsWith("__sec__");
		String key = null;
		if (isEncryt) {
			key = getObjectKey();
		}
		Object result;
		try {
			result = in.readObject();
		} finally {
			in.close();
		}
		// The stored object must be the String written by writeFile; anything else fails this cast
		// with ClassCastException.
		return stringToObjcet((String) result, key);
	}

	/**
	 * 读取res/raw/下面得Security文件
	 * 
	 * @param inpuStream
	 * @return
	 */
	public static Object readerRawFile(InputStream inpuStream) throws Exception {
		// No key is ever applied here, so raw resources must have been written without the
		// "__sec__" step.
		ObjectInputStream in = new ObjectInputStream(inpuStream);
		Object result = in.readObject();
		in.close();
		return stringToObjcet((String) result);
	}

	/**
	 * 创建一个文件夹/判断文件夹是否存在
	 * 
	 * @param path
	 * @return
	 */

	public static boolean isFolderExists(String path) {
		// True only when this call creates the directory; an existing folder, a failed mkdirs or
		// an exception all give false, so false does not mean the folder is missing.
		boolean fo = false;
		try {
			File file = new File(path);
			if (!file.exists()) {
				// 按照指定的路径创建文件夹
				if (file.mkdirs()) {
					fo = true;
				}
			} else {
				fo = false;
			}

		} catch (Exception e) {
			fo = false;
		}
		return fo;
	}

	public static byte[] readStream(InputStream inputStream) throws Exception {
		ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		// Copies in 1024-byte chunks until -1, then closes the caller's stream as well as the
		// buffer.
		while ((len = inputStream.read(buffer)) != -1) {
			outSteam.write(buffer, 0, len);
		}
		outSteam.close();
		inputStream.close();
		return outSteam.toByteArray();
	}

	/**
	 * 保存图片
	 * 
	 * @param bitmap
	 * @param path
	 * @param picName
	 * @return
	 */
	public static boolean saveImageToSdCard(Bitmap bitmap, String path, String picName) {
		boolean ret = false;
		try {
			File des = null;
			des = new File(path);
			// mkdir creates only the last path level, so a missing parent makes the later file
			// open fail and the method return false.
			if (!des.exists()) {
				des.mkdir();
			}

			// Plain concatenation: path must end with a separator, otherwise "/a/b" plus "x.png"
			// becomes "/a/bx.png".
			File file = new File(path + picName);

			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
			try {
				// PNG is lossless, so Android ignores the quality value 80.
				bitmap.compress(Bitmap.CompressFormat.PNG, 80, bos);
				bos.flush();
			} finally {
				bos.close();
			}

			ret = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	public static String readAllText(InputStream inputStream) throws IOException {
		String result = "";
		try {
			byte[] fileData = readStream(inputStream);
			// Decodes with the platform default charset; readStream has already closed the stream.
			result = new String(fileData);
		} catch (Exception e) {
			throw new IOException(e);
		}
		return result;
	}

	/**
	 * Unlike readAllText, a read failure is only printed and null is returned, so callers must
	 * check for null.
	 */
	public static byte[] readAllBuf(InputStream inputStream) throws IOException {
		byte[] fileData = null;
		try {
			fileData = readStream(inputStream);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fileData;
	}

	public static String readSDCardFile(String path) throws IOException {
		File f = new File(path);
		FileInputStream fis = new FileInputStream(f);

		String result = readAllText(fis);
		fis.close();
		return result;
	}

	public static byte[] readSDCardFileForByte(String path) throws Exception {
		File f = new File(path);
		return readStream(new FileInputStream(f));
	}

	/**
	 * 下载资源并存入SDCard
	 * 
	 * @param fName
	 * @param activeUrl
	 * @return
	 */
	public static boolean UpdateSDCardFile(String fName, String activeUrl) {
		boolean ret = false;
		OutputStream output = null;
		InputStream input = null;
		String temp = null;
		HttpURLConnection con = null;
		try {
			// The target file is DataConstans.FILE_PATH plus fName; an existing file is
			// overwritten from the start.
			temp = DataConstans.FILE_PATH + fName;
			File ttfFile = new File(temp);
			URL url = new URL(activeUrl);
			con = (HttpURLConnection) url.openConnection();
			input = con.getInputStream();
			if (!ttfFile.exists()) {
				ttfFile.createNewFile();
			}
			output = new FileOutputStream(ttfFile);
			byte buffer[] = new byte[4 * 1024];
			int len = input.read(buffer);
			// Copies 4 KB blocks and stops at the first read that returns 0 or -1.
			while (len > 0) {
				output.write(buffer, 0, len);
				len = input.read(buffer);
			}
			output.flush();
			ret = true;

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				output.close();
			} catch (Exception e) {
			}
			try {
				input.close();
			} catch (Exception e) {
			}
			if (con != null) {
				con.disconnect();
			}
		}
		return ret;
	}

}
