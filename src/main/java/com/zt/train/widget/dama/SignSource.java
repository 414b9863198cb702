/*
 * Contract for supplying a sign string and asking for a refresh.
 */
package com.zt.train.widget.dama;

/**
 * 获取sign的提供者
 */
public interface SignSource {

    String getSign();

    void refresh();
}
