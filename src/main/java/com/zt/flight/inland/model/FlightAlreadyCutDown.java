/*
 * Serializable holder for a text, a numeric amount and a URL, each read and written through its
 * accessor. Every accessor first asks PatchDispatcher for a redirect under its own number; when
 * one exists, it returns or applies the dispatcher's result instead of touching the field.
 */
package com.zt.flight.inland.model;

import hotfix.patch.redirect.PatchDispatcher;

import java.io.Serializable;

public class FlightAlreadyCutDown implements Serializable {

    /**
     * A fixed serialVersionUID lets data serialized before later field edits still load, as long
     * as this value is kept.
     */
    private static final long serialVersionUID = 1L;

    private String text;
    private double amount;
    private String url;

    /**
     * 立减文案
     *
     * @return text
     */
    public String getText() {
        if (PatchDispatcher.getRedirect("", 1) != null) {
            return (String) PatchDispatcher.getRedirect("", 1).dispatch(1, new Object[0], this);
        }
        return text;
    }

    /**
     * 设置立减文案
     *
     * @param text
     */
    public void setText(String text) {
        if (PatchDispatcher.getRedirect("", 2) != null) {
            PatchDispatcher.getRedirect("", 2).dispatch(2, new Object[]{text}, this);
            return;
        }
        this.text = text;
    }

    /**
     * 跳转H5链接
     *
     * @return url
     */
    public String getUrl() {
        if (PatchDispatcher.getRedirect("", 3) != null) {
            return (String) PatchDispatcher.getRedirect("", 3).dispatch(3, new Object[0], this);
        }
        return url;
    }

    /**
     * 设置跳转地址
     *
     * @param url
     */
    public void setUrl(String url) {
        if (PatchDispatcher.getRedirect("", 4) != null) {
            PatchDispatcher.getRedirect("", 4).dispatch(4, new Object[]{url}, this);
            return;
        }
        this.url = url;
    }

    /**
     * 优惠金额
     *
     * @return amount
     */
    public double getAmount() {
        if (PatchDispatcher.getRedirect("", 5) != null) {
            // The dispatcher's result is unboxed to double here, so a redirect returning null
            // would throw NullPointerException.
            return (Double) PatchDispatcher.getRedirect("", 5).dispatch(5, new Object[0], this);
        }
        return amount;
    }

    /**
     * 设置优惠金额
     *
     * @param amount
     */
    public void setAmount(double amount) {
        if (PatchDispatcher.getRedirect("", 6) != null) {
            // The double is boxed as a Double to fit the Object[] argument array.
            PatchDispatcher.getRedirect("", 6).dispatch(6, new Object[]{new Double(amount)}, this);
            return;
        }
        this.amount = amount;
    }
}
