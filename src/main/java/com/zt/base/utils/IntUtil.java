/*
 * Parses through double and truncates: "1.5E3" gives 1500 and "-2.9" gives -2, while bad or null
 * text returns iGetNum.
 */
package com.zt.base.utils;

public class IntUtil {
	/**
	 * 科学计数法
	 */
	public static int Parse(String bItem, int iGetNum) {
		int resultInt = iGetNum;
		try {
			resultInt = (int)Double.parseDouble(bItem);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultInt;
	}
}
