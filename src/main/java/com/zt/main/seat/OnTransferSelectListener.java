package com.zt.main.seat;

import com.zt.base.model.tranfer.TrafficModel;
import com.zt.base.model.tranfer.TransferModel;

/**
 * 换乘单选择监听器
 */
public interface OnTransferSelectListener {

    /**
     * 线路选择事件
     *
     * @param transfer 换乘单
     * @param traffic  线路
     */
    void onLineSelected(TransferModel transfer, TrafficModel traffic);

    /**
     * 座位（火车）或舱位（航班）选择事件
     *
     * @param transfer 换乘单
     * @param seatItem 座位（火车）或舱位（航班）
     */
    void onSeatSelected(TransferModel transfer, SeatItem seatItem);
}
