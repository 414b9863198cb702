/*
 * Models one leg of a transfer route as a train, plane or bus, chosen by a case-insensitive match
 * on Type, with its schedule, place names, seat or cabin availability and per-kind order state.
 * The two static updateTrafficModel overloads copy a fresh Train or FlightModel into a leg, decide
 * whether the chosen seat index is kept, and clear order fields through resetOrder. The query and
 * segment builders turn the leg back into request models, filling city codes lazily from
 * TrainDBUtil. Custom serialization carries busOrderJson as text, and orderStr mirrors the train
 * order so recoveryTrainOrder can rebuild it.
 */
package com.zt.base.model.tranfer;

import android.text.TextUtils;

import com.zt.base.db.TrainDBUtil;
import com.zt.base.model.Station;
import com.zt.base.model.flight.CabinSimpleModel;
import com.zt.base.model.flight.FlightDetailModel;
import com.zt.base.model.flight.FlightModel;
import com.zt.base.model.flight.FlightOrderDetailModel;
import com.zt.base.model.flight.FlightQueryModel;
import com.zt.base.model.flight.QueryFlightSegmentModel;
import com.zt.base.model.train.BookItemModel;
import com.zt.base.model.train.DGOrderDetailModel;
import com.zt.base.model.train6.Order;
import com.zt.base.model.train6.Seat;
import com.zt.base.model.train6.Train;
import com.zt.base.model.train6.TrainQuery;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.StringUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TrafficModel implements Serializable, Cloneable {

    /**
     * Zero-based leg position; getTrainQuery and getQueryModel send it as the query index and put
     * position + 1 into the source tag, so position 1 produces "_ZZ2_ZZ".
     */
    private int position;

    private int Index;                // 交通对应的序号，从0开始

    /**
     * Compared case-insensitively by isTrain, isPlane and isBus, so "train" also matches; any
     * other value makes the name getters return "" and isHaveOrder and isOrderEnable return false.
     */
    private String Type;            // 交通类型Plane/Train/Bus
    private String TrafficType;    // 交通类型 高铁 动车 火车
    private String Number;            // 车次/航班/长途车次

    private String DepartTerminal;    // 飞机出发航站楼
    private String ArriveTerminal;    // 飞机到达航站楼
    private String DepartAirportName;// 飞机出发机场简称
    private String ArrivalAirportName;// 飞机到达机场简称

    private String SeatName;        // 座位名称 一等座等

    private String UseTime;            // 交通使用时间 x小时x分钟
    private String DepartureTime;    // 出发时间 yyyy-MM-dd HH:mm
    private String ArrivalTime;        // 到达时间 yyyy-MM-dd HH:mm
    private double Price;            // 价格
    private int TransferMinutes;    //与下一段交通的间隔时间（分钟）
    private boolean IsInStationTransfer;    // 火车站内换乘

    private String DepartureStation;        // 出发地站名
    private String ArrivalStation;            // 到达地站名
    private String DepartureCity;            // 出发地城市名称
    private String ArrivalCity;                // 到达地城市名称

    private String ArriveCityCode;            // 到达地城市代码
    private String DepartureCityCode;        // 出发地城市代码

    private String JumpUrl;                // 对应交通工具的跳转url

    private String DepartureStationCode;    // 出发站代码
    public String ArriveStationCode;        // 到达站代码
    private int LeftTicketCount;            // 余票
    private String LeftTicketDesc;            // 剩余数量提示信息
    private String TicketPriceDesc;            // 车票价格提示

    public String Source;            // 交通来源
    /**
     * Once true, needPay returns false without looking at any order; resetOrder does not clear it.
     */
    public boolean isPaySuccess;//是否支付成功
    public FlightOrderDetailModel flightOrderDetailModel;
    /**
     * isHaveOrder, isOrderEnable and needPay read trainOrder only when this is 1 and
     * dgOrderDetailModel only when it is 2; resetOrder puts it back to 0.
     */
    public int trainOrderType;    //火车订单 0 ：该订单还没有下单，1：普通订单，2：抢票订单
    /**
     * Assign through setTrainOrder so that orderStr stays in step with it.
     */
    public Order trainOrder;
    public DGOrderDetailModel dgOrderDetailModel;
    /**
     * Reset to 0 by updateTrafficModel(TrafficModel, Train) whenever a new train is copied in.
     */
    public int showSeatIndex;

    private Train trainSeats;        // 高铁票时 候余票信息
    /**
     * Filled by setLingDaiInfo, keyed by each seat's ztcode and its code; null until
     * setLingDaiInfo first runs.
     */
    private HashMap<String, BookItemModel> bookItem;        // 各席别的预订信息
    private List<CabinSimpleModel> cabinList;            // 飞机 候余票信息
    private FlightDetailModel flightDetailModel;        // 飞机 候余票详细信息
    private JSONObject busOrderJson;    //汽车订单
    /**
     * Kept by the train update when the new train has the same code and departure as the stored
     * one; otherwise it is replaced by the train's optimal index, and the flight update resets it
     * to 0 when the flight changes.
     */
    private int selectedSeatIndex;  //选择的座位位置

    /**
     * Starts at 0, which equals SEAT_STATUS_REQUESTING, until setSeatStatus changes it.
     */
    private int seatStatus;                //候余票状态
    private String nextTransferStationName; // 与下一个中转站之间的站名
    public String orderNo;
    /**
     * Text form of trainOrder, written by setTrainOrder and read by recoveryTrainOrder to rebuild
     * the Order.
     */
    public String orderStr;
    public static final int SEAT_STATUS_FAILED = -1; //失败
    public static final int SEAT_STATUS_REQUESTING = 0; //请求中
    public static final int SEAT_STATUS_SUCCESS = 1;  //成功
    public static final int SEAT_STATUS_EMPTY = 2;  //空数据
    public String transferLineShortDes;//标签信息

    public int getSelectedSeatIndex() {
        return selectedSeatIndex;
    }

    public void setSelectedSeatIndex(int selectedSeatIndex) {
        this.selectedSeatIndex = selectedSeatIndex;
    }

    public String getTransferLineShortDes() {
        return transferLineShortDes;
    }

    public void setTransferLineShortDes(String transferLineShortDes) {
        this.transferLineShortDes = transferLineShortDes;
    }

    public void setIsPaySuccess(boolean state) {
        isPaySuccess = state;
    }

    public boolean getIsPaySuccess() {
        return isPaySuccess;
    }

    public int getShowSeatIndex() {
        return showSeatIndex;
    }

    public void setShowSeatIndex(int showSeatIndex) {
        this.showSeatIndex = showSeatIndex;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int p) {
        position = p;
    }

    public int getIndex() {
        return Index;
    }

    public void setIndex(int index) {
        Index = index;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getTrafficType() {
        return TrafficType;
    }

    public void setTrafficType(String trafficType) {
        TrafficType = trafficType;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public String getDepartTerminal() {
        return DepartTerminal;
    }

    public void setDepartTerminal(String departTerminal) {
        DepartTerminal = departTerminal;
    }

    public String getArriveTerminal() {
        return ArriveTerminal;
    }

    public void setArriveTerminal(String arriveTerminal) {
        ArriveTerminal = arriveTerminal;
    }

    public String getDepartAirportName() {
        return DepartAirportName;
    }

    public void setDepartAirportName(String departAirportName) {
        DepartAirportName = departAirportName;
    }

    public String getArrivalAirportName() {
        return ArrivalAirportName;
    }

    public void setArrivalAirportName(String arrivalAirportName) {
        ArrivalAirportName = arrivalAirportName;
    }

    public String getSeatName() {
        return SeatName;
    }

    public void setSeatName(String seatName) {
        SeatName = seatName;
    }

    public String getUseTime() {
        return UseTime;
    }

    public void setUseTime(String useTime) {
        UseTime = useTime;
    }

    public String getDepartureTime() {
        return DepartureTime;
    }

    public void setDepartureTime(String departureTime) {
        DepartureTime = departureTime;
    }

    public String getArrivalTime() {
        return ArrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        ArrivalTime = arrivalTime;
    }

    /**
     * Trains and buses give the station name. Planes join the airport short name and the terminal
     * with no separator, so an airport name followed by "T2" reads as one word. Any other Type
     * gives "".
     */
    public String getDepartureName() {
        if (isTrain()) {
            return getDepartureStation();
        } else {
            if (isPlane()) {
                return getDepartAirportName() + getDepartTerminal();
            } else {
                if (isBus()) {
                    return getDepartureStation();
                } else {
                    return "";
                }
            }
        }
    }

    /**
     * Mirrors getDepartureName for the arrival side; getArriveNameByType returns the same results.
     */
    public String getArrivalName() {
        if (isTrain()) {
            return getArrivalStation();
        } else {
            if (isPlane()) {
                return getArrivalAirportName() + getArriveTerminal();
            } else {
                if (isBus()) {
                    return getArrivalStation();
                } else {
                    return "";
                }
            }
        }
    }

    public String getDepartureStation() {
        return DepartureStation;
    }

    public void setDepartureStation(String departureStation) {
        DepartureStation = departureStation;
    }

    public String getArrivalStation() {
        return ArrivalStation;
    }

    public void setArrivalStation(String arrivalStation) {
        ArrivalStation = arrivalStation;
    }

    public String getDepartureCity() {
        return DepartureCity;
    }

    public void setDepartureCity(String departureCity) {
        DepartureCity = departureCity;
    }

    public String getArrivalCity() {
        return ArrivalCity;
    }

    public void setArrivalCity(String arrivalCity) {
        ArrivalCity = arrivalCity;
    }

    /**
     * When no code is stored but an arrival city name is, looks the code up with getFlightCityCode
     * and caches it in the field, so the lookup runs only until a non-empty code is found.
     */
    public String getArriveCityCode() {
        if (StringUtil.strIsEmpty(ArriveCityCode) && !StringUtil.strIsEmpty(ArrivalCity)) {
            ArriveCityCode = TrainDBUtil.getInstance().getFlightCityCode(ArrivalCity);
        }

        return ArriveCityCode;
    }

    public void setArriveCityCode(String arriveCityCode) {
        ArriveCityCode = arriveCityCode;
    }

    /**
     * Same lazy lookup as getArriveCityCode, driven by DepartureCity; an empty city name means
     * whatever is stored is returned unchanged.
     */
    public String getDepartureCityCode() {
        if (StringUtil.strIsEmpty(DepartureCityCode) && !StringUtil.strIsEmpty(DepartureCity))
            DepartureCityCode = TrainDBUtil.getInstance().getFlightCityCode(DepartureCity);

        return DepartureCityCode;
    }

    public void setDepartureCityCode(String departureCityCode) {
        DepartureCityCode = departureCityCode;
    }

    public String getJumpUrl() {
        return JumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        JumpUrl = jumpUrl;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public int getTransferMinutes() {
        return TransferMinutes;
    }

    public void setTransferMinutes(int transferMinutes) {
        TransferMinutes = transferMinutes;
    }

    public boolean isInStationTransfer() {
        return IsInStationTransfer;
    }

    public void setIsInStationTransfer(boolean isInStationTransfer) {
        IsInStationTransfer = isInStationTransfer;
    }

    public void setDepartureStationCode(String departureStationCode) {
        DepartureStationCode = departureStationCode;
    }

    public String getDepartureStationCode() {
        return DepartureStationCode;
    }

    public void setArriveStationCode(String arriveStationCode) {
        ArriveStationCode = arriveStationCode;
    }

    public String getArriveStationCode() {
        return ArriveStationCode;
    }

    public Train getTrainSeats() {
        return trainSeats;
    }

    public void setTrainSeats(Train trainSeats) {
        this.trainSeats = trainSeats;
    }

    public List<CabinSimpleModel> getCabinList() {
        return cabinList;
    }

    public void setCabinList(List<CabinSimpleModel> cabinList) {
        this.cabinList = cabinList;
    }

    public FlightDetailModel getFlightDetailModel() {
        return flightDetailModel;
    }

    public void setFlightDetailModel(FlightDetailModel flightDetailModel) {
        this.flightDetailModel = flightDetailModel;
    }

    /**
     * @return the seatStatus
     */
    public int getSeatStatus() {
        return seatStatus;
    }

    /**
     * @param seatStatus the seatStatus to set
     */
    public void setSeatStatus(int seatStatus) {
        this.seatStatus = seatStatus;
    }

    /**
     * @return the nextTransferStationName
     */
    public String getNextTransferStationName() {
        return nextTransferStationName;
    }

    /**
     * @param nextTransferStationName the nextTransferStationName to set
     */
    public void setNextTransferStationName(String nextTransferStationName) {
        this.nextTransferStationName = nextTransferStationName;
    }

    /**
     * Always replaces bookItem with a new map, so a null key or missing seats leaves it empty;
     * updateTrafficModel relies on this to drop the previous train's booking info. Each seat is
     * looked up twice, first under its ztcode and then under its code, and each JSON object found
     * is converted with JsonTools.getBean. When both codes are equal, the second put overwrites
     * the first.
     */
    public void setLingDaiInfo(JSONObject key) {
        bookItem = new HashMap<String, BookItemModel>();
        if (key != null && trainSeats != null && trainSeats.getSeats() != null) {
            int size = trainSeats.getSeats().size();
            for (int i = 0; i < size; i++) {
                Seat seat = trainSeats.getSeats().get(i);
                JSONObject lingOnDay = key.optJSONObject(seat.getZtcode());
                if (lingOnDay != null) {
                    BookItemModel item = JsonTools.getBean(lingOnDay.toString(), BookItemModel.class);
                    bookItem.put(seat.getZtcode(), item);
                }
                lingOnDay = key.optJSONObject(seat.getCode());
                if (lingOnDay != null) {
                    BookItemModel item = JsonTools.getBean(lingOnDay.toString(), BookItemModel.class);
                    bookItem.put(seat.getCode(), item);
                }
            }
        }
    }

    /**
     * @return the lingDaiInfo
     */
    public HashMap<String, BookItemModel> getLingDaiInfo() {
        // Returns the live map, not a copy, or null before setLingDaiInfo has run.
        return bookItem;
    }

    /**
     * Returns null both when no map exists yet and when the seat code has no entry.
     */
    public BookItemModel getLingDaiInfo(String key) {
        if (bookItem != null) return bookItem.get(key);
        return null;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setTrainOrderType(int type) {
        trainOrderType = type;
    }

    public int getTrainOrderType() {
        return trainOrderType;
    }

    /**
     * Keeps orderStr in step: a non-null order stores its data string, and null stores "".
     */
    public void setTrainOrder(Order order) {
        trainOrder = order;
        if (trainOrder != null) {
            orderStr = trainOrder.getDataStr();
        } else {
            orderStr = "";
        }
    }

    public void setOrderStr(String orderStr) {
        this.orderStr = orderStr;
    }

    public String getOrderStr() {
        return orderStr;
    }

    /**
     * Does nothing on an empty orderStr and keeps any existing trainOrder. Otherwise it builds a
     * new Order from the text, for example after only setOrderStr was called.
     */
    public void recoveryTrainOrder() {
        if (StringUtil.strIsEmpty(orderStr)) return;
        trainOrder = new Order();
        trainOrder.setData(orderStr);
    }

    public Order getTrainOrder() {
        return trainOrder;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public void setDgOrderDetailModel(DGOrderDetailModel model) {
        dgOrderDetailModel = model;
    }

    public DGOrderDetailModel getDGOrderDetailModel() {
        return dgOrderDetailModel;
    }

    public void setFlightOrderDetailModel(FlightOrderDetailModel model) {
        flightOrderDetailModel = model;
    }

    public FlightOrderDetailModel getFlightOrderDetailModel() {
        return flightOrderDetailModel;
    }

    /**
     * 是否火车票
     *
     * @return
     */
    public boolean isTrain() {
        // A null Type gives false, because String.equalsIgnoreCase returns false for a null
        // argument.
        if ("Train".equalsIgnoreCase(getType())) {
            return true;
        }
        return false;
    }

    /**
     * 是否飞机票
     */
    public boolean isPlane() {
        if ("Plane".equalsIgnoreCase(getType())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否汽车票
     *
     */
    public boolean isBus() {
        if ("Bus".equalsIgnoreCase(getType())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否存在订单
     */
    public boolean isHaveOrder() {
        // Trains count as having an order only when the object matching trainOrderType is present.
        // Planes need a flight order detail and buses need busOrderJson. resetOrder does not clear
        // busOrderJson, so a bus order outlives the update methods.
        boolean result = false;
        if (isTrain()) {
            if ((trainOrderType == 1 && null != trainOrder) || (trainOrderType == 2 && null != dgOrderDetailModel)) {
                result = true;
            }
        } else {
            if (isPlane()) {
                if (null != flightOrderDetailModel) {
                    result = true;
                }
            } else {
                if (isBus()) {
                    if (null != busOrderJson) {
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    /**
     * 订单是否可用
     */
    public boolean isOrderEnable() {
        // Stricter than isHaveOrder for trains and planes: the ticket list or flight segment list
        // must also be non-null and non-empty. Buses pass on busOrderJson alone.
        boolean result = false;
        if (isTrain()) {
            if ((trainOrderType == 1 && null != trainOrder && null != trainOrder.getTickets() && trainOrder.getTickets().size() > 0)
                    || (trainOrderType == 2 && null != dgOrderDetailModel && null != dgOrderDetailModel.getTicketInfos() && dgOrderDetailModel.getTicketInfos().size() > 0)) {
                result = true;
            }
        } else {
            if (isPlane()) {
                if (null != flightOrderDetailModel && null != flightOrderDetailModel.getFlightSegments() && flightOrderDetailModel.getFlightSegments().size() > 0) {
                    result = true;
                }
            } else {
                if (isBus()) {
                    if (null != busOrderJson) {
                        result = true;
                    }
                }
            }
        }
        return result;
    }


    /**
     * 是否需要支付
     */
    public boolean needPay() {
        // Train legs are decided by the order slot named in trainOrderType. Any non-train leg that
        // holds a flightOrderDetailModel uses its pay flag. Otherwise the result stays false,
        // buses included.
        boolean result = false;
        if (!getIsPaySuccess()) {
            if (isTrain()) {
                if (trainOrderType == 1 && trainOrder != null) {
                    // && binds tighter than ||, so this reads pay mode "Y", or else a positive pay
                    // price together with candPay().
                    if ("Y".equals(trainOrder.getPay_mode()) || trainOrder.getpayPrice() > 0 && trainOrder.candPay()) {
                        result = true;
                    }
                } else if (trainOrderType == 2 && dgOrderDetailModel != null) {
                    result = dgOrderDetailModel.getPayFlag() == 1;
                }
            } else if (flightOrderDetailModel != null) {
                result = flightOrderDetailModel.isPayFlag();
            } else if (isBus()) {

            }
        }
        return result;
    }

    /**
     * train must be non-null, because optimalSeatIndex is called on it either way. The old train
     * is read before setTrainSeats replaces it, so the code and departure comparison sees the
     * previous values. A matching pair keeps the user's seat choice.
     */
    public static void updateTrafficModel(TrafficModel trafficModel, Train train) {
        boolean hasIndex = false;

        Train oldTrain = trafficModel.getTrainSeats();

        if (null != oldTrain) { //老的数据
            if (TextUtils.equals(train.getCode(), oldTrain.getCode())
                    && TextUtils.equals(train.getDeparture_at(), oldTrain.getDeparture_at())) {
                hasIndex = true;
            }
        }

        if (!hasIndex) {
            int index = train.optimalSeatIndex();
            trafficModel.setSelectedSeatIndex(index);
        }


        trafficModel.setTrainSeats(train);
        trafficModel.setArrivalStation(train.getTo_name());
        // The arrival date and time come from separate train fields and are joined by one space.
        trafficModel.setArrivalTime(train.getArrival_date() + " " + train.getArrival_time());

        trafficModel.setDepartureStation(train.getFrom_name());
        trafficModel.setDepartureTime(train.getDeparture_at());
        trafficModel.setNumber(train.getCode());
        trafficModel.setUseTime(train.getLishi_desc());

        // Passing null leaves an empty booking map. resetOrder then drops every order tied to the
        // previous train, because the leg may now be a different train.
        trafficModel.setLingDaiInfo(null);
        trafficModel.resetOrder();

        String trafficType = TrafficModel.getTrafficType(train);
        trafficModel.setTrafficType(trafficType);
        trafficModel.setShowSeatIndex(0);
    }

    /**
     * Uses the upper-cased first letter of the train code: G gives 高铁, C or D gives 动车, and Z, T
     * or K gives 火车 with that letter. A null train, an empty code or any other letter gives plain
     * 火车; for example "d123" becomes 'D' and yields 动车.
     */
    public static String getTrafficType(Train train) {
        String trainName = "火车";

        if (train != null && !StringUtil.strIsEmpty(train.getCode())) {
            char firstChar = train.getCode().toUpperCase().charAt(0);
            if (firstChar == 'G') {
                trainName = "高铁";
            } else if (firstChar == 'C' || firstChar == 'D') {
                trainName = "动车";
            } else if (firstChar == 'Z') {
                trainName = "火车(Z)";
            } else if (firstChar == 'T') {
                trainName = "火车(T)";
            } else if (firstChar == 'K') {
                trainName = "火车(K)";
            }
        }

        return trainName;
    }

    /**
     * Gives the same result as getDepartureName for every Type.
     */
    public String getDepartureNameByType() {
        if (isTrain()) {
            return getDepartureStation();
        } else {
            if (isPlane()) {
                return getDepartAirportName() + getDepartTerminal();
            } else {
                if (isBus()) {
                    return getDepartureStation();
                } else {
                    return "";
                }
            }
        }
    }

    public String getArriveNameByType() {
        if (isTrain()) {
            return getArrivalStation();
        } else {
            if (isPlane()) {
                return getArrivalAirportName() + getArriveTerminal();
            } else {
                if (isBus()) {
                    return getArrivalStation();
                } else {
                    return "";
                }
            }
        }
    }

    /**
     * Compares number and both times before they are overwritten below; if any differs, the seat
     * index falls back to 0. flightDetailModel is cleared because it described the previous
     * flight.
     */
    public static void updateTrafficModel(TrafficModel trafficModel, FlightModel flightModel) {
        if (!TextUtils.equals(trafficModel.getNumber(), flightModel.getFlightNumber())
                || !TextUtils.equals(trafficModel.getDepartureTime(), flightModel.getDepartTime())
                || !TextUtils.equals(trafficModel.getArrivalTime(), flightModel.getArriveTime())) {
            trafficModel.setSelectedSeatIndex(0);
        }

        trafficModel.setCabinList(flightModel.getCabinList());
        trafficModel.setFlightDetailModel(null);

        trafficModel.setArrivalAirportName(flightModel.getArriveAirportShortName());
        trafficModel.setDepartAirportName(flightModel.getDepartAirportShortName());
        trafficModel.setDepartureTime(flightModel.getDepartTime());
        trafficModel.setArrivalTime(flightModel.getArriveTime());
        trafficModel.setNumber(flightModel.getFlightNumber());

        trafficModel.setDepartTerminal(flightModel.getDepartTerminal());
        trafficModel.setArriveTerminal(flightModel.getArriveTerminal());

        trafficModel.setArriveCityCode(flightModel.getArriveCityCode());
        trafficModel.setDepartureCityCode(flightModel.getDepartCityCode());
        // City names are blanked while codes come from the flight. With an empty city, the lazy
        // code getters never replace an empty code with a looked-up one.
        trafficModel.setArrivalCity("");
        trafficModel.setDepartureCity("");

        trafficModel.setUseTime(flightModel.getCostTime());
        trafficModel.resetOrder();
    }

    /**
     * Each station is first looked up by name in TrainDBUtil. If none is found, a Station is built
     * from the stored name and code. The date is cut to yyyy-MM-dd, and the source reads
     * Source_ZZ(position+1)_ZZtransferLineShortDes, so Source "a", position 0 and label "b" give
     * "a_ZZ1_ZZb".
     */
    public TrainQuery getTrainQuery() {
        TrainQuery model = new TrainQuery();
        model.setIndex(getPosition());
        String dpTime = DateUtil.formatDate(getDepartureTime(), "yyyy-MM-dd");
        model.setDate(dpTime);
        model.setTrainNo(getNumber());
        Station from = TrainDBUtil.getInstance().getTrainStation(getDepartureStation());
        if (from == null) {
            from = new Station();
            from.setName(getDepartureStation());
            from.setCode(getDepartureStationCode());
        }
        Station to = TrainDBUtil.getInstance().getTrainStation(getArrivalStation());
        if (to == null) {
            to = new Station();
            to.setName(getArrivalStation());
            to.setCode(getArriveStationCode());
        }

        model.setFrom(from);
        model.setTo(to);
        model.setTransferState("transferDetail");
        StringBuilder sb = new StringBuilder();
        sb.append(Source).append("_ZZ").append(position + 1).append("_ZZ").append(transferLineShortDes);
        model.setSource(sb.toString());
        return model;
    }

    /**
     * Passes DepartureTime through uncut, unlike getQueryModel. The city code getters may trigger
     * the lazy database lookup.
     */
    public QueryFlightSegmentModel getFlightSegment() {
        QueryFlightSegmentModel model = new QueryFlightSegmentModel();
        model.setFlightNumber(getNumber());
        model.setDepartDate(getDepartureTime());
        model.setDepartCityCode(getDepartureCityCode());
        model.setArriveCityCode(getArriveCityCode());
        return model;
    }

    /**
     * Uses airport short names as the from and to stations and builds the same source tag format
     * as getTrainQuery, here stored as fromPage.
     */
    public FlightQueryModel getQueryModel() {
        FlightQueryModel model = new FlightQueryModel();
        model.setIndex(getPosition());
        String dpTime = DateUtil.formatDate(getDepartureTime(), "yyyy-MM-dd");
        model.setDepartDate(dpTime);
        model.setFromStation(getDepartAirportName());
        model.setToStation(getArrivalAirportName());
        model.setArriveCityCode(getArriveCityCode());
        model.setDepartCityCode(getDepartureCityCode());
        model.setTransferState("transferDetail");
        StringBuilder sb = new StringBuilder();
        sb.append(Source).append("_ZZ").append(position + 1).append("_ZZ").append(transferLineShortDes);
        model.setFromPage(sb.toString());
        return model;
    }

    /**
     * Returns a one-element list whose segment differs from getFlightSegment only in its departure
     * date, which is cut to yyyy-MM-dd.
     */
    public List<QueryFlightSegmentModel> getFlightDetailRequest() {
        List<QueryFlightSegmentModel> models = new ArrayList<>();
        QueryFlightSegmentModel fsModel = getFlightSegment();
        fsModel.setArriveCityCode(getArriveCityCode());
        fsModel.setDepartCityCode(getDepartureCityCode());
        fsModel.setDepartDate(DateUtil.formatDate(getDepartureTime(), "yyyy-MM-dd"));
        models.add(fsModel);
        return models;
    }

    /**
     * Goes through setTrainOrder(null) so orderStr also becomes "". busOrderJson and isPaySuccess
     * are left untouched.
     */
    public void resetOrder() {
        orderNo = "";
        setTrainOrder(null);
        trainOrderType = 0;
        dgOrderDetailModel = null;
        flightOrderDetailModel = null;
    }

    /**
     * 余票
     */
    public int getLeftTicketCount() {
        return LeftTicketCount;
    }


    public void setLeftTicketCount(int leftTicketCount) {
        LeftTicketCount = leftTicketCount;
    }

    /**
     * 剩余数量提示信息
     */
    public String getLeftTicketDesc() {
        return LeftTicketDesc;
    }

    public void setLeftTicketDesc(String leftTicketDesc) {
        LeftTicketDesc = leftTicketDesc;
    }

    /**
     * 车票价格提示
     */
    public String getTicketPriceDesc() {
        return TicketPriceDesc;
    }

    public void setTicketPriceDesc(String ticketPriceDesc) {
        TicketPriceDesc = ticketPriceDesc;
    }

    public JSONObject getBusOrderJson() {
        return busOrderJson;
    }

    public void setBusOrderJson(JSONObject busOrderJson) {
        this.busOrderJson = busOrderJson;
    }

    /**
     * busOrderJson is set to null around defaultWriteObject, so the default fields carry no
     * JSONObject. The finally block restores it even if writing throws. The JSON text, or null, is
     * then written as one extra object after the fields, and readObject must read it in that same
     * order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        JSONObject json = busOrderJson;
        busOrderJson = null;
        try {
            out.defaultWriteObject();
        } finally {
            busOrderJson = json;
        }
        out.writeObject(json != null ? json.toString() : null);
    }

    /**
     * After the default fields, reads the extra object written by writeObject.
     * OptionalDataException means the stream has no such object and leaves the field as read.
     * Malformed JSON text sets busOrderJson to null, and a non-string value leaves it unchanged.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        try {
            Object str = in.readObject();
            if (str instanceof String) {
                busOrderJson = new JSONObject((String) str);
            }
        } catch (OptionalDataException e) {
            // 旧数据没有汽车订单
        } catch (JSONException e) {
            busOrderJson = null;
        }
    }
}
