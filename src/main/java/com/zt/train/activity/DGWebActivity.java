/*
 * Turns custom-scheme links clicked in the web page into native actions such as login, booking,
 * order screens or closing with a result, and lets the base class handle every other URL. A
 * booking link is decoded and parsed into urlParams, and pendingBook is set. When c6 is 2 the
 * login screen opens first, and onActivityResult resumes bookTicket after an OK result. Otherwise
 * bookTicket runs at once. bookTicket looks up the train, then either checks seats and opens the
 * order form (c6 = 2) or opens the train booking screen, recording each request id in callbackIds.
 */
package com.zt.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.zt.base.AppManager;
import com.zt.base.BusObjectHelp;
import com.zt.base.activity.ZTWebActivity;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.db.TrainDBUtil;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.model.Passenger;
import com.zt.base.model.Station;
import com.zt.base.model.User;
import com.zt.base.model.train6.OrderRequestResult;
import com.zt.base.model.train6.Seat;
import com.zt.base.model.train6.Train;
import com.zt.base.model.train6.TrainQuery;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.UserUtil;
import com.zt.train.navigation.TrainNavigator;
import com.zt.train6.api.JsTrainApi;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * H5 页面
 */
public class DGWebActivity extends ZTWebActivity {
	
	/**
	 * Set by handleBookUrl and cleared when the plain login link is opened, so an OK login
	 * result resumes bookTicket with the stored urlParams only for a booking link.
	 */
	private boolean pendingBook; // 是否有订票流程
	/**
	 * Parameters of the last booking link, filled by handleBookUrl and read by bookTicket, which
	 * may run later from onActivityResult.
	 */
	private Map<String, String> urlParams;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	public boolean overrideUrlLoading(WebView view, String url) {
		// The login link must match exactly, while every other branch only tests a prefix, so
		// query strings after those prefixes are allowed.
		if (url.equals("tieyouark://weltarex/login12306")) {
			// 登录12306
			pendingBook = false;
			TrainNavigator.openLogin(DGWebActivity.this);
		}
		else if(url.startsWith("tieyouark://weltarex/trainBook")){
			AppManager.getAppManager().finishActivityAfter(TrainBookActivity.class);
		}
		else if (url.startsWith("tieyouark://weltarex/train_book")) {
			// 跳转至订票页面
			handleBookUrl(url);
		} else if (url.startsWith("tieyouark://weltarex/creat_order")) {
			// 订单生成页面
			setResult(RESULT_OK);
			finish();
		}
		else if (url.startsWith("tieyouark://weltarex/oder_list")) {
			// 订单列表页面
			TrainNavigator.openOrderList(DGWebActivity.this);
		} else if (url.startsWith("tieyouark://weltarex/oder_detail")) {
			// 订单详情页：只拦截，不做处理
		} else if (url.startsWith("tieyouark://weltarex/rob_ticket")) {
			BusObjectHelp.SwitchHomeActivity(DGWebActivity.this, 1);
			finish();
		} else if (url.startsWith("tieyouark://weltarex/refresh_oder_detail")) {
			// Posts 0 under the REFRESH_ORDER_DETATIL tag so subscribers can react, then closes
			// this page.
			EventBus.getDefault().post(Integer.valueOf(0),"REFRESH_ORDER_DETATIL");
			finish();
		} else {
			return super.overrideUrlLoading(view, url);
		}
		// Returning true tells the WebView not to load any of the intercepted links.
		return true;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 4118:
				if (resultCode == RESULT_OK) {
					if (pendingBook) {
						// 继续订票流程
						bookTicket();
					}
					else{
						// With no pending booking, an OK result posts 0 under T6_TRAIN_BOOK and
						// then makes the same AppManager call as the trainBook link.
						EventBus.getDefault().post(Integer.valueOf(0),"T6_TRAIN_BOOK");
						AppManager.getAppManager().finishActivityAfter(TrainBookActivity.class);
					}
				}
				break;
			default:
				break;
		}
	}
	
	protected void handleBookUrl(String link) {
		pendingBook = true;
		// The whole link is decoded before it is split, so the parameter values reach bookTicket
		// already decoded.
		String url = URLDecoder.decode(link);
		urlParams = PubFun.URLRequest(url);
		// 如果是登录，首先跳转登录页面
		if (Integer.parseInt(urlParams.get("c6")) == 2) {
			TrainNavigator.openLogin(DGWebActivity.this);
		}
		else {
			// 否则继续订票流程
			bookTicket();
		}
	}

	// 订票逻辑
	private void bookTicket() {
		BaseBusinessUtil.showLoadingDialog(this,"正在加载数据...");
		String depName = urlParams.get("c1");
		String arrName = urlParams.get("c2");
		String date = urlParams.get("c3");
		String trainNo = urlParams.get("c4");
		final String seatName = urlParams.get("c5");
		final int bookType = Integer.parseInt(urlParams.get("c6"));
		
		Station dep = TrainDBUtil.getInstance().getTrainStation(depName);
		Station arr = TrainDBUtil.getInstance().getTrainStation(arrName);
		
		// The date arrives in yyyyMMdd form and is reformatted to yyyy-MM-dd for the query.
		final TrainQuery query = new TrainQuery(dep, arr, DateUtil.formatDate(date, "yyyyMMdd", "yyyy-MM-dd"));
		query.setTrainNo(trainNo);
		
		final long callbackId = JsTrainApi.getInstance().queryTrainPrice(query, new ZTCallbackBase<Train>() {
			@Override
			public void onSuccess(Train train) {
				// Missing or empty train data ends the flow with a toast. The loading dialog is
				// dismissed on this path and on every other exit.
				if (train.getData() == null || train.getData().length() == 0) {
					dissmissDialog();
					showToastMessage("未找到该车次");
				}
				else {
					if (bookType == 2) {
						// The seat check reuses the same query and the train just returned, so it
						// runs only after the price lookup succeeds.
						long callbackId = JsTrainApi.getInstance().checkSeatAvailable(query, train, null, new ZTCallbackBase<OrderRequestResult>() {
							@Override
							public void onSuccess(OrderRequestResult result) {
								super.onSuccess(result);
								dissmissDialog();
								User user = UserUtil.getUserInfo().getT6User();
								if (user != null && result.getPassengers() != null) {
									// Passengers from the result are stored under the current
									// login only when a user exists.
									TrainDBUtil.getInstance().saveT6Passenger(result.getPassengers(), user.getLogin());
								}
								// Stays null if no seat name equals c5, and the order form then
								// receives a null seat.
								Seat seat = null;
								for (Seat s: train.getSeats()) {
									if (s.getName().equals(seatName)) {
										seat = s;
										break;
									}
								}
								ArrayList<Passenger> passengers = new ArrayList<Passenger>();
								// Restores the previously booked passengers from encoded
								// preferences. When nothing is stored, the list stays empty.
								String passengersJson = ZTSharePrefs.getInstance().getEncodeString("zl_last_book_passengers");
								if (StringUtil.strIsNotEmpty(passengersJson)) {
									passengers = (ArrayList<Passenger>) JsonTools.getBeanList(passengersJson,Passenger.class);
								}
								TrainNavigator.openOrderInputForm(DGWebActivity.this, train,query,seat,passengers,result.isShow_captcha(),null);
							}
							
							@Override
							public void onError(TZError error) {
								super.onError(error);
								dissmissDialog();
							}
						});
						// The inner request id is recorded as well, so both nested calls are
						// tracked.
						callbackIds.add(callbackId);
					}
					else {
						dissmissDialog();
						// The query type is set to 1 just before the query is handed to the
						// booking screen.
						query.setQueryType(1);
						TrainNavigator.openTrainBook(DGWebActivity.this, train, query);
					}
				}
			}
			
			@Override
			public void onError(TZError error) {
				super.onError(error);
				dissmissDialog();
			}
		});
		callbackIds.add(callbackId);
	}
}
