/*
 * Sorts add-on service items by package price, lowest first.
 */
package com.zt.train.sort;

import com.zt.base.model.ServiceItemModel;

import java.util.Comparator;

/**
 * 附加服务商品价格排序
 */
public class ServicePackagePriceComparator implements Comparator {
	@Override
	public int compare(Object o1, Object o2) {
		return comparePackagePrice((ServiceItemModel) o1, (ServiceItemModel) o2);
	}

	/**
	 * 套餐价格升序
	 */
	public int comparePackagePrice(ServiceItemModel item1, ServiceItemModel item2) {

		// Double.compare puts -0.0 before 0.0 and NaN after all numbers.
		return Double.compare(item1.getPackagePrice(), item2.getPackagePrice());

	}
}
