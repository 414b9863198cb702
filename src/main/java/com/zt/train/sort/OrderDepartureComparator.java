/*
 * Puts orders with status 1, 2 or 3 before all others, then sorts within each group by
 * departure_at, latest first.
 */
package com.zt.train.sort;

import com.zt.base.model.train6.Order;
import com.zt.base.utils.DateUtil;

import java.util.Comparator;
import java.util.Date;

public class OrderDepartureComparator implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {
		return compareDepartureTime((Order) o1, (Order) o2);
	}
	
	public int compareDepartureTime(Order order1, Order order2) {
		
		int ret = 1;
		String time1 = order1.getDeparture_at();
		String time2 = order2.getDeparture_at();
		
		Date d1 = DateUtil.StrToDate(time1);
		Date d2 = DateUtil.StrToDate(time2);
		
		int status1 = order1.getStatus();
		int status2 = order2.getStatus();
		
		// Example: status 3 against 6 gives -1, so order1 goes first. 6 against 3 keeps the
		// default 1.
		if ((status1 == 1 || status1 == 2 || status1 == 3) != (status2 == 1
				|| status2 == 2 || status2 == 3)) {
			
			if (status1 ==1 || status1 == 2 || status1 == 3) {
				ret = -1;
			}
			
		} else {
			// An earlier d1 gives 1, so later departures sort first.
			if (d1.before(d2)) {
				ret = 1;
			} else if (d1.after(d2)) {
				ret = -1;
			} else {
				ret = 0;
			}
		}
		
		return ret;
	}

}
