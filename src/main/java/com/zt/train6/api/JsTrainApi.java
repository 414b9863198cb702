/*
 * Exposes train search, booking, order, passenger, account, monitoring and payment operations as
 * calls into a JavaScript rule context. Each method names a rule, builds its JSON argument and
 * wraps the caller's callback in a BaseJSCallBack. The argument comes from JsonUtil.toJsonObject,
 * a hand-built JSONObject or packMulParms key/value pairs. Each wrapper's onSuccess turns the raw
 * JS result (JSONObject, JSONArray or string form) into a model or passes it on unchanged, then
 * hands it to cb. All calls share the one jsContext bound when getInstance first creates the
 * object, and each returns the long produced by callJsMethod. The rule string, not the Java method
 * name, decides which JS operation runs.
 */
package com.zt.train6.api;

import android.text.TextUtils;

import com.ixvefen.jsc.BaseRuleMethod;
import com.ixvefen.jsc.JsFactory;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallback;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.Passenger;
import com.zt.base.model.PassengerModel;
import com.zt.base.model.RouteRecommend;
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
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.Base64;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.JsonUtil;
import com.zt.base.utils.SYLog;
import com.zt.train.model.AppInitModel;
import com.zt.train.model.CloudRescheduleGrabModel;
import com.zt.base.model.CloudRobModel;
import com.zt.train.model.ExcessFareResponse;
import com.zt.train.model.SubmitWeltarexOrderModel;
import com.zt.train.model.TransferStationModel;
import com.zt.train.model.UserCouponReceiveInfoModel;
import com.zt.train.model.UserPoint;
import com.zt.train6.model.BookTypeX;
import com.zt.train6.model.GoPayInfoModel;
import com.zt.train6.model.HalfwayTrainQuery;
import com.zt.train6.model.KeywordQuery;
import com.zt.train6.model.KeywordQuerySummary;
import com.zt.train6.model.KeywordSearchResult;
import com.zt.train6.model.Monitor;
import com.zt.train6.model.MonitorResult;
import com.zt.train6.model.MonitorStartResponse;
import com.zt.train6.model.RecommendTrainInfoResponse;
import com.zt.train6.model.RecommentSpeedPack;
import com.zt.train6.model.RobAssistantModel;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * jsContext, callJsMethod, packMulParms and BaseJSCallBack are not declared in this class; they
 * come from the inherited types, and every public operation here is a thin adapter over them.
 */
public class JsTrainApi extends BaseRuleMethod implements TrainOrderApi {

	/**
	 * The one shared object; it stays null until the first getInstance call and is never reset
	 * afterwards.
	 */
	static JsTrainApi instance;

	/**
	 * Creates the object on the first call and returns that same object on every later call, so
	 * all callers share one jsContext.
	 */
	public static JsTrainApi getInstance() {
		if (instance == null) {
			instance = new JsTrainApi();
		}
		return instance;
	}

	/**
	 * Private so that getInstance is the only way to build the object; the JsFactory context
	 * stored here is the one every later callJsMethod call goes through.
	 */
	private JsTrainApi() {
		jsContext = JsFactory.jsContext();
	}

	/**
	 * 查询所有列车方案
	 *
	 * @param trainQuery
	 *            搜索条件
	 * @param callback
	 * @return
	 */
	@Override
	public long queryTrains(TrainQuery trainQuery,
			ZTCallbackBase<List<Train>> callback) {
		// The whole TrainQuery is serialized as the single argument; the findTrains rule must
		// answer with a JSON array, since onSuccess casts the result to JSONArray.
		return callJsMethod("findTrains", JsonUtil.toJsonObject(trainQuery),
				new BaseJSCallBack<List<Train>>(callback) {
					@Override
					public void onSuccess(Object arg0) {
						// Logs the raw JS result before conversion; the log shows exactly what the
						// rule returned.
						SYLog.info(arg0.toString());
						// Each array element becomes one Train, keeping the order the rule
						// returned them in.
						List<Train> trains = JsonUtil.toList(
								(JSONArray) arg0, Train.class);
						cb.onSuccess(trains);
					}
				});
	}


	@Override
	public long getMonitorResult(Monitor monitor, ZTCallbackBase<MonitorResult> callback) {
		// The whole Monitor is serialized as the argument; the findTrainsByMonitor rule must
		// answer with a JSON object, which becomes a single MonitorResult.
		return callJsMethod("findTrainsByMonitor", JsonUtil.toJsonObject(monitor),
				new BaseJSCallBack<MonitorResult>(callback) {
					@Override
					public void onSuccess(Object value) {
						MonitorResult monitorResult = JsonUtil.toObject((JSONObject) value,
								MonitorResult.class);
						cb.onSuccess(monitorResult);
					}
				});
	}

	/**
	 * 查询单个列车
	 *
	 * @param trainQuery
	 *            搜索条件
	 * @param callback
	 * @return
	 */
	@Override
	public long queryTrainPrice(TrainQuery trainQuery,
			ZTCallbackBase<Train> callback) {
		// The findTrain rule gets the same serialized TrainQuery as findTrains but answers with
		// one JSON object rather than an array.
		return callJsMethod("findTrain", JsonUtil.toJsonObject(trainQuery),
				new BaseJSCallBack<Train>(callback) {
					@Override
					public void onSuccess(Object value) {
						SYLog.info(value.toString());
						Train train = JsonUtil.toObject((JSONObject) value,
								Train.class);
						cb.onSuccess(train);
					}
				});
	}

	/**
	 * 车次详情
	 *
	 * @param trainQuery
	 *            搜索条件
	 * @param train
	 *            车次
	 * @param callback
	 * @return
	 */
	@Override
	public long queryTrainDetail(TrainQuery trainQuery, Train train,
			ZTCallbackBase<Train> callback) {
		// Both inputs are serialized first and then nested, so the rule receives {"tq": query,
		// "train": trainObj} instead of one flat object.
		JSONObject query = JsonUtil.toJsonObject(trainQuery);
		JSONObject trainObj = JsonUtil.toJsonObject(train);
		JSONObject jsonObject = new JSONObject();
		// A JSONException here is only printed; the rule is still called with whatever keys were
		// put before the failure.
		try {
			jsonObject.put("tq", query);
			jsonObject.put("train", trainObj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The trainDetail rule receives the nested tq/train wrapper built above.
		return callJsMethod("trainDetail", jsonObject,
				new BaseJSCallBack<Train>(callback) {
					@Override
					public void onSuccess(Object value) {
						SYLog.info(value.toString());
						// This local train shadows the train parameter; the callback receives a
						// Train built from the JS result, not the object the caller passed in.
						Train train = JsonUtil.toObject((JSONObject) value,
								Train.class);
						cb.onSuccess(train);
					}
				});
	}

	/**
	 * 查询某趟车次所有经停站
	 *
	 * @param train
	 *            车次
	 * @param callback
	 * @return
	 */
	@Override
	public long queryStopStations(Train train,
			ZTCallbackBase<List<StopStation>> callback) {
		// The stationsByTrain rule takes the serialized Train and must return an array, one
		// StopStation per stop.
		return callJsMethod("stationsByTrain", JsonUtil.toJsonObject(train),
				new BaseJSCallBack<List<StopStation>>(callback) {
					@Override
					public void onSuccess(Object value) {
						SYLog.info(value.toString());
						List<StopStation> stopStations = JsonUtil.toList(
								(JSONArray) value, StopStation.class);
						cb.onSuccess(stopStations);
					}
				});
	}

	/**
	 * 查询车次所有经停站
	 *
	 * @param trainCode
	 *            代码
	 * @param startDate
	 *            日期
	 * @param callback
	 * @return
	 */
	@Override
	public long queryStopsByCode(String trainCode, String startDate,
			ZTCallbackBase<List<StopStation>> callback) {
		// packMulParms takes alternating key and value arguments; here it produces the keys code
		// and start_date for the stationsByCode rule.
		return callJsMethod("stationsByCode", packMulParms("code", trainCode,
				"start_date", startDate),
				new BaseJSCallBack<List<StopStation>>(callback) {
					@Override
					public void onSuccess(Object value) {
						SYLog.info(value.toString());
						List<StopStation> stopStations = JsonUtil.toList(
								(JSONArray) value, StopStation.class);
						cb.onSuccess(stopStations);
					}
				});
	}

	/**
	 * 检查晚点
	 *
	 * @param stopStation
	 *            车次经停站
	 * @param trainCode
	 *            代码
	 * @param isEndStation
	 *            是否终点站
	 * @param callback
	 * @return
	 */
	@Override
	public long queryStationTickets(StopStation stopStation, String trainCode,
			boolean isEndStation, ZTCallbackBase<String> callback) {
		// The checkDelay rule gets three pairs, with the boolean passed as is; whatever it returns
		// is handed on as its toString form, so non-string results still arrive as text.
		return callJsMethod("checkDelay", packMulParms("stopStation",
				stopStation, "trainCode", trainCode, "isEndStation",
				isEndStation), new BaseJSCallBack<String>(callback) {
			@Override
			public void onSuccess(Object value) {
				cb.onSuccess(value.toString());
			}
		});
	}

	/**
	 * 预订请求
	 *
	 * @param trainQuery
	 *            搜索条件
	 * @param train
	 *            车次
	 * @param seat
	 *            座位
	 * @param callback
	 * @return
	 */
	@Override
	public long checkSeatAvailable(TrainQuery trainQuery, Train train,
			Seat seat, ZTCallbackBase<OrderRequestResult> callback) {
		// The requestOrder rule gets the query, train and seat under the keys tq, train and seat,
		// and its object result becomes an OrderRequestResult.
		return callJsMethod("requestOrder", packMulParms("tq", trainQuery,
				"train", train, "seat", seat),
				new BaseJSCallBack<OrderRequestResult>(callback) {
					@Override
					public void onSuccess(Object value) {
						SYLog.info(value.toString());
						OrderRequestResult orderRequestResult = JsonUtil
								.toObject((JSONObject) value,
										OrderRequestResult.class);
						cb.onSuccess(orderRequestResult);
					}
				});
	}

	/**
	 * 提交订单
	 *
	 * @param code
	 *            代码
	 * @param passengers
	 *            乘客
	 * @param source
	 *            来源
	 * @param chooseSeats
	 *            选座
	 * @param callback
	 * @return
	 */
	@Override
	public long submitOrderWithPassengers(String code,
			List<Passenger> passengers, String source,
			Collection<String> chooseSeats, ZTCallbackBase<Order> callback) {

		// The choose_seats value is built from the collection's elements in iteration order, so an
		// ordered collection keeps the seat order.
		JSONObject jsonObject = new JSONObject();
		JSONArray jsonArray = new JSONArray(chooseSeats);
		JSONArray passengersJson = JsonUtil.toJsonArray(passengers);
		// Unlike most methods here, a JSONException in this block is discarded without printing,
		// and confirmOrder still runs with the keys put so far.
		try {
			jsonObject.put("code", code);
			jsonObject.put("source", source);
			jsonObject.put("passengers", passengersJson);
			jsonObject.put("choose_seats", jsonArray);
		} catch (JSONException e) {
		}

		// The confirmOrder rule receives code, source, passengers and choose_seats, and its object
		// result becomes an Order.
		return callJsMethod("confirmOrder", jsonObject,
				new BaseJSCallBack<Order>(callback) {
					@Override
					public void onSuccess(Object value) {
						SYLog.info(value.toString());
						Order order = JsonUtil.toObject((JSONObject) value,
								Order.class);
						cb.onSuccess(order);
					}
				});
	}

	/**
	 * 取消订单
	 *
	 * @param order
	 * @param callback
	 * @return
	 */
	@Override
	public long getOrderStatus(Order order, ZTCallbackBase<String> callback) {
		// Despite the method name, this invokes the cancelOrder rule; its result is cast straight
		// to String, so the rule must return a string.
		return callJsMethod("cancelOrder", JsonUtil.toJsonObject(order),
				new BaseJSCallBack<String>(callback) {
					@Override
					public void onSuccess(Object value) {
						SYLog.info(value.toString());
						cb.onSuccess((String) value);
					}
				});
	}

	/**
	 * 更新订单状态
	 *
	 * @param order
	 * @param callback
	 * @return
	 */
	@Override
	public long updateOrderState(Order order, Boolean refresh,
			ZTCallbackBase<Order> callback) {
		// The showOrderDetail rule gets the order plus the refresh flag, and the object it returns
		// becomes an Order.
		return callJsMethod("showOrderDetail", packMulParms("order", order,
				"refresh", refresh), new BaseJSCallBack<Order>(callback) {
			@Override
			public void onSuccess(Object value) {
				Order order = JsonUtil.toObject((JSONObject) value, Order.class);
				cb.onSuccess(order);
			}
		});
	}

	/**
	 * 查询未完成订单
	 *
	 * @param callback
	 * @return
	 */
	@Override
	public long getCurrentOrder(ZTCallbackBase<Order> callback) {
		// Sends an empty object because the incompleteOrders rule takes no input; the result is
		// read as a single Order, not a list.
		return callJsMethod("incompleteOrders", new JSONObject(),
				new BaseJSCallBack<Order>(callback) {
					@Override
					public void onSuccess(Object value) {
						SYLog.info(value.toString());
						Order order = JsonUtil.toObject((JSONObject) value,
								Order.class);
						cb.onSuccess(order);
					}
				});
	}

	/**
	 * 查询未完成订单详情
	 *
	 * @param order
	 *            订单
	 * @param callback
	 * @return
	 */
	@Override
	public long cancelOrder(Order order, ZTCallbackBase<Order> callback) {
		// Despite the method name, this invokes the incompleteOrderDetail rule with the serialized
		// order and reads back one Order.
		return callJsMethod("incompleteOrderDetail",
				JsonUtil.toJsonObject(order),
				new BaseJSCallBack<Order>(callback) {
					@Override
					public void onSuccess(Object value) {
						SYLog.info(value.toString());
						Order order = JsonUtil.toObject((JSONObject) value,
								Order.class);
						cb.onSuccess(order);
					}
				});
	}

	/**
	 * 查询订单列表
	 *
	 * @param page
	 *            页码
	 * @param callback
	 * @return
	 */
	@Override
	public long getOrderList(int page, ZTCallbackBase<List<Order>> callback) {
		// The page number is the only input; it is put under the key page.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("page", page);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The findOrders rule must return an array; each element becomes one Order.
		return callJsMethod("findOrders", jsonObject,
				new BaseJSCallBack<List<Order>>(callback) {
					@Override
					public void onSuccess(Object value) {
						SYLog.info(value.toString());
						List<Order> orders = JsonUtil.toList((JSONArray) value,
								Order.class);
						cb.onSuccess(orders);
					}
				});
	}

	/**
	 * The same request and result shape as getOrderList; only the rule called, findOrdersV1,
	 * differs.
	 */
	public long findOrdersV1(int page, ZTCallbackBase<List<Order>> callback) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("page", page);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return callJsMethod("findOrdersV1", jsonObject,
				new BaseJSCallBack<List<Order>>(callback) {
					@Override
					public void onSuccess(Object value) {
						SYLog.info(value.toString());
						List<Order> orders = JsonUtil.toList((JSONArray) value,
								Order.class);
						cb.onSuccess(orders);
					}
				});
	}

	@Override
	public long getOrderByNo(String orderNo, ZTCallbackBase<Order> callback) {
		// Only the order number is sent, under the key orderNo.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("orderNo", orderNo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The findOrderByNo rule answers with one JSON object, which becomes an Order.
		return callJsMethod("findOrderByNo", jsonObject,
				new BaseJSCallBack<Order>(callback) {
					@Override
					public void onSuccess(Object value) {
						SYLog.info(value.toString());
						Order order = JsonUtil.toObject((JSONObject) value,
								Order.class);
						cb.onSuccess(order);
					}
				});
	}

	/**
	 * 查看订单详情
	 *
	 * @param order
	 *            订单(order_no)
	 * @param callback
	 * @return
	 */
	@Override
	public long getOrderPayInfo(Order order,
			ZTCallbackBase<JSONObject> callback) {
		// The orderDetail result is handed back as the raw JSONObject with no model conversion, so
		// callers read its fields directly.
		return callJsMethod("orderDetail", JsonUtil.toJsonObject(order),
				new BaseJSCallBack<JSONObject>(callback) {
					@Override
					public void onSuccess(Object value) {
						SYLog.info(value.toString());
						cb.onSuccess((JSONObject) value);
					}
				});
	}

	/**
	 * 改签车票
	 *
	 * @param order
	 *            订单
	 * @param list
	 *            车票列表
	 * @param changeStationChecked
	 *            是否变更到站
	 * @param callback
	 * @return*
	 */
	@Override
	public long changeOrderTickets(final Order order, List<Ticket> list,
			boolean changeStationChecked, ZTCallbackBase<JSONObject> callback) {
		JSONObject jsonObject = new JSONObject();
		JSONObject orderJson = JsonUtil.toJsonObject(order);
		// The ticket list is turned into a JSON string, not a nested array, so the requestResign
		// rule receives tickets as text while order stays an object.
		String ticketsJson = JsonUtil.toJsonArray(list).toString();
		try {
			jsonObject.put("order", orderJson);
			jsonObject.put("tickets", ticketsJson);
			jsonObject.put("change_station", changeStationChecked);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The requestResign result is passed through as a raw JSONObject.
		return callJsMethod("requestResign", jsonObject,
				new BaseJSCallBack<JSONObject>(callback) {
					@Override
					public void onSuccess(Object value) {
						cb.onSuccess((JSONObject) value);
					}
				});
	}

	/**
	 * 提交改签请求
	 *
	 * @param trainQuery
	 *            车次 查询
	 * @param train
	 *            车次
	 * @param order
	 *            订单
	 * @param list
	 *            车票列表
	 * @param changeStationChecked
	 *            是否变更到站
	 * @param seat
	 *            座位
	 * @param callback
	 * @return*/
	@Override
	public long submitOrderRequest(TrainQuery trainQuery, Train train,
			Order order, List<Ticket> list, boolean changeStationChecked,
			Seat seat, ZTCallbackBase<OrderRequestResult> callback) {
		// Here the ticket list goes through packMulParms as a list rather than as the string form
		// used in changeOrderTickets; the six pairs are tq, train, order, tickets, change_station
		// and seat.
		return callJsMethod("requestOrderResign", packMulParms("tq", trainQuery,
				"train", train, "order", order, "tickets", list,
				"change_station", changeStationChecked, "seat", seat),
				new BaseJSCallBack<OrderRequestResult>(callback) {
					@Override
					public void onSuccess(Object value) {
						SYLog.info(value.toString());
						OrderRequestResult result = JsonUtil.toObject(
								(JSONObject) value, OrderRequestResult.class);
						cb.onSuccess(result);
					}
				});
	}

	/**
	 * 提交改签订单
	 *
	 * @param source
	 *            code
	 * @param passengers
	 *            乘客
	 * @param chooseSeats
	 *            选座
	 * @param callback
	 * @return
	 */
	@Override
	public long submitOrder(String source, List<Passenger> passengers,
			Collection<String> chooseSeats, ZTCallbackBase<Order> callback) {

		// The same body as submitOrderWithPassengers but with no source key; the source parameter
		// is sent under code.
		JSONObject jsonObject = new JSONObject();
		JSONArray jsonArray = new JSONArray(chooseSeats);
		JSONArray passengersJson = JsonUtil.toJsonArray(passengers);
		// As in submitOrderWithPassengers, a JSONException here is discarded without printing.
		try {
			jsonObject.put("code", source);
			jsonObject.put("passengers", passengersJson);
			jsonObject.put("choose_seats", jsonArray);
		} catch (JSONException e) {
		}

		// The confirmOrderResign rule's object result becomes an Order.
		return callJsMethod("confirmOrderResign", jsonObject,
				new BaseJSCallBack<Order>(callback) {
					@Override
					public void onSuccess(Object value) {
						SYLog.info(value.toString());
						Order order = JsonUtil.toObject((JSONObject) value,
								Order.class);
						cb.onSuccess(order);
					}
				});
	}

	/**
	 * 确认改签
	 *
	 * @param order
	 * @param callback
	 * @return
	 */
	@Override
	public long payOrder(Order order, ZTCallbackBase<Order> callback) {
		// Despite the method name, this invokes the confirmResign rule with the serialized order
		// and returns the resulting Order.
		return callJsMethod("confirmResign", JsonUtil.toJsonObject(order),
				new BaseJSCallBack<Order>(callback) {
					@Override
					public void onSuccess(Object value) {
						SYLog.info(value.toString());
						Order order = JsonUtil.toObject((JSONObject) value,
								Order.class);
						cb.onSuccess(order);
					}
				});
	}

	/**
	 * 车票退款/退票
	 *
	 * @param ticket
	 * @param callback
	 * @return
	 */
	@Override
	public long refundTicket(Ticket ticket, ZTCallbackBase<String> callback) {
		// The refundTicket rule must return a string, since the result is cast to String.
		return callJsMethod("refundTicket", JsonUtil.toJsonObject(ticket),
				new BaseJSCallBack<String>(callback) {
					@Override
					public void onSuccess(Object value) {
						SYLog.info(value.toString());
						cb.onSuccess((String) value);
					}
				});
	}

	/**
	 * 下载验证码
	 *
	 * @param user
	 * @param callback
	 * @return
	 */
	@Override
	public long downloadImage(String user, ZTCallbackBase<InputStream> callback) {
		JSONObject jsonObject = new JSONObject();
		try {
			// The user argument is sent under the key method, which is what the captcha rule
			// reads.
			jsonObject.put("method", user);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return callJsMethod("captcha", jsonObject,
				new BaseJSCallBack<InputStream>(callback) {

					@Override
					public void onSuccess(Object value) {
						try {
							SYLog.info(value.toString());
							JSONObject jsonObject = (JSONObject) value;
							// The image field holds Base64 text; it is decoded into bytes and
							// wrapped in an in-memory stream.
							String pictrue = jsonObject.optString("image");
							InputStream inputStream = new ByteArrayInputStream(
									Base64.decode(pictrue));
							// The stream is handed over and then closed, but
							// ByteArrayInputStream.close has no effect, so a consumer can still
							// read it after onSuccess returns.
							cb.onSuccess(inputStream);
							inputStream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 检查登录名
	 *
	 * @param session
	 * @param callback
	 * @return
	 */
	@Override
	public long checkSession(String session, ZTCallbackBase<Boolean> callback) {
		JSONObject jsonObject = new JSONObject();
		try {
			// The name to check is sent under the key name.
			jsonObject.put("name", session);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return callJsMethod("checkLoginName", jsonObject,
				new BaseJSCallBack<Boolean>(callback) {
					@Override
					public void onSuccess(Object value) {
						// The rule's value is ignored; any success result is reported as true.
						cb.onSuccess(true);
					}
				});
	}

	/**
	 * 注册
	 *
	 * @param user
	 * @param callback
	 * @return
	 */
	@Override
	public long getUserToken(User user, ZTCallbackBase<String> callback) {
		// The whole User is sent to the signup rule, and the result is cast to String.
		return callJsMethod("signup", JsonUtil.toJsonObject(user),
				new BaseJSCallBack<String>(callback) {
					@Override
					public void onSuccess(Object value) {
						SYLog.info(value.toString());
						cb.onSuccess((String) value);
					}
				});
	}

	/**
	 * 登录
	 *
	 * @param phone
	 * @param code
	 * @param token
	 * @param callback
	 * @return
	 */
	@Override
	public long getUserByPhone(String phone, String code, String token,
			ZTCallbackBase<User> callback) {
		JSONObject jsonObject = new JSONObject();
		try {
			// The key mapping differs from the parameter names: phone goes to login, code to
			// password, and token to code.
			jsonObject.put("login", phone);
			jsonObject.put("password", code);
			jsonObject.put("code", token);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return callJsMethod("signin", jsonObject,
				new BaseJSCallBack<User>(callback) {
					@Override
					public void onSuccess(Object value) {
						SYLog.info(value.toString());
						// The User is built from the nested user field of the result, not from the
						// top-level object.
						User user = JsonUtil.toObject(
								((JSONObject) value).optJSONObject("user"),
								User.class);
						cb.onSuccess(user);
					}
				});
	}

	/**
	 * 退出登录
	 *
	 * @param callback
	 * @return
	 */
	@Override
	public long getTicketNotice(ZTCallbackBase<String> callback) {
		// Despite the method name, this invokes the signout rule with an empty argument and
		// returns its string result.
		return callJsMethod("signout", new JSONObject(),
				new BaseJSCallBack<String>(callback) {

					@Override
					public void onSuccess(Object value) {
						SYLog.info(value.toString());
						cb.onSuccess((String) value);

					}
				});
	}

	/**
	 * 查询当前登录用户
	 *
	 * @param callback
	 * @return
	 */
	@Override
	public long getLoginUser(ZTCallbackBase<User> callback) {
		// The user rule takes no input and returns the current user as one JSON object.
		return callJsMethod("user", new JSONObject(),
				new BaseJSCallBack<User>(callback) {

					@Override
					public void onSuccess(Object value) {
						SYLog.info(value.toString());
						User user = JsonUtil.toObject((JSONObject) value,
								User.class);
						cb.onSuccess(user);
					}
				});
	}

	/**
	 * 查询乘客列表
	 *
	 * @param callback
	 * @return
	 */
	@Override
	public long getPassengerList(ZTCallbackBase<List<Passenger>> callback) {
		// The passengers rule takes no input and returns an array with one Passenger per element.
		return callJsMethod("passengers", new JSONObject(),
				new BaseJSCallBack<List<Passenger>>(callback) {

					@Override
					public void onSuccess(Object value) {
						SYLog.info(value.toString());
						List<Passenger> passengers = JsonUtil.toList(
								(JSONArray) value, Passenger.class);
						cb.onSuccess(passengers);
					}
				});
	}

	/**
	 * 查询乘客详情
	 *
	 * @param passenger
	 * @param callback
	 * @return
	 */
	@Override
	public long addPassenger(Passenger passenger,
			ZTCallbackBase<Passenger> callback) {
		// Despite the method name, this invokes the passengerDetail rule and returns the single
		// Passenger built from its result.
		return callJsMethod("passengerDetail",
				JsonUtil.toJsonObject(passenger),
				new BaseJSCallBack<Passenger>(callback) {

					@Override
					public void onSuccess(Object value) {
						SYLog.info(value.toString());
						Passenger passenger = JsonUtil.toObject(
								(JSONObject) value, Passenger.class);
						cb.onSuccess(passenger);
					}
				});
	}

	/**
	 * 修改乘客信息
	 *
	 * @param oldData
	 * @param newData
	 * @param callback
	 * @return
	 */
	@Override
	public long updatePassenger(Passenger oldData, Passenger newData,
			ZTCallbackBase<Object> callback) {
		JSONObject jsonObject = new JSONObject();
		JSONObject oldJson = JsonUtil.toJsonObject(oldData);
		JSONObject newJson = JsonUtil.toJsonObject(newData);
		try {
			// The rule gets the old and new passenger side by side, so it can locate the existing
			// record and replace it.
			jsonObject.put("oldPassenger", oldJson);
			jsonObject.put("newPassenger", newJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The saveOrUpdatePassenger result is passed on unchanged as Object.
		return callJsMethod("saveOrUpdatePassenger", jsonObject,
				new BaseJSCallBack<Object>(callback) {

					@Override
					public void onSuccess(Object value) {
						cb.onSuccess(value);
					}
				});
	}

	/**
	 * 删除乘客
	 *
	 * @param passenger
	 * @param callback
	 * @return
	 */
	@Override
	public long deletePassenger(Passenger passenger,
			ZTCallbackBase<Object> callback) {
		// The deletePassenger rule's result is passed on unchanged.
		return callJsMethod("deletePassenger", JsonUtil.toJsonObject(passenger),
				new BaseJSCallBack<Object>(callback) {
					@Override
					public void onSuccess(Object value) {
						cb.onSuccess(value);
					}
				});
	}

	/**
	 * 查询服务包
	 *
	 * @param trainQuery
	 * @param train
	 * @param seat
	 * @param departureTime
	 * @param callback
	 * @return
	 */
	@Override
	public long queryServicePackage(TrainQuery trainQuery, Train train,
			Seat seat, String departureTime,
			ZTCallbackBase<ServicePackageModel> callback) {
		// The three model inputs are serialized first and then nested, with the departure time
		// added as a plain string under departure_at.
		JSONObject tqObj = JsonUtil.toJsonObject(trainQuery);
		JSONObject trainObj = JsonUtil.toJsonObject(train);
		JSONObject seatObj = JsonUtil.toJsonObject(seat);

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("tq", tqObj);
			jsonObject.put("train", trainObj);
			jsonObject.put("seat", seatObj);
			jsonObject.put("departure_at", departureTime);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The result is parsed from its string form by JsonTools.getBean, not by JsonUtil.toObject
		// as in most methods here.
		return callJsMethod("TrainTicketDetailSearchV4", jsonObject,
				new BaseJSCallBack<ServicePackageModel>(callback) {

					@Override
					public void onSuccess(Object value) {
						ServicePackageModel packageModel = JsonTools.getBean(
								value.toString(),
								ServicePackageModel.class);

						cb.onSuccess(packageModel);
					}
				});

	}

	/**
	 * 执行监控
	 *
	 * @param monitor
	 * @param callback
	 * @return
	 */
	@Override
	public long deleteMonitor(Monitor monitor,
			ZTCallbackBase<MonitorResult> callback) {
		// Despite the method name, this invokes the runMonitor rule, and the object it returns
		// becomes a MonitorResult.
		return callJsMethod("runMonitor", JsonUtil.toJsonObject(monitor),
				new BaseJSCallBack<MonitorResult>(callback) {
					@Override
					public void onSuccess(Object value) {
						MonitorResult monitorResult = JsonUtil.toObject(
								(JSONObject) value, MonitorResult.class);
						cb.onSuccess(monitorResult);
					}
				});
	}

	/**
	 * 查询中转车次
	 *
	 * @param trainQuery
	 * @param train
	 * @param seat2
	 * @param stations
	 * @param callback
	 * @return
	 */
	@Override
	public long queryHalfwayTrains(TrainQuery trainQuery, Train train,
			Seat seat2, List<StopStation> stations,
			ZTCallbackBase<List<HalfwayTrainQuery>> callback) {
		// The four pairs are tq, train, seat and stations; the result array is parsed from its
		// string form into HalfwayTrainQuery items.
		return callJsMethod("halfwayQuerys", packMulParms("tq", trainQuery,
				"train", train, "seat", seat2, "stations", stations),
				new BaseJSCallBack<List<HalfwayTrainQuery>>(callback) {
					@Override
					public void onSuccess(Object value) {

						List<HalfwayTrainQuery> halfwayTrainQueryList = JsonTools
								.getBeanList(value.toString(),
										HalfwayTrainQuery.class);
						cb.onSuccess(halfwayTrainQueryList);
					}
				});
	}

	/**
	 * 中转最优价格
	 *
	 * @param tq
	 * @param train
	 * @param seat
	 * @param stations
	 * @return
	 */
	@Override
	public long queryHalfwayPrice(TrainQuery tq, Train train, Seat seat,
			List<StopStation> stations, ZTCallbackBase<JSONObject> callback) {
		// The runHalfwayBest rule gets the same four pairs as queryHalfwayTrains, and its result
		// is handed back as a raw JSONObject.
		return callJsMethod("runHalfwayBest", packMulParms("tq", tq, "train",
				train, "seat", seat, "stations", stations),
				new BaseJSCallBack<JSONObject>(callback) {

					@Override
					public void onSuccess(Object value) {
						cb.onSuccess((JSONObject) value);
					}
				});
	}

	/**
	 * 中转最新信息
	 *
	 * @param tq
	 * @param train
	 * @param seat
	 * @param querys
	 * @param callback
	 * @return
	 */
	@Override
	public long queryTransferDetail(TrainQuery tq, Train train, Seat seat,
			List<HalfwayTrainQuery> querys, ZTCallbackBase<JSONObject> callback) {
		// Like runHalfwayBest, except that the earlier halfway queries are sent under querys
		// instead of the stop stations.
		return callJsMethod("runHalfwayAll", packMulParms("tq", tq, "train",
				train, "seat", seat, "querys", querys),
				new BaseJSCallBack<JSONObject>(callback) {

					@Override
					public void onSuccess(Object value) {
						cb.onSuccess((JSONObject) value);
					}
				});
	}

	/**
	 * 停止中转
	 *
	 * @param callback
	 * @return
	 */
	@Override
	public long syncServerTime(ZTCallbackBase<Object> callback) {
		// Despite the method name, this invokes the stopHalfwayTicket rule; packMulParms with no
		// pairs is used as the empty argument.
		return callJsMethod("stopHalfwayTicket", packMulParms(),
				new BaseJSCallBack<Object>(callback) {

					@Override
					public void onSuccess(Object value) {
						cb.onSuccess(value);
					}
				});
	}

	/**
	 * 准备抢票
	 *
	 * @param monitor
	 * @param callback
	 * @return
	 */
	@Override
	public long stopMonitor(Monitor monitor, ZTCallbackBase<Object> callback) {
		// Despite the method name, this invokes the readyQiangpiao rule with the serialized
		// monitor and passes the result on unchanged.
		return callJsMethod("readyQiangpiao", JsonUtil.toJsonObject(monitor),
				new BaseJSCallBack<Object>(callback) {

					@Override
					public void onSuccess(Object value) {
						cb.onSuccess(value);
					}
				});
	}

	/**
	 * 开始抢票
	 *
	 * @param monitor
	 * @param reTrain
	 * @param callback
	 * @return
	 */
	@Override
	public long createMonitor(Monitor monitor, Monitor reTrain,
			ZTCallbackBase<JSONObject> callback) {
		// The first monitor's fields form the top level of the argument, and reTrain is nested
		// under the key monitor; put replaces any monitor key that the first object already had.
		JSONObject jsonObject = JsonUtil.toJsonObject(monitor);
		try {
			jsonObject.put("monitor", JsonUtil.toJsonObject(reTrain));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The startQiangpiao rule's result is handed back as a raw JSONObject.
		return callJsMethod("startQiangpiao", jsonObject,
				new BaseJSCallBack<JSONObject>(callback) {

					@Override
					public void onSuccess(Object value) {
						JSONObject jsonObject = (JSONObject) value;
						cb.onSuccess(jsonObject);
					}
				});
	}

	/**
	 * 停止抢票
	 *
	 * @param callback
	 * @return
	 */
	@Override
	public long clearSession(ZTCallbackBase<Object> callback) {
		// Despite the method name, this invokes the stopQiangpiao rule with an empty argument.
		return callJsMethod("stopQiangpiao", packMulParms(),
				new BaseJSCallBack<Object>(callback) {
					@Override
					public void onSuccess(Object value) {
						cb.onSuccess(value);
					}
				});
	}

	/**
	 * 支付订单
	 *
	 * @param order
	 * @param payWay
	 * @param callback
	 * @return
	 */
	@Override
	public long submitOrderComment(Order order, String payWay,
			ZTCallbackBase<Object> callback) {
		// The orderPay rule gets the order and the pay way string, and its result is passed on
		// unchanged.
		return callJsMethod("orderPay", packMulParms("order", order, "payWay",
				payWay), new BaseJSCallBack<Object>(callback) {
			@Override
			public void onSuccess(Object value) {
				cb.onSuccess(value);
			}
		});
	}

	/**
	 * 通过表单支付订单
	 *
	 * @param form
	 * @param payWay
	 * @param callback
	 * @return
	 */
	@Override
	public long verifyCode(String form, String payWay,
			ZTCallbackBase<Object> callback) {
		// The orderPayByForm rule gets the form text and the pay way string.
		return callJsMethod("orderPayByForm", packMulParms("form", form,
				"payWay", payWay), new BaseJSCallBack<Object>(callback) {
			@Override
			public void onSuccess(Object value) {
				cb.onSuccess(value);
			}
		});
	}

	/**
	 * 验证支付状态
	 *
	 * @param order
	 * @param callback
	 * @return
	 */
	@Override
	public long refreshOrder(Order order, ZTCallbackBase<Order> callback) {
		// The checkPay rule returns the order's current state as a new Order object.
		return callJsMethod("checkPay", JsonUtil.toJsonObject(order),
				new BaseJSCallBack<Order>(callback) {

					@Override
					public void onSuccess(Object value) {
						Order order = JsonUtil.toObject((JSONObject) value,
								Order.class);
						cb.onSuccess(order);

					}
				});
	}

	/**
	 * 更新用户信息
	 *
	 * @param oldUser
	 * @param newUser
	 * @param callback
	 * @return
	 */
	@Override
	public long bindUser(User oldUser, User newUser,
			ZTCallbackBase<Object> callback) {
		// The updateUser rule gets both user objects so it can compare the old and new values.
		return callJsMethod("updateUser", packMulParms("oldUser", oldUser,
				"newUser", newUser), new BaseJSCallBack<Object>(callback) {
			@Override
			public void onSuccess(Object value) {
				cb.onSuccess(value);
			}
		});
	}

	/**
	 * 修改密码
	 *
	 * @param oldPW
	 * @param newPW
	 * @param callback
	 * @return
	 */
	@Override
	public long updatePassword(String oldPW, String newPW,
			ZTCallbackBase<Object> callback) {
		// The updatePassword rule gets the two passwords under the keys oldPassword and
		// newPassword.
		return callJsMethod("updatePassword", packMulParms("oldPassword",
				oldPW, "newPassword", newPW),
				new BaseJSCallBack<Object>(callback) {
					@Override
					public void onSuccess(Object value) {
						cb.onSuccess(value);
					}
				});
	}

	/**
	 * 绑定手机号
	 *
	 * @param user
	 * @param mobile
	 * @param callback
	 * @return
	 */
	@Override
	public long verifyUser(User user, String mobile,
			ZTCallbackBase<Object> callback) {
		// Despite the method name, this invokes the updateMobile rule, sending the current user
		// under oldUser along with the new mobile.
		return callJsMethod("updateMobile", packMulParms("oldUser", user,
				"mobile", mobile), new BaseJSCallBack<Object>(callback) {
			@Override
			public void onSuccess(Object value) {
				cb.onSuccess(value);
			}
		});
	}

	/**
	 * 绑定email
	 *
	 * @param user
	 * @param email
	 * @param callback
	 * @return
	 */
	@Override
	public long changeUserPassword(User user, String email,
			ZTCallbackBase<Object> callback) {
		// Despite the method name, this invokes the updateEmail rule, sending the current user
		// under oldUser and the address under email.
		return callJsMethod("updateEmail", packMulParms("oldUser", user,
				"email", email), new BaseJSCallBack<Object>(callback) {
			@Override
			public void onSuccess(Object value) {
				cb.onSuccess(value);
			}
		});
	}

	@Override
	public long searchOrders(int pageId, TrainQuery tq,
			ZTCallbackBase<JSONObject> callback) {
		// Despite the method name, this invokes the recommFlight rule with the page id and query;
		// the raw object result is passed through.
		return callJsMethod("recommFlight", packMulParms("pageId", pageId, "tq",
				tq), new BaseJSCallBack<JSONObject>(callback) {
			@Override
			public void onSuccess(Object value) {
				SYLog.info(value.toString());
				cb.onSuccess((JSONObject) value);
			}
		});
	}

	@Override
	public long queryExcessFare(TrainQuery tq, Train train,
			ZTCallbackBase<ExcessFareResponse> callback) {
		// The query goes under trainQuery here, not under the tq key used by most other rules.
		return callJsMethod("recommExcessFare", packMulParms("trainQuery", tq, "train", train),
				new BaseJSCallBack<ExcessFareResponse>(callback) {
					@Override
					public void onSuccess(Object value) {

						// The base handler runs first, and then the result is converted and
						// delivered.
						super.onSuccess(value);
						SYLog.info(value.toString());
						ExcessFareResponse excessFareResponse = JsonUtil
								.toObject((JSONObject) value, ExcessFareResponse.class);
						cb.onSuccess(excessFareResponse);
					}
				});
	}

	@Override
	public long queryStationInfo(String year,
			ZTCallbackBase<JSONObject> callback) {
		// The year parameter is sent under the key orderNumber to the recommHotel rule.
		return callJsMethod("recommHotel", packMulParms("orderNumber", year),
				new BaseJSCallBack<JSONObject>(callback) {
					@Override
					public void onSuccess(Object value) {
						SYLog.info(value.toString());
						// Only a non-empty array yields a value: for a result of [{"a":1},{"b":2}]
						// the callback gets {"a":1}. An empty array or any non-array result gives
						// null.
						if (value instanceof JSONArray) {
							JSONArray jsonArray = (JSONArray) value;
							if (jsonArray.length() > 0) {
								JSONObject jsonObject = jsonArray.optJSONObject(0);
								cb.onSuccess(jsonObject);
								return;
							}
						}
						cb.onSuccess(null);
					}
				});
	}

	@Override
	public long queryStationPair(String actionName, String message,
			ZTCallbackBase<JSONObject> callback) {
		// A fixed code of "-998" is always sent along with the two caller values to the save_log
		// rule.
		return callJsMethod("save_log", packMulParms("actionName", actionName, "message",
				message, "code", "-998"), new BaseJSCallBack<JSONObject>(
				callback) {
			@Override
			public void onSuccess(Object value) {
				cb.onSuccess((JSONObject) value);
			}
		});
	}

	@Override
	public long logoutUser(User user, ZTCallbackBase<Object> callback) {
		// The deleteT6User rule receives the user under the key user.
		return callJsMethod("deleteT6User", packMulParms("user", user),
				new BaseJSCallBack<Object>(callback) {
					@Override
					public void onSuccess(Object value) {
						cb.onSuccess(value);
					}
				});
	}
	
	@Override
	public long queryRecommendDetail(OrderDetailRecommendRequest request, ZTCallbackBase<List<OrderDetailRecommend>> callback) {
		// The request model goes under recommendRequest, and the result array is parsed from its
		// string form into recommendation items.
		return callJsMethod("getRecommendInfo", packMulParms("recommendRequest",request),
				new BaseJSCallBack<List<OrderDetailRecommend>>(callback) {

					@Override
					public void onSuccess(Object arg0) {
						List<OrderDetailRecommend> posterModels = JsonTools
								.getBeanList(arg0.toString(),
										OrderDetailRecommend.class);
						cb.onSuccess(posterModels);
					}

				});
	}
	
	@Override
	public long queryRecommendByOrder(Order order,String type,ZTCallbackBase<List<OrderDetailRecommend>> callback) {
		long requestID = -1;
		// The route is taken from the first ticket's train only; the other tickets are not
		// examined.
		List<Ticket> tickets = order.getTickets();
		Train train = null;
		if (tickets != null && !tickets.isEmpty()) {
			train = tickets.get(0).getTrain();
		}
		if (train != null) {
			OrderDetailRecommendRequest request = new OrderDetailRecommendRequest();
			// A null or empty type is sent as an empty request type.
			if (TextUtils.isEmpty(type)) {
				request.setRequestType("");
			} else {
				request.setRequestType(type);
			}
			request.setDepartName(train.getFrom_name());
			request.setArriveName(train.getTo_name());
			// The date and time are joined with a space and given a seconds part, so a departure
			// time of 08:30 becomes the date followed by 08:30:00.
			request.setDepartDateTime(train.getDeparture_date()+ " " + train.getDeparture_time() + ":00");
			request.setArriveDateTime(train.getArrival_date()+ " " + train.getArrival_time() + ":00");
			// The fromPage value depends only on AppUtil.isZXApp.
			request.setFromPage(AppUtil.isZXApp() ? 728 : 731);
			requestID = queryRecommendDetail(request, callback);
		}else{
			// With no tickets, or a first ticket without a train, no rule is called; the error is
			// raised at once and -1 is returned.
			callback.onError(new TZError(-1, ""));
		}
		return requestID;
	}

	/**
	 * This is the shared body of the two public start methods; isShowPop is sent as needCheck to
	 * the monitor_start rule.
	 */
	private long startMonitor(Monitor monitor,boolean isShowPop, ZTCallbackBase<MonitorStartResponse> callback){
		return callJsMethod("monitor_start", packMulParms("monitor",monitor,"needCheck",isShowPop),
				new BaseJSCallBack<MonitorStartResponse>(callback) {
			@Override
			public void onSuccess(Object value) {
				MonitorStartResponse monitorStartResponse = JsonUtil.toObject((JSONObject) value,
						MonitorStartResponse.class);
				cb.onSuccess(monitorStartResponse);
			}
		});
	}

	/**
	 * Starts the monitor with needCheck set to false.
	 */
	public long startMonitorWithoutCheck(Monitor monitor,ZTCallbackBase<MonitorStartResponse> callback){
		return startMonitor(monitor,false,callback);
	}

	/**
	 * Starts the monitor with needCheck set to true.
	 */
	public long startMonitorWithCheck(Monitor monitor,ZTCallbackBase<MonitorStartResponse> callback){
		return startMonitor(monitor,true,callback);
	}

	@Override
	public long getMonitorMessage(Monitor monitor,ZTCallbackBase<String> callback){
		// Despite the method name, this invokes the monitor_stop rule, and the result is handed on
		// as its toString form.
		return callJsMethod("monitor_stop", JsonUtil.toJsonObject(monitor),
				new BaseJSCallBack<String>(callback) {
					@Override
					public void onSuccess(Object value) {
						cb.onSuccess(value.toString());
					}
				});
	}

	@Override
	public long resetMonitor(Monitor monitor, ZTCallbackBase<Object> callback) {
		// Despite the method name, this invokes the monitor_remove rule with the serialized
		// monitor.
		return callJsMethod("monitor_remove", JsonUtil.toJsonObject(monitor),
				new BaseJSCallBack<Object>(callback) {

					@Override
					public void onSuccess(Object value) {
						cb.onSuccess(value);
					}
				});

	}
	
	@Override
	public long getRemindCount(int type, ZTCallbackBase<JSONObject> callback) {
		// The type value is the only input to queryMonitorList; a JSONException here is discarded
		// without printing.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("type", type);
		} catch (JSONException e) {
		}
		return callJsMethod("queryMonitorList", jsonObject, new BaseJSCallBack<JSONObject>(callback) {
			
			@Override
			public void onSuccess(Object arg0) {
				cb.onSuccess((JSONObject) arg0);
			}
		});
	}

	@Override
	public long getOrderRemind(ZTCallbackBase<OrderRemind> callback) {
		// The getOrderRemind rule takes no pairs, and its object result becomes an OrderRemind.
		return callJsMethod("getOrderRemind",packMulParms(),
				new BaseJSCallBack<OrderRemind>(callback) {
					@Override
					public void onSuccess(Object value) {
						OrderRemind order = JsonUtil.toObject((JSONObject) value,
								OrderRemind.class);
						cb.onSuccess(order);
					}
				});

	}

	@Override
	public long getConfig(ZTCallbackBase<Object> callback) {
		// Despite the method name, this invokes the updateConfigNotify rule with an empty argument
		// and passes the result on unchanged.
		return callJsMethod("updateConfigNotify", new JSONObject(),
				new BaseJSCallBack<Object>(callback) {

					@Override
					public void onSuccess(Object value) {
						SYLog.info(value.toString());
						cb.onSuccess(value);

					}
				});
	}
	
	@Override
	public long verifyCode(String partner,String monitorId, String toName, ZTCallbackBase<String> callback) {
		// This overload of verifyCode takes three strings and calls monitorShareContent; the
		// two-string overload calls orderPayByForm.
		return callJsMethod("monitorShareContent",packMulParms("partner",partner, "monitorId",monitorId, "toName",toName), new BaseJSCallBack<String>(callback) {
			
			@Override
			public void onSuccess(Object arg0) {
				SYLog.info(arg0.toString());
				cb.onSuccess(arg0.toString());
			}
		});
	}

	@Override
	public long pauseMonitor(Monitor monitor,ZTCallbackBase<Object> callback){
		// Despite the method name, this invokes the queryMonitorOrder rule and passes its raw
		// result on.
		return callJsMethod("queryMonitorOrder",JsonUtil.toJsonObject(monitor),new BaseJSCallBack<Object>(callback) {

			@Override
			public void onSuccess(Object value) {
				SYLog.info(value.toString());
				cb.onSuccess(value);
			}

		});
	}

	public long getRecommendTrainInfo(TrainQuery trainQuery,
			List<PassengerModel> passengerModels,
			ZTCallbackBase<RecommendTrainInfoResponse> callback)
	{
		// The query and passenger models go under tq and passengers, and the object result becomes
		// a RecommendTrainInfoResponse.
		return callJsMethod("getRecommendTrainInfoV1", packMulParms("tq",trainQuery,"passengers",passengerModels),
				new  BaseJSCallBack<RecommendTrainInfoResponse>(callback)
				{

					@Override
					public void onSuccess(Object value) {
						RecommendTrainInfoResponse res = JsonUtil.toObject(
								(JSONObject) value, RecommendTrainInfoResponse.class);
						cb.onSuccess(res);
					}
				});
	}

	public long createOrder(SubmitWeltarexOrderModel submitWeltarexOrderModel,Train train, ZTCallbackBase<JSONObject> callback) {
		// The order model goes under submitOrder, the train under train, and the raw object result
		// is passed through.
		return callJsMethod("creat_order", packMulParms("submitOrder",submitWeltarexOrderModel, "train",train), new BaseJSCallBack<JSONObject>(callback) {
			
			@Override
			public void onSuccess(Object arg0) {
				cb.onSuccess((JSONObject) arg0);
			}
		});
	}

	public long getSuccessRate(TrainQuery tq, int leftTrainCount,
			int rightTrainCount, int leftSeatCount, int rightSeatCount, int speedCount,
			boolean dualTraffic, ZTCallbackBase<JSONObject> callback) {
		// The key mapping is: leftTrainCount goes to recommendTrainLen, rightTrainCount to
		// selectedTrainLen, leftSeatCount to recommendSeatLen, rightSeatCount to selectedSeatLen,
		// speedCount to speedPacks and dualTraffic to isAcrossStation.
		return callJsMethod("getSuccessRate",
				packMulParms("tq",tq,"recommendTrainLen",leftTrainCount,"selectedTrainLen",rightTrainCount,"recommendSeatLen",leftSeatCount
						,"selectedSeatLen",rightSeatCount,"speedPacks",speedCount,"isAcrossStation",dualTraffic),
				new BaseJSCallBack<JSONObject>(callback) {
					@Override
					public void onSuccess(Object arg0) {
						cb.onSuccess((JSONObject) arg0);
					}
				});
	}

	@Override
	public long sendVerifyCode(String type,String orderNum,String code,String payCode,int resourceType,ZTCallbackBase<Object> callback) {
		 // The key mapping is: type goes to orderType, orderNum to orderNumber, code to
		 // suborderNumber, payCode to payType and resourceType to payTarget.
		 return callJsMethod("orderPayAll", packMulParms(
				 "orderType",type,"orderNumber",orderNum,"suborderNumber",
				 code,"payType",payCode,"payTarget",resourceType),
				 new BaseJSCallBack<Object>(callback) {
						@Override
						public void onSuccess(Object arg0) {
							SYLog.info(arg0.toString());
							cb.onSuccess(arg0);
						}
				 });
	}
	
	public long getRobAssistant(ZTCallbackBase<RobAssistantModel> callback) {
		// The robAssistant rule takes no input and returns one object, which becomes a
		// RobAssistantModel.
		return callJsMethod("robAssistant", new JSONObject(),
				new BaseJSCallBack<RobAssistantModel>(callback) {
					
					@Override
					public void onSuccess(Object arg0) {
						RobAssistantModel model = JsonUtil.toObject((JSONObject) arg0, RobAssistantModel.class);
						cb.onSuccess(model);
					}
				});
	}
	
	public long stopAssistant(ZTCallbackBase<Object> callback) {
		// The stopAssistant rule's result is passed on unchanged.
		return callJsMethod("stopAssistant", new JSONObject(),
				new BaseJSCallBack<Object>(callback) {
					@Override
					public void onSuccess(Object arg0) {
						cb.onSuccess(arg0);
					}
				});
	}
	
	@Override
	public long initApp(ZTCallbackBase<AppInitModel> callback) {
		
		return callJsMethod("getAppInitData", new JSONObject(), new BaseJSCallBack<AppInitModel> (callback) {
			@Override
			public void onSuccess(Object value) {
				JSONObject object = (JSONObject)(value);
				// AppInitData is a JSON string nested in the result and is parsed separately;
				// RetCode sits beside it, and optInt gives 0 when RetCode is absent.
				String ss = object.optString("AppInitData");
				int retCode = object.optInt("RetCode");
				AppInitModel model = JsonTools
						.getBean(ss, AppInitModel.class);
				model.setRetCode(retCode);
				cb.onSuccess(model);
			}
		});
	}
	
	@Override
	public long deleteOrder(String orderNo, ZTCallbackBase<Object> callback) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("orderNo", orderNo);
		} catch (JSONException e) {
		}
		// Despite the method name, this invokes the openOrderDetailByNo rule; onSuccess only
		// defers to the base handler and does not call cb directly.
		return callJsMethod("openOrderDetailByNo", jsonObject,
				new BaseJSCallBack<Object>(callback) {
					
					@Override
					public void onSuccess(Object arg0) {
						super.onSuccess(arg0);
					}
				});
	}

	@Override
	public long queryTransferStations(TrainQuery trainQuery,
			ZTCallbackBase<List<TransferStationModel>> callback) {
		// The getTransferStationList rule gets the serialized query and must return an array of
		// transfer stations.
		return callJsMethod("getTransferStationList",	JsonUtil.toJsonObject(trainQuery),new BaseJSCallBack<List<TransferStationModel>>(callback) {

					@Override
					public void onSuccess(Object value) {
						SYLog.info(value.toString());
						List<TransferStationModel> transferStaitonModels = JsonUtil.toList((JSONArray) value,TransferStationModel.class);
						cb.onSuccess(transferStaitonModels);
					}
				});
	}
	
	/**
	 * Reads resultCode and resultMessage, then converts the value under key by its JSON type: an
	 * object becomes one bean, an array a bean list, and a number, string or boolean is kept as
	 * is; anything else leaves the return value unset. For
	 * {"resultCode":1,"resultMessage":"ok","wexinQRCode":"abc"} with key wexinQRCode, the result
	 * is code 1, message ok and value abc.
	 */
	public <T> ApiReturnValue<T> parseApiReturnValue(Object value,String key,Class cls){
		ApiReturnValue<T> response = new ApiReturnValue<T>();
		JSONObject object = (JSONObject) value;
		response.setCode(object.optInt("resultCode"));
		response.setMessage(object.optString("resultMessage"));
		Object bodyObj = object.opt(key);
		if (bodyObj instanceof JSONObject){
			response.setReturnValue((T) JsonTools.getBean(bodyObj.toString(), cls));
		}else if (bodyObj instanceof JSONArray){
			response.setReturnValue((T) JsonTools.getBeanList(bodyObj.toString(), cls));
		}else if (bodyObj instanceof Number || bodyObj instanceof String || bodyObj instanceof Boolean){
			// The casts to T are unchecked, so a type mismatch shows up only when the caller reads
			// the value.
			response.setReturnValue((T) bodyObj);
		}
		return response;
	}
	
	public long getUserPointInfo(ZTCallbackBase<UserPoint> callback) {
		// Passes null as the argument, where other no-input methods pass an empty JSONObject; the
		// result is parsed from its string form into a UserPoint.
		return callJsMethod("getUserPointInfo", null, new BaseJSCallBack<UserPoint>(callback) {
			
			@Override
			public void onSuccess(Object arg0) {
				UserPoint model = JsonTools.getBean(arg0.toString(), UserPoint.class);
				cb.onSuccess(model);
			}
			
		});
	}

	public long getTrainRescheduleGrabTicketDetail(ZTCallbackBase<List<CloudRescheduleGrabModel>> callback){
		return callJsMethod("trainRescheduleGrabTicketDetailH5", null, new BaseJSCallBack<List<CloudRescheduleGrabModel>>(callback) {
			@Override
			public void onSuccess(Object arg0) {
				List<CloudRescheduleGrabModel> list = JsonTools.getBeanList(arg0.toString(), CloudRescheduleGrabModel.class);
				// A null list from parsing is replaced with an empty list, so this callback never
				// receives null.
				if (list != null){
					cb.onSuccess(list);
				}else {
					cb.onSuccess(new ArrayList<CloudRescheduleGrabModel>());
				}
			}
		});
	}

	@Override
	public long robCloudTicket(CloudRobModel cloudRobModel, int dayType, String singleTicketRobID, int singleTicketReward, ZTCallbackBase<Object> callback) {
		// The key mapping is: dayType goes to appendPrice, singleTicketRobID to appendID and
		// singleTicketReward to appendNum; onSuccess only defers to the base handler.
		return callJsMethod("openZTPayForExtra", packMulParms("cloudRob", cloudRobModel, "appendPrice", dayType, "appendID", singleTicketRobID, "appendNum", singleTicketReward), new BaseJSCallBack<Object>(callback) {
			@Override
			public void onSuccess(Object value) {
				super.onSuccess(value);
			}
		});
	}

	public long getRecommendSpeedTask(ZTCallbackBase<RecommentSpeedPack> callback){
		return callJsMethod("getRecommendSpeedTask", new JSONObject(), new BaseJSCallBack<RecommentSpeedPack>(callback) {
			@Override
			public void onSuccess(Object value) {
				// This uses the JsonUtil.toObject overload that takes a string, so the result is
				// serialized and parsed again.
				RecommentSpeedPack pack = JsonUtil.toObject(value.toString(),RecommentSpeedPack.class);
				cb.onSuccess(pack);
			}
		});
	}

	public long performRecommendSpeedTask(RecommentSpeedPack pack){
		// The pack's data is sent as is with no callback, so the caller gets only the returned
		// long and no result.
		return callJsMethod("performRecommendSpeedTask", pack.getData(), null);
	}

	public long commonShare(String operateType, String shareInfo, String elementInfo,
							String extraInfo, ZTCallbackBase<Object> callback){
		// The key mapping is: operateType goes to from, shareInfo to to, elementInfo to date and
		// extraInfo to type.
		return callJsMethod("commonShare", packMulParms("from", operateType, "to", shareInfo,
				"date", elementInfo, "type", extraInfo),
				new BaseJSCallBack<Object>(callback) {
					@Override
					public void onSuccess(Object value) {
						cb.onSuccess(value);
					}
				});
	}

	public long startTestCode(ZTCallbackBase<Object> callback) {
		// The startTestCode rule takes an empty argument, and its result is passed on unchanged.
		return callJsMethod("startTestCode", new JSONObject(),
				new BaseJSCallBack<Object>(callback) {
					@Override
					public void onSuccess(Object value) {
						cb.onSuccess(value);
					}
				});
	}

	public long stopTestCode(ZTCallbackBase<Object> callback) {
		// The stopTestCode rule takes an empty argument, and its result is passed on unchanged.
		return callJsMethod("stopTestCode", new JSONObject(),
				new BaseJSCallBack<Object>(callback) {
					@Override
					public void onSuccess(Object value) {
						cb.onSuccess(value);
					}
				});
	}

	public long changeOrder(String orderNo, String cashbackCoupon, String couponRecId, List<String> allianceParnerCode, ZTCallbackBase<ApiReturnValue<String>> callback){
		// The key mapping is: orderNo goes to orderNumber, cashbackCoupon to packageId,
		// couponRecId to insuranceId and allianceParnerCode to appendProducts. The result is read
		// through parseApiReturnValue with an empty key and String as the body type.
		return callJsMethod("changeOrder", packMulParms("orderNumber",orderNo,"packageId",cashbackCoupon,"insuranceId",couponRecId,"appendProducts",allianceParnerCode), new BaseJSCallBack<ApiReturnValue<String>>(callback) {

			@Override
			public void onSuccess(Object arg0) {
				super.onSuccess(arg0);
				ApiReturnValue<String> value = parseApiReturnValue(arg0, "", String.class);
				cb.onSuccess(value);
			}
		});
	}

	public long getGoPayInfoAsync(String orderNo, ZTCallbackBase<GoPayInfoModel> callback){
		// The base handler runs first, and then the result's string form is parsed into a
		// GoPayInfoModel.
		return callJsMethod("getGoPayInfoAsync", packMulParms("orderNumber",orderNo), new BaseJSCallBack<GoPayInfoModel>(callback) {
			@Override
			public void onSuccess(Object arg0) {
				super.onSuccess(arg0);
				GoPayInfoModel infoModel = JsonTools.getBean(arg0.toString(), GoPayInfoModel.class);
				cb.onSuccess(infoModel);
			}
		});
	}
	
	/**
	 * Unlike the other methods, this one takes a ZTCallback rather than a ZTCallbackBase; the base
	 * handler runs before the string result is parsed into a BookTypeX.
	 */
	public long getOrderTypeX(Train train,TrainQuery tq,Seat seat, ZTCallback<BookTypeX> callback){
		return callJsMethod("getOrderTypeX", packMulParms(
				 "train",train,"tq",
				 tq,"seat",seat),
				 new BaseJSCallBack<BookTypeX>(callback) {
						@Override
						public void onSuccess(Object arg0) {
							super.onSuccess(arg0);
							
							BookTypeX model = JsonUtil.toObject(arg0.toString(), BookTypeX.class);
							cb.onSuccess(model);
						}
				 });
	}
	
	public long getRouteRecommendForMonitor(Monitor monitor, ZTCallbackBase<List<RouteRecommend>> callback){
		// The getRouteRecommendForMonitor result array is parsed from its string form into
		// RouteRecommend items.
		return callJsMethod("getRouteRecommendForMonitor", JsonUtil.toJsonObject(monitor),
				new BaseJSCallBack<List<RouteRecommend>>(callback) {
					@Override
					public void onSuccess(Object value) {
						List<RouteRecommend> routeRecommendList = JsonTools.getBeanList(value.toString(),RouteRecommend.class);
						cb.onSuccess(routeRecommendList);
					}
				});
	}

	public long queryMonitorResignOrder(Monitor monitor, ZTCallbackBase<Object> callback) {
		// The queryMonitorResignOrder result is logged and then passed on unchanged.
		return callJsMethod("queryMonitorResignOrder", JsonUtil.toJsonObject(monitor),
				new BaseJSCallBack<Object>(callback) {

					@Override
					public void onSuccess(Object value) {
						SYLog.info(value.toString());
						cb.onSuccess(value);
					}

				});
	}

	public long searchStationByKeyword(String key, ZTCallbackBase<KeywordSearchResult> callback){
		// The search keyword goes under key, and the object result is parsed from its string form.
		return callJsMethod("searchStationByKeyword", packMulParms("key", key),
				new BaseJSCallBack<KeywordSearchResult>(callback) {

					@Override
					public void onSuccess(Object value) {
						KeywordSearchResult result = JsonUtil.toObject(value.toString(), KeywordSearchResult.class);
						cb.onSuccess(result);
					}

				});
	}

	public long getSearchStation(KeywordQuery keywordQuery, ZTCallbackBase<KeywordQuerySummary> callback){
		// The whole KeywordQuery is serialized as the argument, and the result is parsed into a
		// KeywordQuerySummary.
		return callJsMethod("getSearchStation", JsonUtil.toJsonObject(keywordQuery),
				new BaseJSCallBack<KeywordQuerySummary>(callback) {

					@Override
					public void onSuccess(Object value) {
						KeywordQuerySummary querySummary = JsonUtil.toObject(value.toString(), KeywordQuerySummary.class);
						cb.onSuccess(querySummary);
					}

				});
	}

	public long getWexinQRCode(String scene,int width,ZTCallbackBase<ApiReturnValue<String>> callback){
		return callJsMethod("getWexinQRCode", packMulParms("scene",scene,"width",width),
				new BaseJSCallBack<ApiReturnValue<String>>(callback) {

					@Override
					public void onSuccess(Object value) {
						// The code and message come from the result fields, and the body is the
						// wexinQRCode field kept as a string.
						ApiReturnValue<String> data = parseApiReturnValue(value,"wexinQRCode",String.class);
						cb.onSuccess(data);
					}

				});
	}

	public long sendTaskPoint(int taskType, ZTCallbackBase<Object> callback){
		// The task type is sent under a capitalized TaskType key.
		return callJsMethod("sendTaskPoint", packMulParms("TaskType",taskType), new BaseJSCallBack<Object>(callback) {

			@Override
			public void onSuccess(Object value) {
				cb.onSuccess(value);
			}

		});
	}

	public long getUserCouponReceiveInfo(String orderNum, ZTCallbackBase<UserCouponReceiveInfoModel> callback){
		// The order number goes under orderNumber, and the result is parsed into a
		// UserCouponReceiveInfoModel.
		return callJsMethod("getUserCouponReceiveInfo", packMulParms("orderNumber",orderNum),
				new BaseJSCallBack<UserCouponReceiveInfoModel>(callback) {

					@Override
					public void onSuccess(Object value) {
						UserCouponReceiveInfoModel model = JsonUtil.toObject(value.toString(), UserCouponReceiveInfoModel.class);
						cb.onSuccess(model);
					}

				});
	}

	public long checkIsBindBankCard(String cardNum, ZTCallbackBase<ApiReturnValue<String>> callback){
		// The card number is sent under the key orderNumber, and the result goes through
		// parseApiReturnValue with an empty key.
		return callJsMethod("checkIsBindBankCard", packMulParms("orderNumber",cardNum),
				new BaseJSCallBack<ApiReturnValue<String>>(callback) {

					@Override
					public void onSuccess(Object value) {
						ApiReturnValue<String> data = parseApiReturnValue(value,"",String.class);
						cb.onSuccess(data);
					}

				});
	}

	public long getRouteRecommendForXPage(TrainQuery trainQuery, Train train, ZTCallbackBase<List<RouteRecommend>> callback){
		// The query goes under trainQuery, as in queryExcessFare, and the result array becomes
		// RouteRecommend items.
		return callJsMethod("getRouteRecommendForXPage", packMulParms("trainQuery",trainQuery,"train",train),
				new BaseJSCallBack<List<RouteRecommend>>(callback) {

					@Override
					public void onSuccess(Object value) {
						List<RouteRecommend> recommends = JsonTools.getBeanList(value.toString(), RouteRecommend.class);
						cb.onSuccess(recommends);
					}

				});
	}
}
