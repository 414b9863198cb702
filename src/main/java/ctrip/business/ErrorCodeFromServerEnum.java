/*
 * Names numeric error codes, with NULL as 0 for no code. getEnumByValue turns a code into its
 * constant by scanning values(), falling back to NULL when nothing matches.
 */
package ctrip.business;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.business.enumclass.IEnum;
import ctrip.foundation.util.EncodeUtil;

public enum ErrorCodeFromServerEnum implements IEnum {
	NULL(0),
	FlightDetailRoundTripCanNotOrderError(30201),
	FlightDetailAndDeliveryCheckSoldOutError(30001),
	FlightDetailAndReturnSoldOutError(30208),//往成行期间回程航班无座位
	IntFlightDeliveryTimeOutError(30801),//国际成行期超时
	FlightCreateOrderErrorNeedRefreshList(100001),//创建订单失败需刷新列表页（航班，国际）
	FlightCreateOrderErrorNeedRefreshMiddle(100002),//创建订单失败需要刷新中间页（航班，国际）//政策变更
	FlightCreateOrderBindedHotelErrorNeedRefreshMiddle(100003);//创建绑定机酒订单失败需要刷新中间页（机酒/国内机酒/国际机酒）//政策变更

	private int value;

	ErrorCodeFromServerEnum(int type) {
		this.value = type;
		if (EncodeUtil.classVerify) {
			System.out.println(ClassLoadVerifyPatch.class);
		}
	}

	@Override
	public void setValue(int value) {
		this.value = value;
	}

	@Override
	public String toString() {
		// Code first, then name, with no separator: NULL gives "0NULL".
		return this.value + this.name();
	}

	@Override
	public int getValue() {
		return this.value;
	}

	/**
	 * Returns the first constant whose value equals v; an unknown code such as 12345 yields NULL,
	 * never null.
	 */
	public static ErrorCodeFromServerEnum getEnumByValue(int v) {
		for (ErrorCodeFromServerEnum s : values()) {
			if (s.value == v) {
				return s;
			}
		}
		return NULL;
	}
}
