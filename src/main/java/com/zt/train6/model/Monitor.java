/*
 * Holds the settings and live state of one ticket-watch task: the train query, the allowed seats,
 * trains and dates, the passengers and the booking results, plus scheduling counters and add-on
 * options. The status integer drives the helper methods: isRuning groups several status codes as
 * active, and getStatusString maps each code to a short action label. Identity rests on monitorId
 * alone, so equals, hashCode and hash-based collections treat two instances with the same id as
 * one task. clone copies the mutable collections it names, so the copy can be edited without
 * changing those collections in the source.
 */
package com.zt.train6.model;

import android.text.TextUtils;

import com.zt.base.config.ZTConfig;
import com.zt.base.model.Passenger;
import com.zt.base.model.train6.Order;
import com.zt.base.model.train6.Ticket;
import com.zt.base.model.train6.Train;
import com.zt.base.model.train6.TrainQuery;
import com.zt.base.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Implements Serializable so instances can be stored or passed whole, and Cloneable so super.clone
 * in clone() does not throw.
 */
public class Monitor implements Serializable, Cloneable {

    /**
     * Status codes run 0 to 9 and are compared by value in isRuning and getStatusString, so
     * renumbering one changes both methods' results.
     */
    public final static int MonitorStatusOutTime = 0;      //过期
    public final static int MonitorStatusStop = 1;         //暂停
    public final static int MonitorStatusWait = 2;         //方案调度等待
    public final static int MonitorStatusRuning = 3;       //正在找票
    public final static int MonitorStatusFindTicket = 4;   //发现到票
    public final static int MonitorStatusBooking = 5;      //预订中
    public final static int MonitorStatusBookSuccess = 6;      //下单成功或更新
    public final static int MonitorStatusPay = 7;      //支付
    public final static int MonitorBookSuccess_OrderCancel = 8;      //订单已取消
    public final static int MonitorBookSuccess_OrderCompleted = 9;      //支付成功

    /**
     * Read once when the class loads; ZTConfig.getLong is given 2000L as the default for the
     * "monitor_refresh_delay" key, and later config changes do not update this static.
     */
    public final static long MONITOR_QUERY_TIMES_DELAY = ZTConfig.getLong("monitor_refresh_delay", 2000L);

    /**
     * Fixed so that serialized instances still match this class after fields are added; changing
     * it makes earlier serialized data fail to load.
     */
    private static final long serialVersionUID = 8024527540937668148L;

    private String monitorId;       //监控id
    private String monitorDesc;     //使用设备描述记录
    private String monitorLog;      //监控日志记录

    /**
     * The base query that the seat, train-code and date sets narrow; clone() copies it with
     * tq.clone() rather than sharing it.
     */
    private TrainQuery tq;
    /**
     * Deep-copied by clone() together with trainCodes, departDates, passengers, tickets and
     * seckillTimes; every other reference field, including order and seatNames, stays shared
     * between a clone and its source.
     */
    private HashSet<String> seatTypes;
    private HashSet<String> trainCodes;
    private List<String> departDates;
    private boolean resign = false;
    private boolean changeStations = false; //是否换乘

    private String userName;
    private List<Passenger> passengers;
    /**
     * Starts at 1, so a new monitor asks for one seat until setSeatNum changes it.
     */
    private int seatNum = 1;
    private Order order;
    private ArrayList<Ticket> tickets;
    private boolean voiceNotify = true;
    private boolean shakeNotify = true;

    /**
     * Public and also exposed through getters and setters, so other code may update it either way;
     * the same holds for queryTimes.
     */
    public long monitorSecond = 0;
    public int queryTimes = 0;      //查询次数
    private long nextRunTime = 0;   //下次运行时间 时间戳
    /**
     * Starts at 1, MonitorStatusStop, so a new monitor counts as not running in isRuning and shows
     * "开始" in getStatusString.
     */
    private int status = 1;         //监控状态
    /**
     * Starts at 1 rather than 0.
     */
    private int speed = 1;          //监控进展百分比
    private int speedPacks;
    private double packPrice;
    private String mobile;
    private String sleepTime;
    private String helpMonitorDesc;
    private String shareMonitorDesc;
    private String speedMonitor;
    private List<String> seckillTimes;
    private String orderNo;
    private String seckillTime;
    private String seckillDesc;
    private String payTimeOut;
    private String createTime;
    private HashSet<String> seatNames;
    private double waitPaySpeedPackPrice;
    private String userCardId;
    private String stopBuyTime;
    private String electronicNum;
    private String rushInsurance;
    private boolean showoffMonitor;
    private boolean rushCrossStation;
    private String showoffDesc;
    private String rushInsuranceUrl;
    private String rushInsuranceDesc;
    private String showoffUrl;
    private ArrayList<Train> selectTrainModels; // 12306模式下查询车次时记录需要抢微信支付保的车次

    private int alarmClock;//返程抢票的闹钟时间

    /**
     * True only when seckillTime passes StringUtil.strIsNotEmpty; canSecKill tests the same field
     * through TextUtils instead.
     */
    public boolean isSeckillMonitor() {
        return StringUtil.strIsNotEmpty(seckillTime);
    }

    public String getMonitorDesc() {
        return monitorDesc;
    }

    public void setMonitorDesc(String monitorDesc) {
        this.monitorDesc = monitorDesc;
    }

    public String getMonitorId() {
        return monitorId;
    }

    public void setMonitorId(String monitorId) {
        this.monitorId = monitorId;
    }

    public TrainQuery getTq() {
        return tq;
    }

    public void setTq(TrainQuery tq) {
        this.tq = tq;
    }

    public HashSet<String> getSeatTypes() {
        return seatTypes;
    }

    public void setSeatTypes(HashSet<String> seatTypes) {
        this.seatTypes = seatTypes;
    }

    public HashSet<String> getTrainCodes() {
        return trainCodes;
    }

    public void setTrainCodes(HashSet<String> trainCodes) {
        this.trainCodes = trainCodes;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMonitorLog() {
        return monitorLog;
    }

    public void setMonitorLog(String monitorLog) {
        this.monitorLog = monitorLog;
    }

    public List<Passenger> getPassengers() {
        return passengers;
    }

    public void setPassengers(List<Passenger> passengers) {
        this.passengers = passengers;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public ArrayList<Ticket> getTickets() {
        return tickets;
    }

    public void setTickets(ArrayList<Ticket> tickets) {
        this.tickets = tickets;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public long getNextRunTime() {
        return nextRunTime;
    }

    /**
     * Counts Wait (2), Running (3) and Booking (5) as active. FindTicket (4), though it sits
     * between them, returns false, as do Stop, OutTime and the status codes from 6 up.
     */
    public boolean isRuning() {
        return status == MonitorStatusWait
                || status == MonitorStatusRuning || status == MonitorStatusBooking;
    }

    public boolean isVoiceNotify() {
        return voiceNotify;
    }

    public void setVoiceNotify(boolean voiceNotify) {
        this.voiceNotify = voiceNotify;
    }

    public boolean isShakeNotify() {
        return shakeNotify;
    }

    public void setShakeNotify(boolean shakeNotify) {
        this.shakeNotify = shakeNotify;
    }

    public int getSeatNum() {
        return seatNum;
    }

    public void setSeatNum(int seatNum) {
        this.seatNum = seatNum;
    }

    public void setNextRunTime(long nextRunTime) {
        this.nextRunTime = nextRunTime;
    }

    public int getQueryTimes() {
        return queryTimes;
    }

    public void setQueryTimes(int queryTimes) {
        this.queryTimes = queryTimes;
    }

    public boolean isResign() {
        return resign;
    }

    public void setResign(boolean resign) {
        this.resign = resign;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Maps the status to the label of the next action rather than the state itself. For example
     * Stop (1), Pay (7) and OrderCancel (8) all give "开始", BookSuccess (6) gives "支付", and Wait,
     * Running and OrderCompleted give "查看". Any code outside 0 to 9 falls to default and returns
     * an empty string. The local variable shadows the status field, so the switch reads the field
     * through getStatus().
     */
    public String getStatusString() {
        String status = "";
        switch (getStatus()) {
            case Monitor.MonitorStatusOutTime:
                status = "删除";
                break;
            case Monitor.MonitorStatusStop:
                status = "开始";
                break;
            case Monitor.MonitorStatusWait:
                status = "查看";
                break;
            case Monitor.MonitorStatusRuning:
                status = "查看";
                break;
            case Monitor.MonitorStatusFindTicket:
                status = "预订";
                break;
            case Monitor.MonitorStatusBooking:
                status = "预订";
                break;
            case Monitor.MonitorStatusBookSuccess:
                status = "支付";
                break;
            case Monitor.MonitorStatusPay:
                status = "开始";
                break;
            case Monitor.MonitorBookSuccess_OrderCancel:
                status = "开始";
                break;
            case Monitor.MonitorBookSuccess_OrderCompleted:
                status = "查看";
                break;
            default:
                break;
        }
        return status;
    }

    /**
     * Compares only monitorId and ignores all other fields. The getClass check makes an instance
     * of a subclass unequal to a plain Monitor, and two monitors whose ids are both null count as
     * equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        Monitor other = (Monitor) obj;
        if (monitorId == null) {
            if (other.monitorId != null) {
                return false;
            }
        } else if (!monitorId.equals(other.monitorId)) {
            return false;
        }
        return true;
    }

    /**
     * Agrees with equals: it hashes the same single field and gives 0 for a null id, so equal
     * monitors always share a hash code.
     */
    @Override
    public int hashCode() {
        return monitorId == null ? 0 : monitorId.hashCode();
    }

    /**
     * Starts from super.clone, which copies every field by reference, then replaces the named
     * collections with new ones. Null source fields stay null in the copy.
     */
    public Monitor clone() throws CloneNotSupportedException {
        Monitor clone = (Monitor) super.clone();

        if (tq != null) {
            clone.tq = tq.clone();
        }
        // HashSet.clone makes a new set holding the same String elements; the strings are
        // immutable, so the sets can be edited independently.
        if (seatTypes != null) {
            clone.seatTypes = (HashSet<String>) seatTypes.clone();
        }
        if (trainCodes != null) {
            clone.trainCodes = (HashSet<String>) trainCodes.clone();
        }
        // Builds a new list rather than calling clone, because the field is declared as List and
        // its runtime class is not known here; the 3 is only an initial capacity, and addAll grows
        // the list past it.
        if (departDates != null) {
            clone.departDates = new ArrayList<String>(3);
            clone.departDates.addAll(departDates);
        }
        // Null entries are dropped rather than copied, so a source list of [a, null, b] yields a
        // clone list of two clones.
        if (passengers != null) {
            clone.passengers = new ArrayList<Passenger>(5);
            for (Passenger p : passengers) {
                if (p != null) {
                    clone.passengers.add(p.clone());
                }
            }
        }

        // Each non-null ticket is rebuilt as a new Ticket given the source's getData() value; null
        // tickets are skipped, so the lists can differ in length.
        if (tickets != null) {
            clone.tickets = new ArrayList<Ticket>();
            for (Ticket ticket : tickets) {
                if (ticket != null) {
                    Ticket t = new Ticket();
                    t.setData(ticket.getData());
                    clone.tickets.add(t);
                }
            }
        }

        if (seckillTimes != null) {
            clone.seckillTimes = new ArrayList<String>();
            clone.seckillTimes.addAll(seckillTimes);
        }
        return clone;
    }

    public boolean isChangeStations() {
        return changeStations;
    }

    public void setChangeStations(boolean changeStations) {
        this.changeStations = changeStations;
    }

    /**
     * Reads the pack count rather than a separate flag: 0, the field's default, or any negative
     * count gives false, and 1 or more gives true.
     */
    public boolean isCloudMonitorChecked() {
        return speedPacks > 0;
    }

    public int getSpeedPacks() {
        return this.speedPacks;
    }

    public void setSpeedPacks(int speedPacks) {
        this.speedPacks = speedPacks;
    }

    public double getPackPrice() {
        return this.packPrice;
    }

    public void setPackPrice(double packPrice) {
        this.packPrice = packPrice;
    }

    public List<String> getDepartDates() {
        return departDates;
    }

    public void setDepartDates(List<String> departDates) {
        this.departDates = departDates;
    }

    public String getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(String sleepTime) {
        this.sleepTime = sleepTime;
    }

    public String getHelpMonitorDesc() {
        return helpMonitorDesc;
    }

    public void setHelpMonitorDesc(String helpMonitorDesc) {
        this.helpMonitorDesc = helpMonitorDesc;
    }

    public String getShareMonitorDesc() {
        return shareMonitorDesc;
    }

    public void setShareMonitorDesc(String shareMonitorDesc) {
        this.shareMonitorDesc = shareMonitorDesc;
    }

    public String getSpeedMonitor() {
        return speedMonitor;
    }

    public void setSpeedMonitor(String speedMonitor) {
        this.speedMonitor = speedMonitor;
    }

    public List<String> getSeckillTimes() {
        return seckillTimes;
    }

    public void setSeckillTimes(List<String> seckillTimes) {
        this.seckillTimes = seckillTimes;
    }

    public String getSeckillTime() {
        return seckillTime;
    }

    public void setSeckillTime(String seckillTime) {
        this.seckillTime = seckillTime;
    }

    public String getSeckillDesc() {
        return seckillDesc;
    }

    public void setSeckillDesc(String seckillDesc) {
        this.seckillDesc = seckillDesc;
    }

    public String getPayTimeOut() {
        return payTimeOut;
    }

    public void setPayTimeOut(String payTimeOut) {
        this.payTimeOut = payTimeOut;
    }

    public HashSet<String> getSeatNames() {
        return seatNames;
    }

    public void setSeatNames(HashSet<String> seatNames) {
        this.seatNames = seatNames;
    }

    public double getWaitPaySpeedPackPrice() {
        return waitPaySpeedPackPrice;
    }

    public void setWaitPaySpeedPackPrice(double waitPaySpeedPackPrice) {
        this.waitPaySpeedPackPrice = waitPaySpeedPackPrice;
    }

    public String getUserCardId() {
        return userCardId;
    }

    public void setUserCardId(String userCardId) {
        this.userCardId = userCardId;
    }

    public String getStopBuyTime() {
        return stopBuyTime;
    }

    public void setStopBuyTime(String stopBuyTime) {
        this.stopBuyTime = stopBuyTime;
    }

    public String getElectronicNum() {
        return electronicNum;
    }

    public void setElectronicNum(String electronicNum) {
        this.electronicNum = electronicNum;
    }

    public String getRushInsurance() {
        return rushInsurance;
    }

    public void setRushInsurance(String rushInsurance) {
        this.rushInsurance = rushInsurance;
    }

    public boolean isShowoffMonitor() {
        return showoffMonitor;
    }

    public void setShowoffMonitor(boolean showoffMonitor) {
        this.showoffMonitor = showoffMonitor;
    }

    public boolean isRushCrossStation() {
        return rushCrossStation;
    }

    public void setRushCrossStation(boolean rushCrossStation) {
        this.rushCrossStation = rushCrossStation;
    }

    public String getShowoffDesc() {
        return showoffDesc;
    }

    public void setShowoffDesc(String showoffDesc) {
        this.showoffDesc = showoffDesc;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRushInsuranceUrl() {
        return rushInsuranceUrl;
    }

    public void setRushInsuranceUrl(String rushInsuranceUrl) {
        this.rushInsuranceUrl = rushInsuranceUrl;
    }

    public String getRushInsuranceDesc() {
        return rushInsuranceDesc;
    }

    public void setRushInsuranceDesc(String rushInsuranceDesc) {
        this.rushInsuranceDesc = rushInsuranceDesc;
    }

    public String getShowoffUrl() {
        return showoffUrl;
    }

    public void setShowoffUrl(String showoffUrl) {
        this.showoffUrl = showoffUrl;
    }

    public long getMonitorSecond() {
        return monitorSecond;
    }

    public void setMonitorSecond(long monitorSecond) {
        this.monitorSecond = monitorSecond;
    }

    /**
     * Tests the same seckillTime field as isSeckillMonitor, but through Android's
     * TextUtils.isEmpty, which treats both null and "" as empty.
     */
    public boolean canSecKill() {
        return !TextUtils.isEmpty(getSeckillTime());
    }

    public int getAlarmClock() {
        return alarmClock;
    }

    public void setAlarmClock(int alarmClock) {
        this.alarmClock = alarmClock;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setSelectTrainModels(ArrayList<Train> selectTrainModels) {
        this.selectTrainModels = selectTrainModels;
    }

    public ArrayList<Train> getSelectTrainModels() {
        return selectTrainModels;
    }

    /**
     * Declared after the methods but still an instance field; it is set only through
     * setBindCardFlag and, as an int, starts at 0.
     */
    private int bindCardFlag;// 是否是绑定银联卡 1.是
    /**
     * Starts at 0 like bindCardFlag and is read and written only through the accessor pair below.
     */
    private int acceptBindCardFlag;

    public int getBindCardFlag() {
        return bindCardFlag;
    }

    public void setBindCardFlag(int bindCardFlag) {
        this.bindCardFlag = bindCardFlag;
    }

    public int getAcceptBindCardFlag() {
        return acceptBindCardFlag;
    }

    public void setAcceptBindCardFlag(int acceptBindCardFlag) {
        this.acceptBindCardFlag = acceptBindCardFlag;
    }

}
