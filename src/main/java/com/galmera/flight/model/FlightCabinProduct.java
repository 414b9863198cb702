/*
 * Holds one cabin product's booking data: price and tax values, an age limit, ticket card kinds,
 * min and max counts, flags, and optional special-passenger details. It has no logic of its own.
 * Each accessor reads or writes one field, and the list and object setters store what they are
 * given without copying.
 */
package com.galmera.flight.model;

import java.io.Serializable;
import java.util.List;

/**
 * Description:舱位产品
 */

public class FlightCabinProduct implements Serializable {

    /**
     * This fixed UID covers only the outer class. SpecialPassenger and Passenger declare none, so
     * Java computes theirs from their shape.
     */
    private static final long serialVersionUID = 1L;
    private  int  grab;
    private  int  stock;//0-9


    private  List<Integer> card;//客票信息
    private  String ages;//年龄限制
    private  SpecialPassenger spi;//特价乘机人
    /**
     * min and max are stored as set. Nothing here checks that min is at most max or that either is
     * positive.
     */
    private  int min;
    private  int max;
    private  boolean caa;
    private  double caatx;
    private  double apr;//单价
    private  double atx;//机建
    private  double cpr;//儿童票
    private  double ctx;//儿童票

    private  double btx;//保险
    private  double bpr;//保险
    private  double dpr;//不变更不退票
    private  boolean coa;


    public int getGrab() {
        return grab;
    }

    public void setGrab(int grab) {
        this.grab = grab;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public double getDpr() {
        return dpr;
    }

    public void setDpr(double dpr) {
        this.dpr = dpr;
    }

    public double getApr() {
        return apr;
    }

    public void setApr(double apr) {
        this.apr = apr;
    }

    public double getAtx() {
        return atx;
    }

    public void setAtx(double atx) {
        this.atx = atx;
    }

    public double getCpr() {
        return cpr;
    }

    public void setCpr(double cpr) {
        this.cpr = cpr;
    }

    public double getCtx() {
        return ctx;
    }

    public void setCtx(double ctx) {
        this.ctx = ctx;
    }

    public double getBpr() {
        return bpr;
    }

    public void setBpr(double bpr) {
        this.bpr = bpr;
    }

    public double getBtx() {
        return btx;
    }

    public void setBtx(double btx) {
        this.btx = btx;
    }

    public boolean isCaa() {
        return caa;
    }

    public void setCaa(boolean caa) {
        this.caa = caa;
    }

    public double getCaatx() {
        return caatx;
    }

    public void setCaatx(double caatx) {
        this.caatx = caatx;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public String getAges() {
        return ages;
    }

    public void setAges(String ages) {
        this.ages = ages;
    }

    public List<Integer> getCard() {
        return card;
    }

    /**
     * Keeps the caller's list, so changing that list later changes what getCard returns.
     */
    public void setCard(List<Integer> card) {
        this.card = card;
    }

    public SpecialPassenger getSpi() {
        return spi;
    }

    public void setSpi(SpecialPassenger spi) {
        this.spi = spi;
    }

    public boolean isCoa() {
        return coa;
    }

    public void setCoa(boolean coa) {
        this.coa = coa;
    }

    /**
     * Groups display texts (title, subTitle, text), an int type and the passengers in pgs. All
     * fields are public and are written directly.
     */
    public static class SpecialPassenger implements Serializable{
        public  String  title;
        public  String  subTitle;
        public  String  text;
        public  int  type;
        public  List<Passenger> pgs;
    }

    /**
     * A passenger entry with a name and a card number, both plain strings.
     */
    public static class Passenger implements Serializable{
        public  String name;
        public  String cardNo;
    }
}
