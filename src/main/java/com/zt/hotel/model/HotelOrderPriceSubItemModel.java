/*
 * Describes one detail line of a price breakdown as a title, a text, a price and a count.
 */
package com.zt.hotel.model;

import java.io.Serializable;

public class HotelOrderPriceSubItemModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String content;
    /**
     * price and num are kept apart and no line total is computed here: for price 120.0 and num 2,
     * any total of 240.0 has to be worked out by the reader.
     */
    private double price;
    private int num;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
