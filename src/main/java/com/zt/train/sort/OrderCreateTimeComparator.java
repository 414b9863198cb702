/*
 * Puts orders with status 1, 2 or 3 before all others, then sorts within each group by order_at,
 * newest first.
 */
package com.zt.train.sort;

import com.zt.base.model.train6.Order;
import com.zt.base.utils.DateUtil;

import java.util.Comparator;
import java.util.Date;

public class OrderCreateTimeComparator implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {
		return compareOrderTime((Order)o1, (Order)o2);
	}
	
	/**
	 * 状态为1、2、3的订单在前，其余按下单时间倒序
	 */
	public int compareOrderTime(Order order1, Order order2) {
		int ret = 1;
        String time1 = order1.getOrder_at();
        String time2 = order2.getOrder_at();
        Date d1 =DateUtil.StrToDate(time1);
        Date d2 =DateUtil.StrToDate(time2);
        
        int status1 = order1.getStatus();
        int status2 = order2.getStatus();
        
        // Status decides only when the two orders fall in different groups. Example: 2 against 5
        // gives -1, so order1 goes first; 5 against 2 keeps 1.
        if ((status1 == 1 || status1 == 2 || status1 == 3) != (status2 == 1
				|| status2 == 2 || status2 == 3)) {
			
			if (status1 ==1 || status1 == 2 || status1 == 3) {
				ret = -1;
			}
			
		} else {
			// An earlier d1 gives 1, so later order times sort first.
			if (d1.before(d2)) {
				ret = 1;
			} else if (d1.after(d2)) {
				ret = -1;
			} else {
				ret = 0;
			}
		}
        
		return ret;
	};

}
