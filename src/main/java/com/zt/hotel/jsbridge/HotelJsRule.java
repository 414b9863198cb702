/*
 * Hotel operations for the app are carried out by named JavaScript functions, and these methods
 * bridge Java calls to them through callJsMethod inherited from BaseRuleMethod. Each public method
 * packs its arguments into a JSONObject and names a "hotel_" function. It also wraps the caller's
 * ZTCallbackBase in a BaseJSCallBack whose onSuccess turns the script's result into a hotel model
 * and passes it to cb. All calls go through one shared instance whose jsContext is created once.
 * Each method returns the long that callJsMethod gives back, except getHotelList and
 * getCommentGroup, which return 0 for null input without calling the script.
 */
package com.zt.hotel.jsbridge;

import com.ixvefen.jsc.BaseRuleMethod;
import com.ixvefen.jsc.JsFactory;
import com.zt.base.business.RuleInteface;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.JsonUtil;
import com.zt.hotel.model.HotelBookCheckRequest;
import com.zt.hotel.model.HotelBookCheckResult;
import com.zt.hotel.model.HotelCityByLBSModel;
import com.zt.hotel.model.HotelCommentGroupRequest;
import com.zt.hotel.model.HotelCommentGroupResultModel;
import com.zt.hotel.model.HotelCreateOrderRequest;
import com.zt.hotel.model.HotelCreateOrderResult;
import com.zt.hotel.model.HotelDestinationListModel;
import com.zt.hotel.model.HotelDetailModel;
import com.zt.hotel.model.HotelFilterModel;
import com.zt.hotel.model.HotelKeyWordGroup;
import com.zt.hotel.model.HotelKeyWordMatchItem;
import com.zt.hotel.model.HotelModel;
import com.zt.hotel.model.HotelOrderListModel;
import com.zt.hotel.model.HotelOrderModel;
import com.zt.hotel.model.HotelQueryModel;
import com.zt.hotel.model.HotelQueryResultModel;
import com.zt.hotel.model.HotelRoomModel;
import com.zt.hotel.model.HotelRoomPictureGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class keeps no per-request state, so one object can serve every hotel call and the callbacks
 * carry each request's result back to its caller.
 */
public class HotelJsRule extends BaseRuleMethod implements RuleInteface {
	/**
	 * Holds the single object, created lazily on the first getInstance call.
	 */
	static HotelJsRule instance;

	/**
	 * The first call builds the object and later calls return that same object, so every hotel
	 * call shares the jsContext made in the constructor.
	 */
	public static HotelJsRule getInstance() {
		if (instance == null) {
			instance = new HotelJsRule();
		}
		return instance;
	}

	/**
	 * The constructor is private so instances come only from getInstance; jsContext must be set
	 * here before any callJsMethod use.
	 */
	private HotelJsRule() {
		jsContext = JsFactory.jsContext();
	}


	/**
	 * 获取酒店列表
	 *
	 * @param hotelQueryModel
	 * @param callback
	 * @return
	 */
	public long getHotelList(HotelQueryModel hotelQueryModel, ZTCallbackBase<ApiReturnValue<HotelQueryResultModel>> callback) {
		// A null query returns 0 at once, so the script is never called and the callback is never
		// invoked.
		if (hotelQueryModel == null) {
			return 0;
		}
		// The whole query model is serialized as the request body, with no extra keys added.
		JSONObject reqData = JsonUtil.toJsonObject(hotelQueryModel);
		return callJsMethod("hotel_getHotelList", reqData, new BaseJSCallBack<ApiReturnValue<HotelQueryResultModel>>(callback) {

			@Override
			public void onSuccess(Object returnValue) {
				// Unlike the other methods, this one expects the script to return a JSONObject
				// envelope with resultCode, resultMessage and data, and casts the result directly.
				JSONObject jsonObject = (JSONObject) returnValue;
				ApiReturnValue<HotelQueryResultModel> responseValue = new ApiReturnValue<>();
				// optInt yields 0 for a missing resultCode and optString yields an empty string
				// for a missing resultMessage, so a bare object still produces a response.
				responseValue.setCode(jsonObject.optInt("resultCode"));
				responseValue.setMessage(jsonObject.optString("resultMessage"));
				JSONObject data = jsonObject.optJSONObject("data");
				// When data is absent the return value stays unset, yet the caller still gets
				// onSuccess with the code and message, so callers must check for a missing value.
				if (data != null) {
					HotelQueryResultModel hotelListModel = JsonTools.getBean(data.toString(), HotelQueryResultModel.class);
					responseValue.setReturnValue(hotelListModel);
				}
				cb.onSuccess(responseValue);
			}
		});
	}

	/**
	 * 获取酒店可用于筛选的数据
	 *
	 * @param callback
	 * @return
	 */
	public long getHotelFilter(int cityId, int districtId, String beginTime, String endTime, ZTCallbackBase<HotelFilterModel> callback) {
		// packMulParms takes alternating key and value arguments; beginTime is sent as checkInDate
		// and endTime as checkOutDate.
		JSONObject jsonObject = packMulParms("cityId", cityId,
				"districtId", districtId,
				"checkInDate", beginTime,
				"checkOutDate", endTime);
		return callJsMethod("hotel_getHotelFilter", jsonObject,new BaseJSCallBack<HotelFilterModel>(callback){

			@Override
			public void onSuccess(Object result) {
				// This result is read by the model's own parse method from the JSONObject rather
				// than by bean mapping, so it assumes the script returns a JSONObject.
				HotelFilterModel hotelFilterModel = new HotelFilterModel();
				hotelFilterModel.parse((JSONObject) result);
				cb.onSuccess(hotelFilterModel);
			}

		});
	}

	/**
	 * 预订前校验
	 *
	 * @param hotelBookCheckRequest
	 * @param callback
	 * @return
	 */
	public long getBookingCheck(HotelBookCheckRequest hotelBookCheckRequest, ZTCallbackBase<HotelBookCheckResult> callback) {
		JSONObject jsonObject = JsonUtil.toJsonObject(hotelBookCheckRequest);
		return callJsMethod("hotel_getHotelBookingCheck", jsonObject,new BaseJSCallBack<HotelBookCheckResult>(callback){

			@Override
			public void onSuccess(Object result) {
				// The result is turned into JSON text and mapped onto the result class by
				// JsonTools.
				HotelBookCheckResult hotelKeyWordModel = JsonTools.getBean(result.toString(), HotelBookCheckResult.class);
				cb.onSuccess(hotelKeyWordModel);
			}

		});
	}

	/**
	 * 获取订单详情
	 *
	 * @param orderNumber
	 * @param callback
	 * @return
	 */
	public long getOrderDetail(String orderNumber, ZTCallbackBase<HotelOrderModel> callback) {
		// The single-key request is built by hand because JSONObject.put declares the checked
		// JSONException.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("orderNumber", orderNumber);
		} catch (JSONException e) {
		}
		return callJsMethod("hotel_getHotelOrderDetail", jsonObject, new BaseJSCallBack<HotelOrderModel>(callback) {

			@Override
			public void onSuccess(Object result) {
				HotelOrderModel orderModel = JsonTools.getBean(result.toString(), HotelOrderModel.class);
				cb.onSuccess(orderModel);
			}

		});
	}

	/**
	 * 获取酒店详情
	 *
	 * @param selectedHotelModel
	 * @param hotelQueryModel
	 * @param callback
	 * @return
	 */
	public long getHotelDetail(HotelModel selectedHotelModel, HotelQueryModel hotelQueryModel,
							   String discountId, int subBusinessType, ZTCallbackBase<HotelDetailModel> callback) {
		// Arguments go in as key and value pairs: discountId is sent under "posrem" and
		// subBusinessType under "positionRemarkType", which the script side must read by those
		// keys.
		JSONObject jsonObject = JsonUtil.packToJsonObject("hotelModel", selectedHotelModel,
				"queryModel", hotelQueryModel,
				"posrem", discountId,
				"positionRemarkType", subBusinessType);
		return callJsMethod("hotel_getHotelDetail", jsonObject, new BaseJSCallBack<HotelDetailModel>(callback) {

			@Override
			public void onSuccess(Object result) {
				HotelDetailModel hotelDetailModel = JsonTools.getBean(result.toString(), HotelDetailModel.class);
				cb.onSuccess(hotelDetailModel);
			}

		});
	}

	/**
	 * 获取酒店房间信息
	 *
	 * @param selectedHotelModel
	 * @param hotelQueryModel
	 * @param callback
	 * @return
	 */
	public long getHotelRoomPrice(HotelModel selectedHotelModel, HotelQueryModel hotelQueryModel, ZTCallbackBase<HotelRoomModel> callback) {

		// clientVersion is fixed at 1 here rather than taken from the caller.
		JSONObject jsonObject = JsonUtil.packToJsonObject("hotelModel", selectedHotelModel,
				"queryModel", hotelQueryModel,
				"clientVersion", 1);

		return callJsMethod("hotel_getHotelRoomPrice", jsonObject, new BaseJSCallBack<HotelRoomModel>(callback) {

			@Override
			public void onSuccess(Object result) {
				HotelRoomModel hotelKeyWordModel = JsonTools.getBean(result.toString(), HotelRoomModel.class);
				cb.onSuccess(hotelKeyWordModel);
			}

		});
	}

	/**
	 * 获取订单列表
	 *
	 * @param pageIndex
	 * @return
	 */
	public long getOrderList(int pageIndex, int pageCount, ZTCallbackBase<ArrayList<HotelOrderListModel>> callback) {
		// pageIndex is sent under "pageIndex" and pageCount under "sortType".
		return callJsMethod("hotel_getOrderList", packMulParms("pageIndex", pageIndex, "sortType", pageCount)
				, new BaseJSCallBack<ArrayList<HotelOrderListModel>>(callback) {

					@Override
					public void onSuccess(Object result) {
						// getBeanList gives back a List, so the cast to ArrayList is needed to
						// match the callback's declared type.
						ArrayList<HotelOrderListModel> hotelKeyWordModelList = (ArrayList<HotelOrderListModel>) JsonTools.getBeanList(result.toString(), HotelOrderListModel.class);
						cb.onSuccess(hotelKeyWordModelList);
					}

				});
	}

	/**
	 * 创建订单
	 *
	 * @param createOrderRequest
	 * @param callback
	 * @return
	 */
	public long createOrder(HotelCreateOrderRequest createOrderRequest, ZTCallbackBase<HotelCreateOrderResult> callback) {
		JSONObject jsonObject = JsonUtil.toJsonObject(createOrderRequest);

		return callJsMethod("hotel_createHotelOrder", jsonObject, new BaseJSCallBack<HotelCreateOrderResult>(callback) {

			@Override
			public void onSuccess(Object result) {
				HotelCreateOrderResult createOrderResult = JsonTools.getBean(result.toString(), HotelCreateOrderResult.class);
				cb.onSuccess(createOrderResult);
			}

		});
	}

	/**
	 * 删除订单
	 *
	 * @param orderNumber
	 * @param callback
	 * @return
	 */
	public long deleteOrder(String orderNumber, ZTCallbackBase<Object> callback) {
		return callJsMethod("hotel_deleteOrder", packMulParms("orderNumber", orderNumber)
				, new BaseJSCallBack<Object>(callback) {

					@Override
					public void onSuccess(Object result) {
						// The raw script result is passed on unchanged, because the callback is
						// typed Object and no model is mapped.
						cb.onSuccess(result);
					}

				});
	}

	/**
	 * 取消订单
	 *
	 * @param orderNumber
	 * @param callback
	 * @return
	 */
	public long cancelOrder(String orderNumber, ZTCallbackBase<Object> callback) {
		// Builds the same one-key request as deleteOrder, differing only in the script function it
		// names.
		return callJsMethod("hotel_cancelOrder", packMulParms("orderNumber", orderNumber)
				, new BaseJSCallBack<Object>(callback) {

					@Override
					public void onSuccess(Object result) {
						// As with deleteOrder, the caller receives the untouched result object.
						cb.onSuccess(result);
					}

				});
	}

	/**
	 * 获取热门关键词
	 *
	 * @param cityId
	 * @param districtId
	 * @param clientVersion
	 * @return
	 */
	public long getHotKeyWords(int cityId, int districtId, int clientVersion, ZTCallbackBase<List<HotelKeyWordGroup>> callback) {
		// The clientVersion argument is sent under the key "type", not "clientVersion".
		JSONObject jsonObject = JsonUtil.packToJsonObject("cityId", cityId, "districtId", districtId, "type", clientVersion);
		return callJsMethod("hotel_getHotelHotKey", jsonObject, new BaseJSCallBack<List<HotelKeyWordGroup>>(callback) {

			@Override
			public void onSuccess(Object result) {
				// The result is read as a JSON array and mapped element by element into keyword
				// groups.
				List<HotelKeyWordGroup> groupList = JsonTools.getBeanList(result.toString(), HotelKeyWordGroup.class);
				cb.onSuccess(groupList);
			}

		});
	}

	/**
	 * 模糊匹配关键词
	 *
	 * @param cityId
	 * @param keyword
	 * @param callback
	 * @return
	 */
	public long getMatchKeyWords(int cityId, String keyword, ZTCallbackBase<List<HotelKeyWordMatchItem>> callback) {
		// The keyword is sent as "keyWord" with a fixed clientVersion of 1, so callers cannot
		// choose the version.
		JSONObject jsonObject = JsonUtil.packToJsonObject("cityId", cityId, "keyWord", keyword, "clientVersion", 1);
		return callJsMethod("hotel_getHotelMatchKeyWord", jsonObject, new BaseJSCallBack<List<HotelKeyWordMatchItem>>(callback) {

			@Override
			public void onSuccess(Object result) {
				List<HotelKeyWordMatchItem> groupList = JsonTools.getBeanList(result.toString(), HotelKeyWordMatchItem.class);
				cb.onSuccess(groupList);
			}

		});
	}


	/**
	 * 获取酒店图片
	 *
	 * @param hotelId
	 * @param clientVersion
	 * @param callback
	 * @return
	 */
	public long getPicList(int hotelId, int clientVersion, ZTCallbackBase<HotelRoomPictureGroup> callback) {
		// clientVersion is sent under "subBusinessType", so the script reads it by that key.
		JSONObject jsonObject = JsonUtil.packToJsonObject("hotelId", hotelId, "subBusinessType", clientVersion);
		return callJsMethod("hotel_getHotelPicList", jsonObject, new BaseJSCallBack<HotelRoomPictureGroup>(callback) {

			@Override
			public void onSuccess(Object result) {
				HotelRoomPictureGroup hotelKeyWordModel = JsonTools.getBean(result.toString(), HotelRoomPictureGroup.class);
				cb.onSuccess(hotelKeyWordModel);
			}

		});
	}


	/**
	 * 获取推荐列表
	 *
	 * @param queryModel
	 * @param currentHotel
	 * @return
	 */
	public long getRecommendList(HotelQueryModel queryModel, HotelModel currentHotel, ZTCallbackBase<HotelQueryResultModel> callback) {
		// Both the current query and the hotel being viewed are sent, so the script can base
		// recommendations on the pair.
		JSONObject jsonObject = JsonUtil.packToJsonObject("queryModel", queryModel,
				"hotelModel", currentHotel);
		return callJsMethod("hotel_getHotelRecommendList", jsonObject, new BaseJSCallBack<HotelQueryResultModel>(callback) {

			@Override
			public void onSuccess(Object result) {
				HotelQueryResultModel hotelKeyWordModel = JsonTools.getBean(result.toString(), HotelQueryResultModel.class);
				cb.onSuccess(hotelKeyWordModel);
			}

		});
	}

	/**
	 * 获取目的地列表
	 *
	 * @param keyword
	 * @param callback
	 * @return
	 */
	public long getDestinationList(String keyword, ZTCallbackBase<List<HotelDestinationListModel>> callback) {
		// The keyword is sent with a fixed type of 1.
		return callJsMethod("hotel_getDestinationList", packMulParms("keyword", keyword, "type", 1)
				, new BaseJSCallBack<List<HotelDestinationListModel>>(callback) {

					@Override
					public void onSuccess(Object result) {
						// The cast to ArrayList relies on JsonTools.getBeanList building an
						// ArrayList; the callback itself only needs a List.
						ArrayList<HotelDestinationListModel> destinationList = (ArrayList<HotelDestinationListModel>) JsonTools.getBeanList(result.toString(), HotelDestinationListModel.class);
						cb.onSuccess(destinationList);
					}

				});
	}

	/**
	 * 获取当前位置所在城市
	 *
	 * @param lat
	 * @param lng
	 * @param callback
	 * @return
	 */
	public long getCityByLBS(String lat, String lng, ZTCallbackBase<HotelCityByLBSModel> callback) {
		// Coordinates are passed as strings with coordType "GCJ02" so the script knows the datum
		// of the values; type is fixed at 1.
		return callJsMethod("hotel_getCityByLBS", packMulParms("latitude", lat, "longitude", lng, "type", 1,"coordType","GCJ02")
				, new BaseJSCallBack<HotelCityByLBSModel>(callback) {

					@Override
					public void onSuccess(Object result) {
						HotelCityByLBSModel destinationList = JsonTools.getBean(result.toString(), HotelCityByLBSModel.class);
						cb.onSuccess(destinationList);
					}

				});
	}

    /**
     * Same null guard as getHotelList: a null request returns 0 and the script and callback are
     * skipped.
     */
    public long getCommentGroup(HotelCommentGroupRequest request, ZTCallbackBase<HotelCommentGroupResultModel> callback) {
		if (request == null) {
			return 0;
		}
		return callJsMethod("hotel_getCommentGroup", JsonUtil.toJsonObject(request), new BaseJSCallBack<HotelCommentGroupResultModel>(callback) {
			@Override
			public void onSuccess(Object result) {
				// The result is turned into JSON text and mapped onto the comment group model
				// before being handed to cb.
				HotelCommentGroupResultModel hotelCommentGroupResultModel = JsonTools.getBean(result.toString(), HotelCommentGroupResultModel.class);
				cb.onSuccess(hotelCommentGroupResultModel);
			}
		});
    }
}
