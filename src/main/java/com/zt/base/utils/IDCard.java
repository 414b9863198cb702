/*
 * Validates an 18-character identity number in stages that each run only if the previous one
 * passed. The first two digits must appear in cityCode, and the last character must equal the
 * check character getVerify computes from the first 17. The birth date at positions 6 to 13 must
 * be 0 to 149 years before server time. getVerify writes into the per-instance digits buffer.
 */
package com.zt.base.utils;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.Date;

public class IDCard {
	final Integer[] cityCode = { 11, 12, 13, 14, 15, 21, 22, 23, 31, 32, 33,
			34, 35, 36, 37, 41, 42, 43, 44, 45, 46, 50, 51, 52,
			53, 54, 61, 62, 63, 64, 65, 71, 81, 82, 91 };
	final int[] weights = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2,
			1 };
	final int[] checkCodes = { 1, 0, 88, 9, 8, 7, 6, 5, 4, 3, 2 };
	private int[] digits = new int[18];

	public boolean Verify(String bVerifyCard) {
		boolean result = false;
		try {
			boolean bTrue = false;
			// Any other length gives false, as do a null or a non-numeric prefix, whose exceptions
			// are caught below.
			if (bVerifyCard.length() == 18) {
				int iCityCode = Integer.parseInt(bVerifyCard.substring(0, 2));
				bTrue = Arrays.asList(this.cityCode).contains(iCityCode) ? true
						: false;
			}
			if (bTrue) {
				bVerifyCard = bVerifyCard.toUpperCase(); // 'X'强转成大写
				String bBody = bVerifyCard.substring(17, 18);
				String bUseCode = getVerify(bVerifyCard);
				bTrue = bBody.equals(bUseCode) ? true : false;
			}
			if (bTrue) {
				String bBirth = GetBirthByCardID(bVerifyCard);
				Date dtAndNow = PubFun.getServerTime();
				Date bAndBirth = DateUtil.StrToDate(bBirth, "yyyy-MM-dd");
				int year = dtAndNow.getYear() - bAndBirth.getYear();
				if (!TextUtils.isEmpty(bBirth)) {
					bTrue = (year < 0 || year >= 150) ? false : true;
				} else {
					bTrue = false;
				}
			}
			result = bTrue;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Example: seventeen 1s give a weighted sum of 100, and 100 % 11 = 1, so checkCodes[1] returns
	 * "0". A remainder of 2 returns "X". Input of any other length leaves sum at 0 and returns
	 * "1".
	 */
	public String getVerify(String idndex) {
		int sum = 0;
		if (idndex.length() == 18) {
			idndex = idndex.substring(0, 17);
		}
		if (idndex.length() == 17) {
			for (int i = 0; i < 17; i++) {
				String k = idndex.substring(i, i + 1);
				digits[i] = Integer.parseInt(k);
			}
			for (int i = 0; i < 17; i++) {
				sum = sum + weights[i] * digits[i];
			}
			sum = sum % 11;
		}
		return (sum == 2) ? "X" : String.valueOf(checkCodes[sum]);
	}

	/**
	 * 通过身份证获取出生日期
	 */
	public String GetBirthByCardID(String idndex) {
		if (idndex != null && idndex.length() == 18) {
			idndex = String.format("%s-%s-%s", idndex.substring(6, 10),
					idndex.substring(10, 12), idndex.substring(12, 14));
		} else {
			idndex = "";
		}
		return idndex;
	}

	/**
	 * 升级18位身份证
	 */
	public String uptoeighteen(String idndex) {
		String upidndex = idndex.substring(0, 6) + "19";
		upidndex = upidndex + idndex.substring(6, 15);
		upidndex = upidndex + getVerify(upidndex);

		return upidndex;
	}

}
