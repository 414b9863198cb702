/*
 * Declares flight operations as an interface extending RuleInteface: search, detail and cabin
 * queries, order and passenger lookup, booking verification and submission, rebooking, refunds,
 * payment and recommendations. Every method returns a long and passes its outcome to a
 * ZTCallbackBase whose type parameter fixes the result type. Callers therefore receive the data
 * through the callback, not through the return value. Some results arrive wrapped in
 * ApiReturnValue, and callbacks typed Object carry no specific result model.
 */
package com.zt.flight.api;

import com.zt.base.business.RuleInteface;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.LowestPriceInfo;
import com.zt.base.model.Passenger;
import com.zt.base.model.flight.CabinDetailListModel;
import com.zt.base.model.flight.FlightDetailModel;
import com.zt.base.model.flight.FlightOrderDetailModel;
import com.zt.base.model.flight.FlightQueryModel;
import com.zt.base.model.flight.FlightRadarQuery;
import com.zt.base.model.flight.FlightRadarResult;
import com.zt.base.model.flight.FlightRecommendRoute;
import com.zt.base.model.flight.QueryFlightSegmentModel;
import com.zt.flight.model.FavCheckModel;
import com.zt.flight.model.FlightCouponAd;
import com.zt.flight.model.FlightListResponse;
import com.zt.flight.model.FlightLowestPriceQuery;
import com.zt.flight.model.FlightOrderListModel;
import com.zt.flight.model.FlightRefundModel;
import com.zt.flight.model.FlightReturnSegment;
import com.zt.flight.model.FlightScence;
import com.zt.flight.model.OrderDetailRecommend;
import com.zt.flight.model.OrderDetailRecommendRequest;
import com.zt.flight.model.PayInfoModel;
import com.zt.flight.model.RebookCheckQueryModel;
import com.zt.flight.model.RebookCheckResult;
import com.zt.flight.model.RebookConfigQuery;
import com.zt.flight.model.RebookConfigResult;
import com.zt.flight.model.RebookModel;
import com.zt.flight.model.RebookSubModel;
import com.zt.flight.model.RebookSubResult;
import com.zt.flight.model.ResendDeliveryModel;
import com.zt.flight.model.SubDeliveryModel;
import com.zt.flight.model.SubInvoiceModel;
import com.zt.flight.model.SubResult;
import com.zt.flight.model.SubmitFlightOrderModel;
import com.zt.flight.model.VerifyBookModel;
import com.zt.flight.model.VerifyBookResponseModel;
import com.zt.flight.model.VerifyCheckFlight;

import java.util.List;

public interface FlightApi extends RuleInteface {
    /**
     * The callback gets a bare List of FlightOrderListModel, with no wrapper.
     */
    long queryOrderList(int pageIndex, int type, ZTCallbackBase<List<FlightOrderListModel>> myCallback);

    /**
     * Takes the segment list plus an idx; queryCabinDetails takes the same list without idx and
     * gets its model wrapped in ApiReturnValue.
     */
    long queryFlightDetail(int type, int idx, boolean isMap, List<QueryFlightSegmentModel> segs, ZTCallbackBase<FlightDetailModel> myCallback);

    long queryCabinDetails(int type, boolean isMap, List<QueryFlightSegmentModel> segs, ZTCallbackBase<ApiReturnValue<CabinDetailListModel>> myCallback);

    /**
     * Identifies the order by a long id, while the later order calls take a String oId.
     */
    long cancelOrder(long id, ZTCallbackBase<Object> myCallback);

    long queryPassengers(ZTCallbackBase<List<Passenger>> myCallback);

    /**
     * The response type is FlightListResponse rather than a plain list, unlike queryLowestPrice.
     */
    long searchFlights(FlightQueryModel flightQueryModel, ZTCallbackBase<FlightListResponse> myCallback);

    long queryFlightRadar(FlightRadarQuery flightRadarQuery, ZTCallbackBase<FlightRadarResult> myCallback);

    /**
     * The result is wrapped twice, as an ApiReturnValue around a List of VerifyCheckFlight.
     */
    long checkFavorite(FavCheckModel flightQueryFav, ZTCallbackBase<ApiReturnValue<List<VerifyCheckFlight>>> myCallback);

    long queryLowestPrice(FlightLowestPriceQuery flightQueryModel, ZTCallbackBase<List<LowestPriceInfo>> myCallback);

    long queryOrderDetailRecommend(OrderDetailRecommendRequest recommendRequest, ZTCallbackBase<List<OrderDetailRecommend>> myCallback);

    /**
     * checkRebook, queryRebookConfig and submitRebook each take their own request model, and only
     * submitRebook wraps its result in ApiReturnValue.
     */
    long checkRebook(RebookCheckQueryModel rebookCheckQueryModel, ZTCallbackBase<RebookCheckResult> myCallback);

    long queryRebookConfig(RebookConfigQuery rebookConfigQuery, ZTCallbackBase<RebookConfigResult> myCallback);

    long submitRebook(RebookSubModel rebookSubModel, ZTCallbackBase<ApiReturnValue<RebookSubResult>> myCallback);

    /**
     * Yields a bare SubResult, while submitOrder receives SubResult wrapped in ApiReturnValue.
     */
    long resendDelivery(ResendDeliveryModel resendDeliveryModel, ZTCallbackBase<SubResult> myCallback);

    long submitOrder(SubmitFlightOrderModel submitFlightOrderModel, ZTCallbackBase<ApiReturnValue<SubResult>> myCallback);

    long verifyBook(VerifyBookModel verifyBookModel, ZTCallbackBase<ApiReturnValue<VerifyBookResponseModel>> myCallback);

    long queryRefund(String oId, int type, ZTCallbackBase<FlightRefundModel> myCallback);

    /**
     * Takes the most arguments of any method here: the order id, refund as an int, pay type,
     * returned segments, a delivery string, addressId, and the invoice and delivery models.
     */
    long submitSubOrder(String oId, int refund, String payType, List<FlightReturnSegment> retSegs, String delivery, long addressId, SubInvoiceModel invoiceModel, SubDeliveryModel deliveryModel, ZTCallbackBase<Object> myCallback);

    long queryOrderDetail(String oId, ZTCallbackBase<FlightOrderDetailModel> myCallback);

    long cancelTicket(String oId, String flightLst, ZTCallbackBase<Object> myCallback);

    /**
     * Takes an idx along with the order id, whereas cancelRebook takes only the order id.
     */
    long queryRebook(String oId, int idx, ZTCallbackBase<RebookModel> myCallback);

    long cancelRebook(String oId, ZTCallbackBase<Object> myCallback);

    long queryPayInfo(String oId, String payType, ZTCallbackBase<PayInfoModel> myCallback);

    long queryCouponAd(String payCode, ZTCallbackBase<FlightCouponAd> myCallback);

    long modifyOrder(String oId, String info, ZTCallbackBase<Object> myCallback);

    long queryScene(String params, ZTCallbackBase<FlightScence> myCallback);

    long queryRecommendRoute(String orderId, String paySuccess, ZTCallbackBase<FlightRecommendRoute> myCallback);
}
