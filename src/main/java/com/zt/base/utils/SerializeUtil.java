/*
 * Turns a Serializable object into a URL-encoded string and back. serialize maps each serialized
 * byte to one ISO-8859-1 char, then URL-encodes the text as UTF-8. deSerialization must undo these
 * steps in reverse order to recover the exact bytes.
 */
package com.zt.base.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class SerializeUtil {

	public static <T> String serialize(T o) throws IOException {
		// 实例化一个ByteArrayOutputStream对象，用来装载序列化后的字节
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// 然后将得到的字符数据装载到ObjectOutputStream
		ObjectOutputStream oos = new ObjectOutputStream(bos);
		// writeObject 方法负责写入特定类的对象的状态，以便相应的 readObject 方法可以还原它
		oos.writeObject(o);
		// 最后，用URLEncoder将字节数据编码保存在String中
		String str = URLEncoder.encode(bos.toString("ISO-8859-1"), "UTF-8");

		// 关闭ObjectOutputStream
		oos.close();
		bos.close();
		return str;
	}

	/**
	 * The cast is unchecked, so a wrong type shows up as a ClassCastException where the caller
	 * assigns the result.
	 */
	public static <T> T deSerialization(String str) throws IOException,
			ClassNotFoundException {
		// 先对字符串进行URLDecode进行解码
		String redStr = URLDecoder.decode(str, "UTF-8");

		// 将String的字符数据转换成字节数据存放到ByteArrayInputStream中
		ByteArrayInputStream bis = new ByteArrayInputStream(
				redStr.getBytes("ISO-8859-1"));
		// 然后将得到的字符数据装载到ObjectInputStream
		ObjectInputStream ois = new ObjectInputStream(bis);

		// 读取并返回将对象反序列化，也就是从ObjectInputStream中读取一个对象，并返回这个对象
		T o = (T) ois.readObject();
		// 关闭ObjectInputStream
		ois.close();
		bis.close();
		return o;
	}

}
