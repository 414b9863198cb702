package com.zt.pay.model;

/**
 * An order handed to the pay center: the order number and the goods it pays for.
 */
public class PayOrder {
    private final String orderNumber;
    private final String goodsId;

    public PayOrder(String orderNumber, String goodsId) {
        this.orderNumber = orderNumber;
        this.goodsId = goodsId;
    }
}
