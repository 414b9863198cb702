/*
 * Gives train seats, flight cabins and buses one common seat-option shape, so a single list can
 * show them the same way. SeatItemFactory turns one TrafficModel leg into the matching items,
 * checking its type in the order train, plane, bus. Each item keeps its source leg, and
 * getTrafficIndex ties it back to the leg's index.
 */
package com.zt.main.seat;

import android.content.Context;

import com.zt.base.model.flight.CabinSimpleModel;
import com.zt.base.model.flight.FlightDetailModel;
import com.zt.base.model.train6.Seat;
import com.zt.base.model.train6.Train;
import com.zt.base.model.tranfer.TrafficModel;
import com.zt.base.utils.PubFun;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 座位列表项
 */
public interface SeatItem {

    /**
     * Values returned by getItemType: 1 from TrainSeatItem, 2 from CabinSeatItem, 3 from
     * BusSeatItem.
     */
    int TYPE_TRAIN = 1;
    int TYPE_FLIGHT = 2;
    int TYPE_BUS = 3;

    /**
     * 在座位列表中的位置
     *
     * @return
     */
    int getPosition();

    /**
     * 所属线路编号
     *
     * @return
     */
    int getTrafficIndex();

    /**
     * 座位金额
     *
     * @return
     */
    double getPrice();

    /**
     * 座位名称
     *
     * @return
     */
    String getName();

    /**
     * 余票描述
     *
     * @return
     */
    String getRemainDesc();

    /**
     * 座位存量
     *
     * @return
     */
    int getRemainCount();

    /**
     * 抢票标签
     *
     * @return
     */
    String getRobTag();

    /**
     * 出行线路
     *
     * @return
     */
    String getRoute();

    /**
     * 交通类型
     *
     * @return
     */
    String getTrafficType();

    /**
     * 座位列表项类型
     *
     * @return
     * @see #TYPE_TRAIN
     * @see #TYPE_FLIGHT
     * @see #TYPE_BUS
     */
    int getItemType();

    /**
     * 按钮文字
     *
     * @return
     */
    String getButtonText();

    /**
     * 按钮样式属性
     *
     * @return
     */
    int getButtonColor();

    /**
     * 源线路
     *
     * @return
     */
    TrafficModel getTraffic();

    class SeatItemFactory {

        /**
         * 从源线路创建座位项集
         *
         * @param context
         * @param traffic
         * @return
         */
        public static List<SeatItem> createItems(Context context, TrafficModel traffic) {
            // A null leg, or a leg of none of the three types, yields Collections.emptyList(),
            // which is immutable, unlike the ArrayLists returned otherwise.
            if (traffic != null) {
                if (traffic.isTrain()) {
                    Train train = traffic.getTrainSeats();
                    return createTrainItems(context, traffic, train);
                }

                if (traffic.isPlane()) {
                    FlightDetailModel flightDetailModel = traffic.getFlightDetailModel();
                    return createFlightItems(context, traffic, flightDetailModel);
                }

                if (traffic.isBus()) {
                    return createBusItems(context, traffic);
                }
            }

            return Collections.emptyList();
        }

        private static List<SeatItem> createTrainItems(Context context, TrafficModel traffic, Train train) {
            List<SeatItem> items = new ArrayList<>();
            // One item per seat, with its list index as position; a missing train or an empty seat
            // list gives an empty list.
            if (train != null && !PubFun.isEmpty(train.getSeats())) {
                List<Seat> seats = train.getSeats();
                for (int i = 0; i < seats.size(); i++) {
                    Seat seat = seats.get(i);
                    items.add(new TrainSeatItem(context, traffic, seat, i));
                }
            }

            return items;
        }

        private static List<SeatItem> createFlightItems(Context context, TrafficModel traffic, FlightDetailModel flightDetail) {
            List<SeatItem> items = new ArrayList<>();
            // Items come from the leg's own cabin list, but only while the leg also has a flight
            // detail model; otherwise the list is empty.
            if (flightDetail != null && !PubFun.isEmpty(traffic.getCabinList())) {
                List<CabinSimpleModel> cabins = traffic.getCabinList();
                for (int i = 0; i < cabins.size(); i++) {
                    CabinSimpleModel cabin = cabins.get(i);
                    items.add(new CabinSeatItem(context, traffic, cabin, i));
                }
            }

            return items;
        }

        private static List<SeatItem> createBusItems(Context context, TrafficModel traffic) {
            // A bus leg always yields exactly one item.
            List<SeatItem> items = new ArrayList<>();
            items.add(new BusSeatItem(context, traffic));
            return items;
        }
    }
}
