package com.zt.base.config;

/**
 * The third-party pay channels whose results come back to PayResultCallBack.
 */
public enum PayType {
    AliPay, WXPay, QQPay
}
