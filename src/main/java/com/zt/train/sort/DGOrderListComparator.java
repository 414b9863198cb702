/*
 * Orders multi-order list entries either by booking time (ascending true) or by departure date and
 * time (false), with a payFlag of 1 checked before any time. In both modes a later time sorts
 * first.
 */
package com.zt.train.sort;

import com.zt.base.model.train.DGOrderListModel;
import com.zt.base.utils.DateUtil;

import java.util.Comparator;
import java.util.Date;

/**
 * 动车多单排序
 */
public class DGOrderListComparator implements Comparator {

	/**
	 * Selects which time is compared; it does not flip the direction.
	 */
	private boolean ascending; // true->按预定时间排序, false->按出发时间排序

	@Override
	public int compare(Object o1, Object o2) {
		return compareOrders((DGOrderListModel)o1, (DGOrderListModel)o2);
	}

	public DGOrderListComparator(boolean ascending) {
		this.ascending = ascending;
	}

	/**
	 * 根据预定时间或出发时间排序
	 */
	public int compareOrders(DGOrderListModel order1, DGOrderListModel order2) {

		// Returned when no branch changes it, e.g. in booking mode when d1 is after d2.
		int ret = -1;

		if(ascending){
			String time1 = order1.getOrderDate();
			String time2 = order2.getOrderDate();
			Date d1 =DateUtil.StrToDate(time1);
			Date d2 =DateUtil.StrToDate(time2);

			//未支付订单置底
			if(order1.getPayFlag() == 1 ||
					order2.getPayFlag() == 1 ){

				if(order1.getPayFlag() != 1){
					return -ret;
				}else if(order2.getPayFlag() == 1){
					ret = 0;
				}

			}else if(d1.before(d2)){
				ret = 1;
			}else if (d1.after(d2)) { 

			}else {
				ret = 0;
			}

		}else{

			// Runs once; the break lets the payFlag case leave early.
			while(true){
				// Builds "date time:00" for parsing. If either parse gives null, the orders
				// compare equal.
				String time1 = order1.getTrainInfo().getFromDate() + " " + order1.getTrainInfo().getFromTime() + ":00";
				String time2 = order2.getTrainInfo().getFromDate() + " " + order2.getTrainInfo().getFromTime() + ":00";
				Date d1 =DateUtil.StrToDate(time1);
				Date d2 =DateUtil.StrToDate(time2);
				if(null != d1 && null != d2){

					//未支付订单置底
					if(order1.getPayFlag() == 1 ||
							order2.getPayFlag() == 1 ){

						if(order1.getPayFlag() != 1){
							ret = 1;	// order1置底
							break;
						}else if(order2.getPayFlag() == 1){
							ret = 0;
						}

					}else if(d1.before(d2)){
						ret = 1;
					}else if (d1.after(d2)) { 
						ret = -1;
					}else {
						ret = 0;
					}
				}else{
					ret = 0;
				}
				break;
			}			
		}

		return ret;

	};

}
