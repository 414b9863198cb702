/*
 * Persists a list as a text file under ZTConfig.MEMORY_FILE_PATH, one SerializeUtil string per
 * line, and reads it back line by line. Writer and reader must use the same key, and no serialized
 * string may contain a line break, or reading splits it into separate entries.
 */
package com.zt.base.utils;

import com.zt.base.config.ZTConfig;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileRWerUtil {
	/**
	 * 删除文件
	 */
	public static void deleteFile(String fileName) {

		File file = new File(ZTConfig.MEMORY_FILE_PATH + fileName);
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * 存储列表
	 */
	public static synchronized <T> boolean writeObjectToFile(String key,
			List<T> objList) {
		boolean result = false;
		if (objList != null) {
			BufferedWriter bufferedWriter = null;

			File file = new File(ZTConfig.MEMORY_FILE_PATH + key);
			if (!file.exists()) {
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// True is set before writing: a null list returns false, while an empty list leaves an
			// empty file and returns true.
			result = true;
			try {
				// FileWriter truncates, so an existing file is replaced rather than appended to.
				bufferedWriter = new BufferedWriter(new FileWriter(file));
				for (T o : objList) {
					String serStr = SerializeUtil.serialize(o);
					bufferedWriter.write(serStr);
					bufferedWriter.newLine();
					bufferedWriter.flush();
				}
			} catch (IOException e) {
				e.printStackTrace();
				result = false;
			} finally {
				try {
					if (bufferedWriter != null)
						bufferedWriter.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}
		return result;
	}

	/**
	 * 读取列表
	 */
	public static <T> List<T> readFileToObject(String key) {
		List<T> listType = new ArrayList<T>();

		BufferedReader bufferedReader = null;

		File file = new File(ZTConfig.MEMORY_FILE_PATH + key);

		try {
			bufferedReader = new BufferedReader(new FileReader(file));
			String encodeStr;
			while ((encodeStr = bufferedReader.readLine()) != null) {
				// The cast is unchecked; a wrong T only shows up when the caller uses the
				// elements.
				listType.add((T) SerializeUtil.deSerialization(encodeStr));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (bufferedReader != null)
					bufferedReader.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// A missing file or a failing line ends reading early, and the entries read so far are
		// returned, possibly none.
		return listType;
	}
}
