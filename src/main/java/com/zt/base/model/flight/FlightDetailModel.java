/*
 * Groups a flight's overview with the cabins offered on it and picks one cabin from that list:
 * either the first cabin of a given vendor type, or the cheapest cabin.
 */
package com.zt.base.model.flight;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 航班详情信息实体类 包括航班信息和舱位信息
 * 
 */
public class FlightDetailModel implements Serializable {
	private static final long serialVersionUID = -710655723996276134L;
	private FlightModel flightOverview;
	/**
	 * Final, so setCabinList refills this same list in place and getCabinList always hands out the
	 * live list, not a copy.
	 */
	private final List<CabinSimpleModel> cabinList = new ArrayList<>();

	public FlightModel getFlightOverview() {
		return flightOverview;
	}

	public void setFlightOverview(FlightModel flightOverview) {
		this.flightOverview = flightOverview;
	}

	public List<CabinSimpleModel> getCabinList() {
		return cabinList;
	}

	/**
	 * Clears before copying, and null leaves the list empty; passing in the list returned by
	 * getCabinList empties it, because clear runs before addAll reads it.
	 */
	public void setCabinList(List<CabinSimpleModel> cabinList) {
		this.cabinList.clear();
		if (null != cabinList) {
			this.cabinList.addAll(cabinList);
		}
	}

	/**
	 * For VENDOR_TYPE_ZL, returns the first ZL cabin in list order, or a new empty
	 * CabinSimpleModel if there is none. Every other value, ZXTY included, goes to
	 * getLowestPriceCabin, so the result is never null.
	 */
	public CabinSimpleModel getCabinByVendorType(int vendorType) {
		CabinSimpleModel currentCabin = new CabinSimpleModel();
		switch (vendorType) {
		case CabinSimpleModel.VENDOR_TYPE_ZL:
            for (CabinSimpleModel cabin : cabinList) {
                if (cabin.getVendorType() == CabinSimpleModel.VENDOR_TYPE_ZL) {
                    currentCabin = cabin;
                    break;
                }
            }
            break;
        case CabinSimpleModel.VENDOR_TYPE_ZXTY:
            currentCabin = getLowestPriceCabin();
            break;
        default:
            currentCabin = getLowestPriceCabin();
		}
		return currentCabin;
	}

	/**
	 * 获取所有舱位下的最低价格
	 */
	public CabinSimpleModel getLowestPriceCabin() {
		CabinSimpleModel lowestPriceCabin = new CabinSimpleModel();
		for (CabinSimpleModel item : cabinList) {
			// Starts from an empty cabin priced 0, so the first item replaces it; after that, only
			// a strictly lower price wins, and ties keep the earlier cabin. Prices 500, 300, 400
			// give 300; an empty list returns the empty starting cabin.
			if (0 == lowestPriceCabin.getPrice()) {
				lowestPriceCabin = item;
			}
			lowestPriceCabin = item.getPrice() < lowestPriceCabin.getPrice() ? item : lowestPriceCabin ;
		}
		return lowestPriceCabin;
	}

	@Override
	public String toString() {
		return "FlightDetailModel [flightOverview=" + flightOverview
				+ ", cabinList=" + cabinList + "]";
	}

}
