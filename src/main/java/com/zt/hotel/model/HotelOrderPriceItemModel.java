/*
 * Groups a titled price total with its detail lines.
 */
package com.zt.hotel.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotelOrderPriceItemModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    /**
     * totalPrice is stored as given and is never computed from priceDetailList, so the two agree
     * only if the caller keeps them so.
     */
    private double totalPrice;
    /**
     * Starts as an empty list so callers can add to it at once, but the setter accepts any list,
     * including null.
     */
    private List<HotelOrderPriceSubItemModel> priceDetailList = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public List<HotelOrderPriceSubItemModel> getPriceDetailList() {
        return priceDetailList;
    }

    public void setPriceDetailList(List<HotelOrderPriceSubItemModel> priceDetailList) {
        this.priceDetailList = priceDetailList;
    }
}
