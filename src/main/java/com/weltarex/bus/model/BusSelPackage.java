/*
 * Describes one selectable package: coupon id, name, int amount, login and open flags, an icon, a
 * page title and a service description link. Accessors only store and return values unchanged.
 */
package com.weltarex.bus.model;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java derives one from the class structure. Any field change
 * therefore makes earlier serialized instances fail to load.
 */
public class BusSelPackage implements Serializable {
    private String couponId;
    private String name;
    private int amount;
    private int isNeedLogin;
    private int open;
    private String iconUrl;
    private String orderDetailPageTitle;
    private String serviceDescUrl;
    public String getCouponId() {
        return couponId;
    }
    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public int getAmount() {
        return amount;
    }
    public void setAmount(int amount) {
        this.amount = amount;
    }
    public int getIsNeedLogin() {
        return isNeedLogin;
    }
    public void setIsNeedLogin(int isNeedLogin) {
        this.isNeedLogin = isNeedLogin;
    }
    public int getOpen() {
        return open;
    }
    public void setOpen(int open) {
        this.open = open;
    }
    public String getIconUrl() {
        return iconUrl;
    }
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
    public String getOrderDetailPageTitle() {
        return orderDetailPageTitle;
    }
    public void setOrderDetailPageTitle(String orderDetailPageTitle) {
        this.orderDetailPageTitle = orderDetailPageTitle;
    }
    public String getServiceDescUrl() {
        return serviceDescUrl;
    }
    public void setServiceDescUrl(String serviceDescUrl) {
        this.serviceDescUrl = serviceDescUrl;
    }
}
