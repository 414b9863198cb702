package com.zt.train6.api;

import com.zt.base.business.RuleInteface;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.model.Passenger;
import com.zt.base.model.ServicePackageModel;
import com.zt.base.model.User;
import com.zt.base.model.train6.Order;
import com.zt.base.model.train6.OrderDetailRecommend;
import com.zt.base.model.train6.OrderDetailRecommendRequest;
import com.zt.base.model.train6.OrderRemind;
import com.zt.base.model.train6.OrderRequestResult;
import com.zt.base.model.train6.Seat;
import com.zt.base.model.train6.StopStation;
import com.zt.base.model.train6.Ticket;
import com.zt.base.model.train6.Train;
import com.zt.base.model.train6.TrainQuery;
import com.zt.train.model.AppInitModel;
import com.zt.base.model.CloudRobModel;
import com.zt.train.model.ExcessFareResponse;
import com.zt.train.model.TransferStationModel;
import com.zt.train6.model.HalfwayTrainQuery;
import com.zt.train6.model.Monitor;
import com.zt.train6.model.MonitorResult;

import java.io.InputStream;
import java.util.Collection;
import java.util.List;

import org.json.JSONObject;

/**
 * Every method returns a long, and all but setJsContext take a ZTCallbackBase as their last
 * parameter. Results reach the caller through that callback, and its type argument is the result
 * type. Methods whose callback is typed Object declare no result shape, so callers must cast
 * whatever arrives. Because the interface extends RuleInteface, implementers must also satisfy
 * that contract. In updateOrderState the state is a boxed Boolean, so null is allowed by the types
 * and implementations have to handle it.
 */
public interface TrainOrderApi extends RuleInteface {
    /**
     * 获取未完成订单列表
     *
     * @param requestID
     * @param apiCallback
     * @return long
     */
    long getOrderList(int requestID, ZTCallbackBase<List<Order>> apiCallback);

    /**
     * 查询订单列表
     *
     * @param apiCallback
     * @return long
     */
    long searchOrders(int requestID, TrainQuery query, ZTCallbackBase<JSONObject> apiCallback);

    /**
     * 获取刚刚下单的订单信息(检测是否出票，与抢票有关)
     *
     * @param apiCallback
     * @return long
     */
    long getCurrentOrder(ZTCallbackBase<Order> apiCallback);

    /**
     * 添加联系人
     *
     * @param passenger
     * @param apiCallback
     * @return long
     */
    long addPassenger(Passenger passenger, ZTCallbackBase<Passenger> apiCallback);

    /**
     * 更新联系人
     *
     * @param passenger
     * @param newOrder
     * @param apiCallback
     * @return long
     */
    long updatePassenger(Passenger passenger, Passenger newOrder, ZTCallbackBase<Object> apiCallback);

    /**
     * 获取用户tonken
     *
     * @param user
     * @param apiCallback
     * @return long
     */
    long getUserToken(User user, ZTCallbackBase<String> apiCallback);

    /**
     * (绑定用户)
     *
     * @param currentUser
     * @param newUser
     * @param apiCallback
     * @return long
     */
    long bindUser(User currentUser, User newUser, ZTCallbackBase<Object> apiCallback);

    /**
     * (验证用户是否存在)
     *
     * @param user
     * @param code
     * @param apiCallback
     * @return long
     */
    long verifyUser(User user, String code, ZTCallbackBase<Object> apiCallback);

    /**
     * 获取订单实时状态
     *
     * @param order
     * @param callbackBase
     * @return long
     */
    long getOrderStatus(Order order, ZTCallbackBase<String> callbackBase);

    /**
     * 更新订单的状态
     *
     * @param order
     * @param state
     * @param apiCallback
     * @return long
     */
    long updateOrderState(Order order, Boolean state, ZTCallbackBase<Order> apiCallback);

    /**
     * 提交订单的评论
     *
     * @param orderNo
     * @param comment
     * @param apiCallback
     * @return long
     */
    long submitOrderComment(Order orderNo, String comment, ZTCallbackBase<Object> apiCallback);

    /**
     * 准备改签车票
     *
     * @param order
     * @param tickets
     * @param tissuePreRefund
     * @param response
     */
    long changeOrderTickets(Order order, List<Ticket> tickets, boolean tissuePreRefund, ZTCallbackBase<JSONObject> response);

    /**
     * 获取推荐信息详情
     *
     * @param recommendRequest
     * @param requestBase
     * @return long
     */
    long queryRecommendDetail(OrderDetailRecommendRequest recommendRequest, ZTCallbackBase<List<OrderDetailRecommend>> requestBase);

    /**
     * 中途站点车票查询
     *
     * @param trainQuery
     * @param documentNo
     * @param apiReturnBase
     * @param apiReturnBase1
     * @return long
     */
    long queryStationTickets(StopStation trainQuery, String documentNo, boolean apiReturnBase, ZTCallbackBase<String> apiReturnBase1);

    /**
     * 退票
     *
     * @param ticket
     * @param apiCallback
     * @return long
     */
    long refundTicket(Ticket ticket, ZTCallbackBase<String> apiCallback);

    /**
     * 获取途经的站点
     *
     * @param train
     * @param stationsCallback
     * @return long
     */
    long queryStopStations(Train train, ZTCallbackBase<List<StopStation>> stationsCallback);

    /**
     * 获取车次
     *
     * @param trainQuery
     * @param trainsCallback
     * @return long
     */
    long queryTrains(TrainQuery trainQuery, ZTCallbackBase<List<Train>> trainsCallback);

    /**
     * 获取车次的详情
     *
     * @param trainQuery
     * @param train
     * @param trainCallback
     * @return long
     */
    long queryTrainDetail(TrainQuery trainQuery, Train train, ZTCallbackBase<Train> trainCallback);

    /**
     * 提交订单的请求
     *
     * @param trainQuery
     * @param train
     * @param order
     * @param tickets
     * @param canBook      是否可以预定
     * @param seat
     * @param orderCallback
     * @return long
     */
    long submitOrderRequest(TrainQuery trainQuery, Train train, Order order, List<Ticket> tickets, boolean canBook, Seat seat, ZTCallbackBase<OrderRequestResult> orderCallback);

    /**
     * 查询选择的车次有没有票
     *
     * @param trainQuery
     * @param train
     * @param seat
     * @param orderCallback
     * @return long
     */
    long checkSeatAvailable(TrainQuery trainQuery, Train train, Seat seat, ZTCallbackBase<OrderRequestResult> orderCallback);

    /**
     * 获取套餐信息(抢票信息)
     *
     * @param trainQuery
     * @param train
     * @param seat
     * @param packageNo
     * @param packageCallback
     * @return long
     */
    long queryServicePackage(TrainQuery trainQuery, Train train, Seat seat, String packageNo, ZTCallbackBase<ServicePackageModel> packageCallback);

    /**
     * 查询补票车次
     *
     * @param trainQuery
     * @param train
     * @param seat
     * @param stationList
     * @param callback
     * @return long
     */
    long queryHalfwayTrains(TrainQuery trainQuery, Train train, Seat seat, List<StopStation> stationList, ZTCallbackBase<List<HalfwayTrainQuery>> callback);

    /**
     * 提交捡漏的改签套餐
     *
     * @param model
     * @param requestCode
     * @param callback
     */
    long robCloudTicket(CloudRobModel model, int requestCode, String coupons, int needInsurance, ZTCallbackBase<Object> callback);

    /**
     * 获取捡dialog信息
     *
     * @param callback
     */
    long getMonitorResult(Monitor monitor, ZTCallbackBase<MonitorResult> callback);

    /**
     * 创建捡漏的请求
     *
     * @param monitor
     * @param priority
     * @param callback
     */
    long createMonitor(Monitor monitor, Monitor priority, ZTCallbackBase<JSONObject> callback);

    /**
     * 获取详情
     *
     * @param orderNo
     * @param callback
     */
    long getOrderByNo(String orderNo, ZTCallbackBase<Order> callback);

    /**
     * 查询站点站点列表
     *
     * @param trainNo
     * @param orderNo
     * @param apiCallback
     * @return long
     */
    long queryStopsByCode(String trainNo, String orderNo, ZTCallbackBase<List<StopStation>> apiCallback);

    /**
     * 获取用户信息
     *
     * @param userCallback
     * @return long
     */
    long getUserByPhone(String phone, String birth, String userName, ZTCallbackBase<User> userCallback);

    /**
     * 发动验证码
     *
     * @param phone
     * @param location
     * @param city
     * @param deviceId
     * @param code
     * @param apiCallback
     * @return long
     */
    long sendVerifyCode(String phone, String location, String city, String deviceId, int code, ZTCallbackBase<Object> apiCallback);

    /**
     * 提交带联系人的订单
     *
     * @param orderNo
     * @param passengers
     * @param location
     * @param packList
     * @param apiCallback
     * @return long
     */
    long submitOrderWithPassengers(String orderNo, List<Passenger> passengers, String location, Collection<String> packList, ZTCallbackBase<Order> apiCallback);

    /**
     * 提交订单
     *
     * @param orderNo
     * @param passengers
     * @param packList
     * @param apiCallback
     * @return long
     */
    long submitOrder(String orderNo, List<Passenger> passengers, Collection<String> packList, ZTCallbackBase<Order> apiCallback);

    /**
     * 获取订单通知
     *
     * @param apiReturnBase
     * @return long
     */
    long getRemindCount(int TrainEnum, ZTCallbackBase<JSONObject> apiReturnBase);

    /**
     * 获取订单的状态信息
     *
     * @param apiReturnBase
     * @return long
     */
    long getTicketNotice(ZTCallbackBase<String> apiReturnBase);

    /**
     * 删除联系人
     *
     * @param passenger
     * @param apiReturnBase
     * @return long
     */
    long deletePassenger(Passenger passenger, ZTCallbackBase<Object> apiReturnBase);

    /**
     * 退出登陆
     *
     * @param user
     * @param apiCallback
     * @return long
     */
    long logoutUser(User user, ZTCallbackBase<Object> apiCallback);

    /**
     * 更改用户密码
     *
     * @param user
     * @param password
     * @param apiCallback
     * @return long
     */
    long changeUserPassword(User user, String password, ZTCallbackBase<Object> apiCallback);

    /**
     * 取消订单
     *
     * @param order
     * @param apiCallback
     * @return long
     */
    long cancelOrder(Order order, ZTCallbackBase<Order> apiCallback);
    
    /**
     * 根据订单获取推荐信息
     * @param orderNo
     * @param source
     * @param apiCallback
     */
    long queryRecommendByOrder(Order orderNo,String source, ZTCallbackBase<List<OrderDetailRecommend>> apiCallback);
    
    /**
     * 获取车次的价格
     * @param query
     * @param apiCallback
     */
    long queryTrainPrice(TrainQuery query,ZTCallbackBase<Train> apiCallback);

    /**
     * 获取车次的价格
     * @param query
     * @param apiCallback
     */
    long queryExcessFare(TrainQuery query,Train train,ZTCallbackBase<ExcessFareResponse> apiCallback);

    /**
     * 中间站点补差价查询
     * @param query
     * @param apiCallback
     */
    long queryHalfwayPrice(TrainQuery query,Train train, Seat seat,List<StopStation> stationList,ZTCallbackBase<JSONObject> apiCallback);
    
    /**
     * 拉取监听的状态
     * @param monitor
     * @param apiCallback
     */
    long deleteMonitor(Monitor monitor,ZTCallbackBase<MonitorResult> apiCallback);

    /**
     * 下载二维码
     *
     * @param payExt
     * @param apiReturnBase
     * @return long
     */
    long downloadImage(String payExt, final ZTCallbackBase<InputStream> apiReturnBase);
    /**
     * 中文名查询
     *
     * @param birth
     * @param from
     * @param injectJS
     * @return long
     */
    long verifyCode(String birth, String from, ZTCallbackBase<Object> injectJS);
    /**
     * 从接口验证登陆
     *
     * @param phone
     * @param code
     * @param userModel
     * @return long
     */
    long verifyCode(String phone, String code, String test, ZTCallbackBase<String> userModel);

    /**
     * 获取登陆的用户信息
     *
     * @param userModel
     * @return long
     */
    long getLoginUser(ZTCallbackBase<User> userModel);

    /**
     * 获取订单信息
     *
     * @param order
     * @param apiReturnBase
     * @return long
     */
    long getOrderPayInfo(Order order, ZTCallbackBase<JSONObject> apiReturnBase);

    /**
     * 请求接口获取中间站点的的数据
     * @param trainQuery
     * @param backCallback
     * @return long
     */
    long queryTransferStations(TrainQuery trainQuery, ZTCallbackBase<List<TransferStationModel>> backCallback);

    /**
     * 中转票补差价和改签
     * @param query
     * @param train
     * @param seat
     * @param list
     * @param callbackBase
     */
    long queryTransferDetail(TrainQuery query, Train train, Seat seat, List<HalfwayTrainQuery> list, ZTCallbackBase<JSONObject> callbackBase);
    /**
     * 停止监听
     *
     * @param monitor
     * @param apiReturnBase
     * @return long
     */
    long stopMonitor(Monitor monitor, ZTCallbackBase<Object> apiReturnBase);

    /**
     * 检查session时间
     *
     * @param sessionId
     * @param apiReturnBase
     * @return long
     */
    long checkSession(String sessionId, ZTCallbackBase<Boolean> apiReturnBase);

    /**
     * 更新帐号密码
     *
     * @param password
     * @param newPassword
     * @param apiReturnBase
     * @return long
     */
    long updatePassword(String password, String newPassword, ZTCallbackBase<Object> apiReturnBase);

    /**
     * 获取旅客联系人
     *
     * @param apiReturnBase
     * @return long
     */
    long getPassengerList(ZTCallbackBase<List<Passenger>> apiReturnBase);

    /**
     * 支付
     *
     * @param order
     * @param apiReturnBase
     * @return long
     */
    long payOrder(Order order, ZTCallbackBase<Order> apiReturnBase);

    /**
     * 获取监听服务返回
     *
     * @param sessionId
     * @param apiReturnBase
     * @return long
     */
    long getMonitorMessage(Monitor sessionId, final ZTCallbackBase<String> apiReturnBase);

    /**
     * 查询站点信息
     *
     * @param faCode
     * @param stationPairCallback
     * @return long
     */
    long queryStationInfo(String faCode, ZTCallbackBase<JSONObject> stationPairCallback);

    /**
     * 查询终始站点名达成码
     *
     * @param faCode
     * @param toCode
     * @param stationPairCallback
     * @return long
     */
    long queryStationPair(String faCode, String toCode, ZTCallbackBase<JSONObject> stationPairCallback);

    /**
     * 清除session
     *
     * @return long
     */
    long clearSession(ZTCallbackBase<Object> apiReturnBase);

    /**
     * 刷新订单信息
     *
     * @param order
     * @param apiReturnBase
     * @return long
     */
    long refreshOrder(Order order, ZTCallbackBase<Order> apiReturnBase);


    /**
     * 再次执行
     *
     * @param monitor
     * @param apiReturnBase
     * @return long
     */
    long resetMonitor(Monitor monitor, ZTCallbackBase<Object> apiReturnBase);

    /**
     * 删除订单
     *
     * @param url
     * @return long
     */
    long deleteOrder(String url, ZTCallbackBase<Object> apiReturnBase);

    /**
     * 同步服务器时间
     *
     * @param apiReturnBase
     */
    long syncServerTime(ZTCallbackBase<Object> apiReturnBase);
    /**
     * 暂停监听
     *
     * @param monitor
     * @param apiReturnBase
     * @return long
     */
    long pauseMonitor(Monitor monitor, ZTCallbackBase<Object> apiReturnBase);
    /**
     * 火车票信息
     *
     * @param apiReturnBase
     * @return long
     */
    long getOrderRemind(ZTCallbackBase<OrderRemind> apiReturnBase);
    /**
     * The callback is typed Object, so this declaration fixes neither the shape nor the type of
     * the configuration delivered; callers must check and cast at runtime.
     */
    long getConfig(ZTCallbackBase<Object> requestBase);

    /**
     * 获取火车票初始化信息
     *
     * @param apiReturnBase
     * @return long
     */
    long initApp(ZTCallbackBase<AppInitModel> apiReturnBase);
    /**
     * This is the only method here with no callback parameter, so nothing is reported through a
     * ZTCallbackBase. contextArg is typed Object, so the compiler does not restrict what may be
     * passed.
     */
    long setJsContext(String arg, Object contextArg);
}
